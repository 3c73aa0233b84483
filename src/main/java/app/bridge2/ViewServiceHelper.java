/*
 * Static wrappers, each around a single platform call: a new surface transaction, the
 * accessibility-adjusted timeout, foreground start for two services, and pausing or resuming
 * layout of a FrameLayout.
 */
package app.bridge2;

import android.app.Notification;
import android.content.pm.ServiceInfo;
import android.view.SurfaceControl;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import com.bravora.master.CoreService;
import com.bravora.master.PairService;

public abstract class ViewServiceHelper {

    public static SurfaceControl.Transaction newSurfaceTransaction() {
        return new SurfaceControl.Transaction();
    }

    public static int getRecommendedTimeout(AccessibilityManager accessibilityManager, int baseTimeout) {
        // Gives baseTimeout, or a longer value if the user asked for more time with content that
        // has icons and text.
        return accessibilityManager.getRecommendedTimeoutMillis(
                baseTimeout,
                AccessibilityManager.FLAG_CONTENT_ICONS | AccessibilityManager.FLAG_CONTENT_TEXT  // content with icons and text
        );
    }


    public static void startCoreForeground(CoreService service, Notification notification) {
        // startForeground with a type argument needs API 29 and the special-use type needs API 34;
        // both services use notification id 1.
        service.startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);

    }

    public static void startPairForeground(PairService service, Notification notification) {
        service.startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
    }


    public static void suspendLayout(FrameLayout layout) {
        // Layout requests are held while layout is suppressed, so resumeLayout must follow to let
        // the layout run again.
        layout.suppressLayout(true);  // disable layout
    }

    public static void resumeLayout(FrameLayout layout) {
        layout.suppressLayout(false);  // re-enable layout
    }
}
