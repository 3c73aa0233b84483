/*
 * Builds two tables once, in the static initializer, for switch statements over ActiveMode and
 * over BindingPolicy.Restriction. Each table maps a constant's ordinal to a small case number. Any
 * ordinal that is not filled in keeps the array default of 0.
 */
package app.overlay;

import com.tortavio.base.mapping.ActiveMode;
import com.tortavio.base.mapping.BindingPolicy;

public abstract class EnumSwitchMaps {
    /**
     * Indexed by ActiveMode ordinal: Always gives 1, CursorOnly gives 2 and AimingOnly gives 3.
     */
    public static final int[] $SwitchMap$com$lwj6$base$mapping$ActiveMode;
    /**
     * Indexed by Restriction ordinal: Empty, AimingSwitch, Combination, Continuous and LeftButton
     * get 1 to 5 in that order.
     */
    public static final int[] $SwitchMap$com$lwj6$base$mapping$BindingPolicy$Restriction;

    static {
        int[] modeMap = new int[ActiveMode.values().length];
        // Each entry has its own try, so a constant missing at run time raises NoSuchFieldError
        // and leaves only that slot at 0 while the others are still filled.
        try {
            modeMap[ActiveMode.Always.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[ActiveMode.CursorOnly.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[ActiveMode.AimingOnly.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lwj6$base$mapping$ActiveMode = modeMap;
        int[] restrictionMap = new int[BindingPolicy.Restriction.values().length];
        try {
            restrictionMap[BindingPolicy.Restriction.Empty.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            restrictionMap[BindingPolicy.Restriction.AimingSwitch.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            restrictionMap[BindingPolicy.Restriction.Combination.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            restrictionMap[BindingPolicy.Restriction.Continuous.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            restrictionMap[BindingPolicy.Restriction.LeftButton.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lwj6$base$mapping$BindingPolicy$Restriction = restrictionMap;
    }
}
