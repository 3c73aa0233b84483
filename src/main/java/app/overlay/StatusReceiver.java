/*
 * Broadcast receiver with two roles chosen by constructor. Mode 0 handles the hybrid-mode status
 * broadcast: it refreshes the host container's global config and writes ON or OFF into a TextView.
 * Mode 1 runs a package watcher's listener when the broadcast concerns one fixed package.
 */
package app.overlay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.measurement.GmsPackageWatcher;
import com.tortavio.base.mapping.GlobalConfig;
import com.bravora.master.KeymapStore;

public final class StatusReceiver extends BroadcastReceiver {
    public final int mode;
    /**
     * Set only by the mode 0 constructor; mode 1 leaves it null.
     */
    public Object host;
    public final Object source;

    public StatusReceiver(GmsPackageWatcher watcher) {
        super();
        this.mode = 1;
        this.source = watcher;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 0:
                // Any other action, or a null intent, is ignored.
                if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "com.tortavio.master.HYBRID_MODE_STATUS_CHANGED")) {
                    KeymapStore.getInstance();
                    // With no isOn extra, the stored config's hybridMode is the default. The
                    // config is then reloaded onto the host, and only the label uses the extra.
                    boolean bl = intent.getBooleanExtra("isOn", KeymapStore.loadGlobalConfig().hybridMode);
                    KeymapStore.getInstance();
                    GlobalConfig globalConfig = KeymapStore.loadGlobalConfig();
                    ((KeymapContainer) this.host).globalConfig = globalConfig;
                    TextView textView = (TextView) ((View) this.source).findViewById(2131296750);
                    if (textView != null) {
                        textView.setText(bl ? "ON" : "OFF");
                    }
                }
                return;
            default: {
                Uri uri = intent.getData();
                // Package broadcasts carry a package:<name> URI whose scheme-specific part is the
                // bare name, so only events for that one package run the listener. A null URI or
                // null listener does nothing.
                if ("com.google.android.gms".equals(uri != null ? uri.getSchemeSpecificPart() : null)) {
                    Runnable listener = ((GmsPackageWatcher) this.source).listener;
                    if (listener != null) {
                        listener.run();
                    }
                }
                return;
            }
        }
    }

    public StatusReceiver(KeymapContainer appConstants, View view) {
        super();
        this.mode = 0;
        this.host = appConstants;
        this.source = view;
    }
}
