package app.bridge2;

import android.content.Context;
import android.content.Intent;

import app.tls.Analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import lorbedex.LorbeDex;

/**
 * Steps of the bridge session run through BackgroundRunner: 0 the background half that has nothing
 * to prepare, 1 the server read the hide-L6 shortcut (toggle "isHideL6" and redraw the overlay),
 * 3 the first message of a connection arrived (the app hears the bridge is up).
 */
public final class ActionTask extends Lambda implements Function0 {
    public final int kind;

    public ActionTask(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        BridgeClientHandler handler = BridgeClientHandler.instance;
        Context context = handler.context;
        switch (this.kind) {
            case 1:
                if (context != null) {
                    boolean hidden = LorbeDex.INSTANCE.getBoolean(context, "isHideL6", false);
                    LorbeDex.INSTANCE.setBoolean(context, "isHideL6", !hidden);
                    Analytics.getInstance().refresh();
                }
                break;
            case 3:
                Intent intent = new Intent("com.tortavio.master.action.CONNECTION_STATUS");
                intent.putExtra("extra_connected", true);
                intent.putExtra("extra_reason", "connectionEstablished");
                handler.sendBroadcastIntent(intent);
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
