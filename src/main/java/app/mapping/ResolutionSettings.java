/*
 * Every method is static and works out what it needs on each call. The presets come from the
 * current display mode, and the user's rows come from SharedPreferences, so nothing is cached. A
 * list index is the shared key: 0 and 1 are the presets, the stored rows follow, and the selected
 * index points into that joined list. Applying a row hands its width, height and dpi to
 * BridgeClientHandler's worker.
 */
package app.mapping;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortavio.master.models.data.Resolution;

import java.util.ArrayList;
import java.util.List;

import app.bridge2.BridgeClientHandler;
import com.bravora.master.R;
import app.log.AppLogger;

/**
 * (The overlay and the screens both name it app.mapping.ResolutionSettings.)
 * The screen-resolution profiles the engine can apply (wm size and density). Two presets come
 * first and cannot be removed: the device's own resolution and a 1080-wide one of the same shape
 * (both worked out from the physical display); the user's own rows follow and are stored in the
 * preferences as JSON, with the selected row and the flags of the warning dialogs.
 */
public final class ResolutionSettings {
    /**
     * A single Gson for every call; the user's rows are kept as a JSON array of Resolution.
     */
    public static final Gson gson = new Gson();
    public static final String prefsName = "resolution_settings";
    public static final String keyResolutions = "resolutions";
    public static final String keySelectedIndex = "selected_index";
    public static final String keyMultiScreenDialogShown = "multi_screen_dialog_shown";
    public static final String keyOppoDialogShown = "oppo_dialog_shown";
    public static final String keyInfoDialogShown = "info_dialog_shown";

    private ResolutionSettings() {
    }

    public static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE keeps the file to this app. Edits use apply, so they are written in the
        // background, while readers in this process see them at once.
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /** The device's own size (portrait) and density, whatever size or density is applied now. */
    public static Resolution nativeResolution(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Display.Mode mode = display.getMode();
        // min and max make the pair portrait whatever the rotation: a 2400x1080 landscape mode
        // gives width 1080 and height 2400.
        int width = Math.min(mode.getPhysicalWidth(), mode.getPhysicalHeight());
        int height = Math.max(mode.getPhysicalWidth(), mode.getPhysicalHeight());
        // DENSITY_DEVICE_STABLE is the density the device reports before any display-size change,
        // so this row stays the same after another density has been applied.
        return new Resolution(context.getString(R.string.res_preset_default), width, height, DisplayMetrics.DENSITY_DEVICE_STABLE);
    }

    public static List<Resolution> presets(Context context) {
        Resolution own = nativeResolution(context);
        // The same shape and the same size in dp, 1080 px wide.
        int height = Math.round(own.getHeight() * 1080f / own.getWidth());
        int dpi = Math.round(own.getDpi() * 1080f / own.getWidth());
        Resolution fhd = new Resolution(context.getString(R.string.res_preset_fhd) + " (1080x" + height + ")", 1080, height, dpi);
        ArrayList<Resolution> presets = new ArrayList<>();
        presets.add(own);
        presets.add(fhd);
        return presets;
    }

    /** The presets, then the user's rows. */
    public static List<Resolution> loadResolutions(Context context) {
        // The presets are rebuilt first on every load, so their labels follow the current string
        // resources and are never read from storage.
        ArrayList<Resolution> all = new ArrayList<>(presets(context));
        String json = prefs(context).getString(keyResolutions, null);
        // With no stored key, only the two presets are returned. Unparsable JSON is logged, the
        // presets alone come back, and the stored text stays until the next save overwrites it.
        if (json != null) {
            try {
                List<Resolution> own = gson.fromJson(json, new TypeToken<List<Resolution>>() {
                }.getType());
                // Gson gives null for empty input, which then adds no rows.
                if (own != null) {
                    all.addAll(own);
                }
            } catch (Exception e) {
                AppLogger.error("ResolutionSettings stored list unreadable", e);
            }
        }
        return all;
    }

    /** Stores the user's rows of the list (the preset rows at the front are not stored). */
    public static void saveResolutions(Context context, List<Resolution> resolutions) {
        List<Resolution> presets = presets(context);
        ArrayList<Resolution> own = new ArrayList<>();
        for (int i = 0; i < resolutions.size(); i++) {
            // A row is left out only when it equals the preset at the same position. Example:
            // [own, fhd, A, B] stores [A, B], while a preset copy at index 2 is stored as a user
            // row.
            if (!(i < presets.size() && presets.get(i).equals(resolutions.get(i)))) {
                own.add(resolutions.get(i));
            }
        }
        // The whole user list is replaced on each save, so a deletion is stored by saving the list
        // without that row.
        prefs(context).edit().putString(keyResolutions, gson.toJson(own)).apply();
    }

    /** Whether the row at this position is a preset (which has no delete button). */
    public static boolean matchesPreset(Resolution resolution, int index, Context context) {
        List<Resolution> presets = presets(context);
        // Both index and value must match, so a row equal to a preset but at index 2 or later
        // counts as the user's own and can be deleted.
        return index >= 0 && index < presets.size() && presets.get(index).equals(resolution);
    }

    public static int getSelectedIndex(Context context) {
        // 0 when nothing has been chosen yet, which is the device's own resolution.
        return prefs(context).getInt(keySelectedIndex, 0);
    }

    public static void saveSelectedIndex(Context context, int index) {
        prefs(context).edit().putInt(keySelectedIndex, index).apply();
    }

    public static boolean isInfoDialogShown(Context context) {
        return prefs(context).getBoolean(keyInfoDialogShown, false);
    }

    /** Puts the device back to its own resolution through the engine and selects that row. */
    public static void startBackgroundSetup(Context context) {
        Resolution own = nativeResolution(context);
        // Index 0 is always the device's own row, so the stored selection matches what is sent.
        saveSelectedIndex(context, 0);
        send(own);
    }

    /** Has the engine apply the selected row. */
    public static void applySelected(Context context) {
        List<Resolution> resolutions = loadResolutions(context);
        int index = getSelectedIndex(context);
        // An index out of range falls back to row 0; for example, 5 in a list of four rows gives
        // the device's own size. The stored index is left unchanged.
        send(resolutions.get(index >= 0 && index < resolutions.size() ? index : 0));
    }

    private static void send(Resolution resolution) {
        BridgeClientHandler bridge = BridgeClientHandler.instance;
        AppLogger.verbose("ResolutionSettings apply " + resolution);
        // Both sends go as one task to bridge.worker, size first and then density, so they stay
        // together and in that order; this method returns without waiting for them.
        bridge.worker.execute(() -> {
            bridge.sendResolution(resolution.getWidth(), resolution.getHeight());
            bridge.sendDpi(resolution.getDpi());
        });
    }
}
