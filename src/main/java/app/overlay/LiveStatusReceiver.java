/*
 * Broadcast receiver that refreshes a live-stream indicator on a view. Mode 0 writes a short
 * status label into a TextView, and any other mode hands the view to FloatBarManager.
 */
package app.overlay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import app.livestream.LiveStreamController;
import lorbedex.LorbeDex;

public final class LiveStatusReceiver extends BroadcastReceiver {
    public final int mode;
    public final View view;

    public LiveStatusReceiver(View view, int n) {
        super();
        this.mode = n;
        this.view = view;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode) {
            default: {
                FloatBarManager.updateLiveStreamIndicator(this.view);
                return;
            }
            case 0: 
        }
        View view = this.view;
        int n = 2131296837;
        TextView textView = (TextView)view.findViewById(n);
        // If the view holds no such label, the broadcast is ignored.
        if (textView == null) return;
        Context context2 = view.getContext();
        Intrinsics.checkNotNull(context2);
        Integer n2 = LiveStreamController.getStatus(context2);
        // A null status counts as 0, which shows OFF whatever the stored runtime value is.
        int n3 = n2 != null ? n2.intValue() : 0;
        LorbeDex lorbeDex = LorbeDex.INSTANCE;
        String string2 = "live_stream_runtime_v1";
        int n4 = lorbeDex.getIntValue(context2, 0, string2);
        String object;
        // With a nonzero status, the stored runtime value picks the label: 1 gives "...", 4 gives
        // "ON!", 5 gives "!", and anything else gives "ON". For example, status 2 with runtime 3
        // shows ON.
        if (n3 == 0) {
            object = "OFF";
        } else if (n4 == 1) {
            object = "...";
        } else if (n4 == 4) {
            object = "ON!";
        } else if (n4 == 5) {
            object = "!";
        } else {
            object = "ON";
        }
        textView.setText(object);
    }
}
