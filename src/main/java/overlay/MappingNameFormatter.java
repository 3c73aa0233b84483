/*
 * A static forwarder that returns OverlayHelper's formatted name for a profile file unchanged.
 */
package overlay;

import android.content.Context;

import app.overlay.OverlayHelper;

/** The mapping dialogs' name for OverlayHelper.formatUserProfileName (a profile file's shown name). */
public final class MappingNameFormatter {
    private MappingNameFormatter() {
    }

    public static String defaultName(Context context, String fileName) {
        return OverlayHelper.INSTANCE.formatUserProfileName(context, fileName);
    }
}
