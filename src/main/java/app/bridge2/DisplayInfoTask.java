package app.bridge2;

import android.content.Context;

import app.overlay.KeymapContainer;
import app.overlay.OverlayHelper;
import app.overlay.TrustedDisplayInfo;
import app.tls.Analytics;

/**
 * Keeps the display state that the engine reports ("displayInfo"): the overlay sizes itself by it
 * (OverlayHelper.getScreenSize), and the full-screen floats follow a change.
 */
public final class DisplayInfoTask implements Runnable {
    public final TrustedDisplayInfo info;

    public DisplayInfoTask(String packageName, int displayId, int rotation, int orientation, int screenWidth, int screenHeight) {
        this.info = new TrustedDisplayInfo(packageName, displayId, rotation, orientation, screenWidth, screenHeight);
    }

    @Override
    public final void run() {
        KeymapContainer container = Analytics.getInstance();
        if (this.info.equals(container.point)) {
            return;
        }
        container.point = this.info;
        Context context = container.context;
        if (context != null) {
            OverlayHelper.INSTANCE.updateFloatSize(context, "L6KeymapContainer");
            OverlayHelper.INSTANCE.updateFloatSize(context, "L6LabelContainer");
        }
    }
}
