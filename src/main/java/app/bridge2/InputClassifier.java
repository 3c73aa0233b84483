/*
 * Decides what kind of input device it wraps from the EventHub class data in DeviceValue.classes:
 * tokens separated by "|", each either a class name or a numeric bit mask. A static table, filled
 * once at class load, maps every class name and alias to its bit, and allClassMask is the union of
 * those bits. matchesClasses says whether a class string holds any known token. matchesAnyClass
 * and isGamepad use it as a gate before comparing against the requested classes, with isGamepad
 * falling back to the joystick source bit. isExcluded decides from the device's show name and
 * external status.
 */
package app.bridge2;

import android.os.Build;
import android.view.InputDevice;

import app.log.AppLogger;

import com.tortavio.base.model.DeviceValue;
import com.tortavio.base.utils.SystemUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class InputClassifier {
    public final InputDevice inputDevice;
    public final DeviceValue deviceValue;
    /**
     * The constructor replaces this initial value with 0 or the number taken from the name.
     */
    public int index = -10000;

    // Shared EventHub class name lookup table.
    public static final HashMap<String, Long> classMasks = new HashMap<>();
    /**
     * Union of all registered bits (0 to 16, 29, 30 and 31), used to reject numeric masks that set
     * only unknown bits.
     */
    public static final long allClassMask;

    static {
        // Aliases share the main name's bit, and normalizeClass upper-cases tokens before lookup,
        // so only upper-case keys are needed.
        registerClass(1L << 0, "KEYBOARD", "KEYBARD", "KEYBOAR");
        registerClass(1L << 1, "ALPHAKEY");
        registerClass(1L << 2, "TOUCH", "TOUCHSCREEN");
        registerClass(1L << 3, "CURSOR", "MOUSE");
        registerClass(1L << 4, "TOUCH_MT", "MULTI_TOUCH", "MULTITOUCH");
        registerClass(1L << 5, "DPAD");
        registerClass(1L << 6, "GAMEPAD");
        registerClass(1L << 7, "SWITCH");
        registerClass(1L << 8, "JOYSTICK");
        registerClass(1L << 9, "VIBRATOR");
        registerClass(1L << 10, "MIC");
        registerClass(1L << 11, "EXTERNAL_STYLUS");
        registerClass(1L << 12, "ROTARY_ENCODER");
        registerClass(1L << 13, "SENSOR");
        registerClass(1L << 14, "BATTERY");
        registerClass(1L << 15, "LIGHT");
        registerClass(1L << 16, "TOUCHPAD");
        registerClass(1L << 29, "VIRTUAL");
        // EXTERNAL spans two bits, so a numeric mask with either bit 30 or bit 31 set matches it.
        registerClass(1L << 30 | 1L << 31, "EXTERNAL");

        long mask = 0L;
        for (Long value : classMasks.values()) mask |= value;
        allClassMask = mask;
    }

    public boolean external = false;

    /**
     * Keeps the device handles and takes the device index from the first number in its name.
     *
     */
    public InputClassifier(String name, DeviceValue deviceValue, InputDevice inputDevice) {
        this.inputDevice = inputDevice;
        this.deviceValue = deviceValue;

        // Set only from a true isExternal; deviceValue must be non-null because it is read here.
        if (deviceValue.isExternal) {
            external = deviceValue.isExternal;
        }
        this.index = 0;
        // For example, "event12" gives index 12 and "kbd3-2" gives 3. A name with no digits keeps
        // 0, a null name throws, and a digit run above 2147483647 makes parseInt throw.
        Pattern pattern = Pattern.compile("\\d+");
        final Matcher matcher = pattern.matcher(name);
        if (matcher.find()) {
            index = Integer.parseInt(matcher.group());
        }
    }

    /**
     * A later call with the same name or alias overwrites its mask.
     */
    public static void registerClass(long mask, String name, String... aliases) {
        classMasks.put(name, mask);
        for (String alias : aliases) {
            classMasks.put(alias, mask);
        }
    }

    public static boolean matchesClasses(String classes) {
        // Null, empty or blank input matches nothing.
        if (classes == null || classes.trim().isEmpty()) return false;
        for (String classToken : classes.split("\\|")) {
            final String normalized = normalizeClass(classToken);
            if (normalized.isEmpty()) continue;
            Long maskField = null;
            // Numeric tokens go through Long.decode: "0x100" is 256, bit 8 (JOYSTICK), and a token
            // with a leading zero such as "010" is read as octal 8. A value too large for a long
            // is logged, and the token then falls to the name lookup, which fails.
            if (normalized.matches("(?i)(?:0x[0-9a-f]+|\\d+)")) {
                try {
                    maskField = Long.decode(normalized);
                } catch (NumberFormatException e) {
                    AppLogger.exception("parseEventHubClassMask NumberFormatException: ", e);
                }
            }
            // A numeric token counts when it shares any bit with allClassMask, so 0x20000 (bit 17)
            // alone does not. A name counts when it is in the table, and the first match returns.
            if (maskField != null ? (maskField & allClassMask) != 0L : classMasks.containsKey(normalized)) {
                return true;
            }
        }
        return false;
    }

    public static String normalizeClass(String className) {
        if (className == null) return "";
        String normalizedName = className.trim().toUpperCase(Locale.US);
        // For example, "input_device_class_touch_mt" becomes "TOUCH_MT"; only one prefix is
        // stripped.
        if (normalizedName.startsWith("INPUT_DEVICE_CLASS_")) return normalizedName.substring("INPUT_DEVICE_CLASS_".length());
        if (normalizedName.startsWith("DEVICE_CLASS_")) return normalizedName.substring("DEVICE_CLASS_".length());
        return normalizedName;
    }

    public boolean hasKeys(int... keyCodes) {
        if (inputDevice != null) {
            // Every listed key must be present; with no inputDevice the answer is false.
            boolean[] ret = inputDevice.hasKeys(keyCodes);
            for (boolean b : ret) {
                if (!b) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }


    public boolean matchesAnyClass(String... classNames) {
        // The loop runs only when the class string holds at least one known token, which also
        // means deviceValue is non-null inside it.
        if (matchesClasses(deviceValue != null ? deviceValue.classes : null)) {
            for (String classToken : deviceValue.classes.split("\\|")) {
                final String source = normalizeClass(classToken);
                if (source.isEmpty()) continue;
                Long maskField = null;
                if (source.matches("(?i)(?:0x[0-9a-f]+|\\d+)")) {
                    try {
                        maskField = Long.decode(source);
                    } catch (NumberFormatException e) {
                        AppLogger.exception("parseEventHubClassMask NumberFormatException: ", e);
                    }
                }
                // A numeric token matches a requested class when they share a bit, e.g. "0x40" and
                // "GAMEPAD"; requested names missing from the table are skipped.
                if (maskField != null) {
                    for (String className : classNames) {
                        final Long target = classMasks.get(normalizeClass(className));
                        if (target != null && (maskField & target) != 0L) return true;
                    }
                    continue;
                }
                final Long sourceMask = classMasks.get(source);
                for (String className : classNames) {
                    final String className2 = normalizeClass(className);
                    final Long targetMask = classMasks.get(className2);
                    // Names match either by shared mask, so an alias such as "MOUSE" satisfies a
                    // request for "CURSOR", or by exact text after normalizing.
                    if (sourceMask != null && targetMask != null && (sourceMask & targetMask) != 0L || source.equals(className2))
                        return true;
                }
            }
        }
        return false;
    }

    public boolean isExcluded() {
        // showName must be non-null because this first check calls toLowerCase on it. Order
        // matters: a listed or scrcpy name is excluded before the motion-sensors rule can keep it.
        if (deviceValue.showName.toLowerCase().contains("scrcpy") || SystemUtils.excludedNames.contains(deviceValue.showName)) {
            return true;
        }
        // Motion-sensor devices are kept even if their names also contain gamepad or joystick.
        if (deviceValue.showName != null && deviceValue.showName.toLowerCase().contains("motion sensors")) {
            return false;
        }
        if (deviceValue.showName.toLowerCase().contains("gamepad") || deviceValue.showName.toLowerCase().contains("joystick")) {
            return true;
        }
        // From API 29 the live InputDevice gives the answer; otherwise the flag copied from
        // DeviceValue is used.
        if (inputDevice != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return inputDevice.isExternal();
        }
        return external;

    }

    public boolean isGamepad() {
        if (matchesAnyClass("JOYSTICK", "GAMEPAD")) {
            return true;
        }
        // Falls back to the joystick source bit only when the class string has no known token. If
        // it has known tokens and none is joystick or gamepad, the result is false without
        // checking sources.
        if (!matchesClasses(deviceValue != null ? deviceValue.classes : null)) {
            // With no InputDevice the stored sources are used, which needs deviceValue to be
            // non-null.
            int sources = inputDevice != null ? inputDevice.getSources() : deviceValue.sources;
            return (sources & InputDevice.SOURCE_JOYSTICK) != 0;
        }
        return false;
    }
}
