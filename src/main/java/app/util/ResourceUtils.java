/*
 * Two static helpers that null-check a value with Intrinsics before working with OverlayHelper.
 * Intrinsics puts the given expression text into the error it throws.
 */
package app.util;

import android.content.Context;

import app.overlay.OverlayHelper;
import com.tortavio.base.mapping.Shortcut;

import kotlin.jvm.internal.Intrinsics;

/** Compiler-outlined helpers of the overlay: a help text in the help float, a shortcut's key name. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static void showMessage(Context context, String expression, int resId, Context owner) {
        // Only context is checked. The float is shown on owner, using owner's string for resId.
        Intrinsics.checkNotNullExpressionValue(context, expression);
        OverlayHelper.INSTANCE.showConfirmationFloat(owner, owner.getString(resId));
    }

    public static String getShowName(Shortcut shortcut, String expression, Context context) {
        String showName = shortcut.getShowName();
        // A null show name throws here, before translateKeyNames is reached.
        Intrinsics.checkNotNullExpressionValue(showName, expression);
        return OverlayHelper.translateKeyNames(context, showName);
    }
}
