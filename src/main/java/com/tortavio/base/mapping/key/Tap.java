/*
 * Holds tap data in two forms: the single-mode fields mode, interval, duration and
 * syncReleaseWhileLongPress, and the profiles list. upgradeFromOldData fills the list from those
 * fields through TapProfile.fromLegacy. Call it before reading profiles, because a file written
 * before profiles existed leaves the list null.
 */
package com.tortavio.base.mapping.key;

import com.tortavio.base.mapping.MappingType;
import com.tortavio.base.mapping.Shortcut;
import com.tortavio.base.mapping.SingleKeyMappingData;

import java.util.ArrayList;
import java.util.List;

/**
 * Touches one point while or when the key is pressed. With isMultiProfile the behaviour comes from
 * the selected profile, and modeSwitchShortcut steps through the profiles.
 */
public class Tap extends SingleKeyMappingData {
    public TapMode mode = TapMode.Sync;
    public int interval = 100;
    public int duration = 50;
    public boolean syncReleaseWhileLongPress = false;
    public boolean isMultiProfile = false;
    /**
     * Null in files written before profiles existed.
     */
    public List<TapProfile> profiles;
    public Shortcut modeSwitchShortcut = new Shortcut();

    public Tap() {
        mappingType = MappingType.Tap;
    }

    /**
     * Makes sure the profile list exists and starts with the single-mode values, so a tap from an
     * older file can become multi-profile without losing them.
     */
    public void upgradeFromOldData() {
        if (profiles == null) {
            profiles = new ArrayList<>();
        }
        // A non-empty list is left alone, so a second call adds no second copy of the single-mode
        // values.
        if (profiles.isEmpty()) {
            profiles.add(TapProfile.fromLegacy(this));
        }
    }
}
