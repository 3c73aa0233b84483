/*
 * Same ordinal table as MacroAimingOrdinalMap: Off gives 1 and On gives 2, and every other slot
 * stays 0. Each NoSuchFieldError catch lets the table still build if a constant is absent at run
 * time.
 */
package app.macro.ui;

import com.tortavio.base.mapping.key.cmd.MacroCommandAimingType;

// Switch table over MacroCommandAimingType ordinals.
public abstract class MacroAimingOrdinalMapAlt {
    public static final int[] $SwitchMap$com$lwj6$base$mapping$key$cmd$MacroCommandAimingType;

    static {
        int[] table = new int[MacroCommandAimingType.values().length];
        try {
            table[MacroCommandAimingType.Off.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[MacroCommandAimingType.On.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lwj6$base$mapping$key$cmd$MacroCommandAimingType = table;
    }
}
