package app.bridge2;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Passes the server's hybrid-mode state on to the app's screens: kind 1 hybrid mode on/off,
 * kind 0 the hybrid-mode test on/off (extra "isOn").
 */
public final class HybridModeTask extends Lambda implements Function0 {
    public final BridgeClientHandler handler;
    public final boolean isOn;
    public final int kind;

    public HybridModeTask(BridgeClientHandler handler, boolean isOn, int kind) {
        super(0);
        this.handler = handler;
        this.isOn = isOn;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Intent intent = new Intent(this.kind == 1
                ? "com.tortavio.master.HYBRID_MODE_STATUS_CHANGED"
                : "com.tortavio.master.HYBRID_MODE_TESTING_STATUS_CHANGED");
        intent.putExtra("isOn", this.isOn);
        this.handler.sendBroadcastIntent(intent);
        return Unit.INSTANCE;
    }
}
