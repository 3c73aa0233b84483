package app.bridge2;

import app.overlay.MouseCursorManager;
import app.overlay.OverlayHelper;
import app.tls.Analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Steps after the bridge connection broke: 0 the background half (nothing to do), 2 on the UI
 * thread: the overlay floats and the mouse cursor go away until the server is back.
 */
public final class BackgroundStep extends Lambda implements Function0 {
    public final int kind;

    public BackgroundStep(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 2) {
            OverlayHelper.INSTANCE.hideFloats(Analytics.getInstance().floats);
            MouseCursorManager.Companion.getInstance().reset();
        }
        return Unit.INSTANCE;
    }
}
