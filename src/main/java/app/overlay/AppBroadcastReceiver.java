/*
 * Receives broadcasts and handles them according to the kind chosen at construction. Kind 0
 * accepts one live-stream state action: it clears the live stream controller's current stream and
 * session, then relays a copy of the intent through LocalBroadcastManager. Any other kind switches
 * on the action string. Some actions are relayed locally unchanged, one persists a key count for a
 * package, one posts the connection state to StatusHolder, and every other action, including a
 * null one, is logged and dropped.
 */
package app.overlay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.livestream.LiveStreamController;
import app.log.AppLogger;
import app.mapping.StatusHolder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AppBroadcastReceiver extends BroadcastReceiver {
    public static final int initialKind;
    public static final int LIVE_STREAM_KIND = 0;
    /**
     * Selects the branch in onReceive: 0 takes the live-stream path and any other value takes the
     * general action dispatch.
     */
    public final int kind;

    static {
        initialKind = 0;
    }

    public AppBroadcastReceiver(int i) {
        super();
        this.kind = i;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        int kind = this.kind;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        switch (kind) {
            case 0:
                // Any action other than the state-change one is only logged, and the controller
                // state is left untouched.
                if (!Intrinsics.areEqual(intent.getAction(), "com.tortavio.master.LIVE_STREAM_STATE_CHANGED")) {
                    AppLogger.verbose("LiveStreamBroadcastBridge ignore action: " + intent.getAction());
                } else {
                    // Both fields are cleared before the local relay is sent, so receivers of the
                    // copy cannot find the old stream or session in these fields.
                    LiveStreamController.currentStream = null;
                    LiveStreamController.currentSession = null;
                    // A new Intent built from the received one is sent, so the same action and
                    // extras reach in-process receivers only.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(intent));
                }
                return;
            default:
                String action = intent.getAction();
                // A null action skips the switch and reaches the same ignore log as an unmatched
                // action.
                if (action != null) {
                    switch (action) {
                        case "com.tortavio.master.CHECK_KEY_SAVED_COUNT":
                            String stringExtra2 = intent.getStringExtra("packageName");
                            // A missing extra becomes empty, so the blank check below rejects both
                            // null and whitespace-only names, for example "  ".
                            if (stringExtra2 == null) {
                                stringExtra2 = "";
                            }
                            if (StringsKt.isBlank(stringExtra2)) {
                                AppLogger.verbose("AppBroadcastBridge ignore key_saved_count: empty package");
                                return;
                            }
                            Integer cachedValue = DisplayCompat.cachedValue;
                            // Only a non-blank package name reaches this call, and nothing further
                            // is sent from this receiver for this action.
                            OverlayHelper.persistKeyCount(context, stringExtra2);
                            return;
                        case "com.tortavio.master.MAPPING_FILE_CHANGED":
                        case "com.tortavio.master.HYBRID_MODE_TESTING_STATUS_CHANGED":
                        case "com.tortavio.master.UPDATE_SHORTCUT":
                        case "com.tortavio.master.HYBRID_MODE_STATUS_CHANGED":
                        case "com.tortavio.master.UPDATE_FLOAT_STATUS":
                            // These five actions are relayed as copies to in-process receivers,
                            // with no state changed here.
                            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(intent));
                            return;
                        case "com.tortavio.master.action.CONNECTION_STATUS":
                            boolean booleanExtra2 = intent.getBooleanExtra("extra_connected", false);
                            String stringExtra3 = intent.getStringExtra("extra_reason");
                            // A missing reason is logged as "none".
                            AppLogger.verbose("AppBroadcastBridge connection status connected=" + booleanExtra2 + " reason=" + (stringExtra3 != null ? stringExtra3 : "none"));
                            StatusHolder statusHolder = StatusHolder.instance;
                            Boolean connected = booleanExtra2;
                            // The connected flag is false when the extra is absent, and that value
                            // is what gets posted to the shared holder.
                            statusHolder.connectionState.postValue(connected);
                            return;
                        default:
                            break;
                    }
                }
                AppLogger.verbose("AppBroadcastBridge ignore action: " + intent.getAction());
                return;
        }
    }
}
