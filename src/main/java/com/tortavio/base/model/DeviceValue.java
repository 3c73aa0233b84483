/*
 * Holds an input device as stored in the device list, together with sanitizeLoadedList. That
 * method turns a freshly parsed list into rows whose strings and id list can be used without null
 * checks. It changes the kept rows in place but collects them into a new list, so callers must use
 * the returned list; id and sources are left as read.
 */
package com.tortavio.base.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An input device as the engine stores it in devices/devices.json, with the user's choices for it.
 */
public class DeviceValue {
    public String showName = "";
    /**
     * EventHub device classes: "|"-separated names (e.g. "KEYBOARD|ALPHAKEY") or a numeric mask.
     */
    public String classes = "";
    /**
     * Mapped by the app.
     */
    public boolean isOn = false;
    public boolean isStrict = false;
    /**
     * Not connected at the moment.
     */
    public boolean isOffline = false;
    public boolean isExternal = false;
    /**
     * InputDevice source bits, used when no live InputDevice is found.
     */
    public int sources = 0;
    public List<Integer> eventHubDeviceIds = new ArrayList<>();
    public String descriptor = "";
    /**
     * Device node, e.g. "/dev/input/event12".
     */
    public String path = "";
    /**
     * Boxed, so it can be null; sanitizing leaves it untouched.
     */
    public Integer id;

    public DeviceValue() {
    }

    /**
     * Cleans a list read from JSON: null rows and rows without a path are dropped, missing strings
     * become empty and a missing id list becomes empty (null ids in it are dropped). Always returns
     * a new mutable list; a null list gives an empty one.
     */
    public static List<DeviceValue> sanitizeLoadedList(List<DeviceValue> list) {
        List<DeviceValue> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (DeviceValue value : list) {
            // A row needs a non-empty path to be kept; for example, of rows null, path "" and path
            // "/dev/input/event3", only the last survives.
            if (value == null || value.path == null || value.path.isEmpty()) {
                continue;
            }
            // Defaults are restored here because Gson sets a field to null when the JSON holds an
            // explicit null.
            if (value.showName == null) value.showName = "";
            if (value.classes == null) value.classes = "";
            if (value.descriptor == null) value.descriptor = "";
            if (value.eventHubDeviceIds == null) {
                value.eventHubDeviceIds = new ArrayList<>();
            } else {
                // The ids are copied before removeIf, so a list that cannot be changed is replaced
                // by a mutable one; [3, null, 7] becomes [3, 7].
                List<Integer> ids = new ArrayList<>(value.eventHubDeviceIds);
                ids.removeIf(java.util.Objects::isNull);
                value.eventHubDeviceIds = ids;
            }
            result.add(value);
        }
        return result;
    }
}
