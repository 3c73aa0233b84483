/*
 * Exposes the KeymapContainer instance through getOverlayHelper, which goes through
 * Analytics.getInstance to KeymapContainer.getInstance.
 */
package app.tls;

import app.overlay.KeymapContainer;

/**
 * The overlay's state of the app in the foreground (packageName, appName and its loaded state),
 * which the bridge's "showFloat" event updates.
 */
public final class HelperProvider {
    private HelperProvider() {
    }

    public static KeymapContainer getOverlayHelper() {
        return Analytics.getInstance();
    }
}
