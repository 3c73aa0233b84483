/*
 * Holds recoil data whose steps live in two lists read index by index, levels[i] paired with
 * frequencies[i]. Call updateFromOldData after loading and before the lists are used, so that both
 * exist, hold at least one step and have equal lengths.
 */
package com.tortavio.base.mapping.key;

import com.tortavio.base.mapping.MappingType;
import com.tortavio.base.mapping.PositionData;
import com.tortavio.base.mapping.Shortcut;
import com.tortavio.base.mapping.SingleKeyMappingData;

import java.util.ArrayList;
import java.util.List;

/**
 * Recoil control: pulls the aim down while fireShortcut is held. levels and frequencies are
 * parallel lists, one step each; the mouse wheel changes the level when enabled.
 */
public class Recoil extends SingleKeyMappingData {
    public Shortcut fireShortcut = new Shortcut();
    /**
     * Pulls per second (10 to 60); the single value of files written before levels existed.
     */
    public int frequency = 30;
    public PositionData sensitivity = new PositionData(1.0f, 1.0f);
    public boolean enableShake = false;
    public boolean enableScrollChangeLevel = false;
    public boolean overrideSensitivity = false;
    public List<Integer> levels = new ArrayList<>();
    public List<Integer> frequencies = new ArrayList<>();

    public Recoil() {
        mappingType = MappingType.Recoil;
    }

    /**
     * Brings data of older files up to date: missing lists become empty, an empty step list gets
     * one step (level 1 at the single frequency), and the two lists are cut to the same length.
     */
    public void updateFromOldData() {
        if (levels == null) {
            levels = new ArrayList<>();
        }
        if (frequencies == null) {
            frequencies = new ArrayList<>();
        }
        // If either list is empty, both are reset, so a lone list is dropped rather than padded;
        // for example, levels [1,2] with no frequencies becomes levels [1] and frequencies
        // [frequency].
        if (levels.isEmpty() || frequencies.isEmpty()) {
            levels.clear();
            frequencies.clear();
            levels.add(1);
            frequencies.add(frequency);
        }
        // Otherwise the longer list loses items from its end: levels [1,2,3] with frequencies
        // [30,40] ends as [1,2] and [30,40].
        while (levels.size() > frequencies.size()) {
            levels.remove(levels.size() - 1);
        }
        while (frequencies.size() > levels.size()) {
            frequencies.remove(frequencies.size() - 1);
        }
    }
}
