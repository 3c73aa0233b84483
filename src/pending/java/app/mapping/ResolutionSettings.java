package app.mapping;

import android.content.Context;

import com.google.gson.Gson;
import com.tortavio.master.models.data.Resolution;

import java.util.List;

/** The name the overlay and mapping screens use for com.bravora.master.ResolutionSettings: it hands every call on. */
public final class ResolutionSettings {
    public static final Gson gson = com.bravora.master.ResolutionSettings.gson;
    public static final String prefsName = com.bravora.master.ResolutionSettings.prefsName;
    public static final String keyResolutions = com.bravora.master.ResolutionSettings.keyResolutions;
    public static final String keySelectedIndex = com.bravora.master.ResolutionSettings.keySelectedIndex;
    public static final String keyMultiScreenDialogShown = com.bravora.master.ResolutionSettings.keyMultiScreenDialogShown;
    public static final String keyOppoDialogShown = com.bravora.master.ResolutionSettings.keyOppoDialogShown;
    public static final String keyInfoDialogShown = com.bravora.master.ResolutionSettings.keyInfoDialogShown;

    private ResolutionSettings() {
    }

    public static List<Resolution> loadResolutions(Context context) {
        return com.bravora.master.ResolutionSettings.loadResolutions(context);
    }

    public static void saveResolutions(Context context, List<Resolution> resolutions) {
        com.bravora.master.ResolutionSettings.saveResolutions(context, resolutions);
    }

    public static boolean matchesPreset(Resolution resolution, int index, Context context) {
        return com.bravora.master.ResolutionSettings.matchesPreset(resolution, index, context);
    }

    public static int getSelectedIndex(Context context) {
        return com.bravora.master.ResolutionSettings.getSelectedIndex(context);
    }

    public static void saveSelectedIndex(Context context, int index) {
        com.bravora.master.ResolutionSettings.saveSelectedIndex(context, index);
    }

    public static boolean isInfoDialogShown(Context context) {
        return com.bravora.master.ResolutionSettings.isInfoDialogShown(context);
    }

    public static void startBackgroundSetup(Context context) {
        com.bravora.master.ResolutionSettings.startBackgroundSetup(context);
    }

    public static void applySelected(Context context) {
        com.bravora.master.ResolutionSettings.applySelected(context);
    }
}
