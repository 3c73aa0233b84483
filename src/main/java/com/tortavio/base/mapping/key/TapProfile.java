/*
 * Mirrors Tap's single-mode fields for one profile. fromLegacy copies those four values from a Tap
 * into a new profile. The public constructor asks for a mode because the mode field has no default
 * of its own.
 */
package com.tortavio.base.mapping.key;

/**
 * One tap behaviour of a multi-profile Tap; the profiles are switched with Tap.modeSwitchShortcut.
 * A single-mode Tap keeps the same values in its own fields.
 */
public class TapProfile {
    /**
     * Blank shows the mode's name instead.
     */
    public String name = "";
    public TapMode mode;
    /**
     * Time between taps in Interval mode, ms.
     */
    public int interval = 100;
    /**
     * How long each touch is held, ms.
     */
    public int duration = 50;
    public boolean syncReleaseWhileLongPress = false;

    public TapProfile(TapMode mode) {
        this.mode = mode;
    }

    // For Gson, so a profile read from JSON keeps the defaults above.
    private TapProfile() {
        // Delegates with Sync, so a profile whose JSON lacks a mode still has one.
        this(TapMode.Sync);
    }

    /**
     * A profile holding the single-mode values of the tap.
     */
    public static TapProfile fromLegacy(Tap tap) {
        // The mode is copied as it stands, so a Tap with a null mode yields a profile with a null
        // mode.
        TapProfile profile = new TapProfile(tap.mode);
        profile.interval = tap.interval;
        profile.duration = tap.duration;
        profile.syncReleaseWhileLongPress = tap.syncReleaseWhileLongPress;
        return profile;
    }
}
