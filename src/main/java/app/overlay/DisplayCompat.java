package app.overlay;

import android.view.Display;

import kotlin.ResultKt;

import java.lang.reflect.Method;

import kotlin.Result;

/**
 * Static holder for display values. The static block looks up Display.getType reflectively.
 */
public abstract class DisplayCompat {
    public static Integer cachedApiLevel;

    public static Integer getCachedApiLevel() {
        return cachedApiLevel;
    }
    public static Integer cachedDisplayType;

    public static Integer cachedDisplayWidth;

    public static Integer cachedDisplayHeight;

    public static Integer cachedDensityDpi;
    public static Integer cachedStatusBarHeight;

    public static Integer cachedNavigationBarHeight;

    // Caches of the LorbeDex style offsets (labelTextSizeOffset, cursorSizeOffset, cursorOpacityOffset,
    // crosshairSizeOffset, crosshairOpacityOffset); cachedValue is only touched before OverlayHelper calls.
    public static Integer cachedValue;
    public static Integer cachedSlotC;
    public static Integer cachedSlotD;
    public static Integer cachedCursorOpacityOffset;
    public static Integer cachedCrosshairSizeOffset;
    public static Integer cachedCrosshairOpacityOffset;

    static {
        Object getType;
        try {
            // getMethod throws when the method is absent on this platform. The catch turns that
            // into a Result.Failure, so class initialisation does not fail.
            getType = Display.class.getMethod("getType");
        }
        catch (Throwable e) {
            getType = ResultKt.createFailure(e);
        }
        // A failed lookup leaves no method
        Method getTypeMethod = (Method)(getType instanceof Result.Failure ? null : getType);
    }

    /** The name FloatBarManager and the bridge call OverlayHelper.dpToPx by. */
    public static int dpToPx(android.content.Context context, int dp) {
        return OverlayHelper.dpToPx(context, dp);
    }
}
