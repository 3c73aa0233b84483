/*
 * Pre-draw hook that asks the shared SkipScreenshotHelper to apply its skip state before each
 * frame, logging any failure.
 */
package app.overlay;

import android.view.ViewTreeObserver;

import app.log.AppLogger;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenshotPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final SkipScreenshotHelper helper;

    public ScreenshotPreDrawListener(SkipScreenshotHelper helper) {
        this.helper = helper;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        SkipScreenshotHelper this$0 = this.helper;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            this$0.applySkipScreenshot();
            // Both paths return true so the frame is drawn; returning false would cancel this
            // frame.
            return true;
        } catch (Throwable th) {
            AppLogger.error("SkipScreenshotHelper pre-draw failed", th);
            return true;
        }
    }
}
