/*
 * Plain data for one scene, read from and written to JSON. Its fields start with defaults, so a
 * scene missing a field still loads with them. getMinVersion folds the versions of its mappings
 * and info into the highest one.
 */
package com.tortavio.base.mapping;

import com.tortavio.base.mapping.key.Info;

import java.util.ArrayList;
import java.util.List;

/**
 * One scene of a mapping file: its mappings and the settings shown in the scene editor. The engine
 * switches scenes by name; the default scene is applied when the app comes to the front.
 */
public class SceneData {
    public String sceneName = "";
    public String sceneDescription = "";
    public boolean isDefault = false;
    /**
     * Key that switches to this scene; empty when none.
     */
    public Shortcut shortcut = new Shortcut();
    public CrosshairData crosshair = new CrosshairData();
    public boolean enableRandomOffset = false;
    public float randomOffset = 1.0f;
    public boolean enableMouseScrollToSwipe = false;
    public boolean hideInfo = false;
    /**
     * May hold null entries, such as mappings whose type MappingSerializer could not read.
     */
    public List<MappingData> mappings = new ArrayList<>();
    /**
     * The scene's info label; null until one is set.
     */
    public Info info;

    /**
     * The highest minVersion of the scene's mappings and info, compared as strings like the
     * caller does; "0.1.164" for an empty scene.
     */
    public String getMinVersion() {
        // Baseline, returned when no mapping or info asks for more.
        String minVersion = "0.1.164";
        for (MappingData mapping : mappings) {
            // Compared character by character, e.g. "0.1.170" sorts above "0.1.164". Null entries
            // are skipped.
            if (mapping != null && mapping.getMinVersion().compareTo(minVersion) > 0) {
                minVersion = mapping.getMinVersion();
            }
        }
        if (info != null && info.getMinVersion().compareTo(minVersion) > 0) {
            minVersion = info.getMinVersion();
        }
        return minVersion;
    }
}
