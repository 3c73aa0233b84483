/*
 * Holds app-wide input settings as public fields, with defaults set at construction.
 * ensureDefaults() replaces any null object field with a fresh value and pulls scrollSensitivity
 * back into its bounds. getPollingRateLimitInterval() turns the chosen rate into an integer step
 * and reads null as Hz500.
 */
package com.tortavio.base.mapping;

import com.tortavio.base.utils.KeyCodeMapper;

import java.util.ArrayList;
import java.util.List;

/*
 * Stores app-wide runtime behavior settings.
 *
 * ensureDefaults() repairs missing or out-of-range values and reports whether anything changed.
 */
public class GlobalConfig {

    /**
     * Bounds that ensureDefaults applies to scrollSensitivity; virtualMouseSensitivity is not
     * checked against any range.
     */
    public static final float SCROLL_SENSITIVITY_DEFAULT = 1.0f;
    public static final float SCROLL_SENSITIVITY_MAX = 2.8f;
    public static final float SCROLL_SENSITIVITY_MIN = 0.2f;

    public float virtualMouseSensitivity = 2.5f;
    public float scrollSensitivity = 1.0f;
    public Shortcut globalToggleShortcut = new Shortcut();
    public Shortcut hideL6Shortcut = new Shortcut(KeyCodeMapper.instance.getKeyName(135), "");
    public boolean hybridMode = false;
    public boolean mousePollingRateLimit = false;
    public PollingRateLimit pollingRateLimit = PollingRateLimit.Hz500;
    public List<String> externalInputDeviceNames = new ArrayList<>();

    public boolean ensureDefaults() {
        boolean modified = false;
        if (globalToggleShortcut == null) {
            globalToggleShortcut = new Shortcut();
            modified = true;
        }

        if (hideL6Shortcut == null) {
            hideL6Shortcut = new Shortcut();
            modified = true;
        }

        if (pollingRateLimit == null) {
            pollingRateLimit = PollingRateLimit.Hz500;
            modified = true;
        }

        if (externalInputDeviceNames == null) {
            externalInputDeviceNames = new ArrayList<>();
            modified = true;
        }

        // NaN and non-positive values go back to the default rather than the minimum, so 0 becomes
        // 1.0 while 0.1 becomes 0.2 and 3.0 becomes 2.8. The NaN test is needed because NaN fails
        // every comparison and would otherwise pass through unchanged.
        if (Float.isNaN(scrollSensitivity) || scrollSensitivity <= 0f) {
            scrollSensitivity = SCROLL_SENSITIVITY_DEFAULT;
            modified = true;
        } else if (scrollSensitivity < SCROLL_SENSITIVITY_MIN) {
            scrollSensitivity = SCROLL_SENSITIVITY_MIN;
            modified = true;
        } else if (scrollSensitivity > SCROLL_SENSITIVITY_MAX) {
            scrollSensitivity = SCROLL_SENSITIVITY_MAX;
            modified = true;
        }

        return modified;
    }

    public int getPollingRateLimitInterval() {
        // A null rate is read as Hz500 here without being written back; only ensureDefaults stores
        // the default.
        var rate = pollingRateLimit == null ? PollingRateLimit.Hz500 : pollingRateLimit;
        // Each result equals 1000 divided by the rate in hertz, e.g. Hz250 gives 4; any other
        // constant of the enum yields -1.
        return switch (rate) {
            case Hz1000 -> 1;
            case Hz500 -> 2;
            case Hz250 -> 4;
            case Hz125 -> 8;
            default -> -1;
        };
    }
}
