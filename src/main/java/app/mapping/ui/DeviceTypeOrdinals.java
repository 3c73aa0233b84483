/*
 * Maps DeviceType ordinals to switch indices: 1 for Gamepad and 2 for KeyboardMouse, with every
 * other ordinal left at 0.
 */
package app.mapping.ui;

import com.tortavio.base.mapping.DeviceType;

public abstract class DeviceTypeOrdinals {
    public static final int[] $SwitchMap$com$lwj6$base$mapping$DeviceType;

    static {
        int[] map = new int[DeviceType.values().length];
        try {
            // A missing constant throws NoSuchFieldError, which is swallowed so the table still
            // loads with that slot at 0.
            map[DeviceType.Gamepad.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[DeviceType.KeyboardMouse.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lwj6$base$mapping$DeviceType = map;
    }
}
