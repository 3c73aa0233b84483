/*
 * Maps DeviceType ordinals to switch case numbers: Gamepad to 1, KeyboardMouse to 2, every other
 * constant to 0.
 */
package app.mapping.ui;

import com.tortavio.base.mapping.DeviceType;

public abstract class DeviceTypeSwitchMap {
    public static final int[] $SwitchMap$com$lwj6$base$mapping$DeviceType;

    static {
        int[] iArr = new int[DeviceType.values().length];
        // Catching NoSuchFieldError leaves the entry at 0 if that constant is absent at run time.
        try {
            iArr[DeviceType.Gamepad.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[DeviceType.KeyboardMouse.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$lwj6$base$mapping$DeviceType = iArr;
    }
}
