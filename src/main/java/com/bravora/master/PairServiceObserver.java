/*
 * Reacts to values observed by a pairing service, with a type code fixed at construction naming
 * the stream. Code 0 copies a resolved pairing port into the port field of the service's floating
 * window. Codes 1 and 2 act only while the service's created flag and a matching request flag are
 * set, clearing that flag before calling returnToConnection, so each request is answered once; a
 * successful pairing in code 1 arms connectRequestActive, which code 2 then consumes. The default
 * handler returns to the connection step when created is set and the observed value is true.
 */
package com.bravora.master;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lzf.easyfloat.EasyFloat;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import app.log.AppLogger;
import app.permission.ExecutorHolder;
import app.tls.Analytics;

public final class PairServiceObserver implements androidx.lifecycle.Observer {
    /**
     * The service whose flags, float tag and statMap the handlers use; it is also the context for
     * Toasts and analytics.
     */
    public final PairService service;
    /**
     * Selects the observed stream; values other than 0, 1 and 2 run the activation handler.
     */
    public final int type;

    public PairServiceObserver(PairService pairService, int i) {
        this.type = i;
        this.service = pairService;
    }

    @Override
    public final void onChanged(Object obj) {
        PairService pairService = this.service;
        switch (this.type) {
            case 0:
                int intValue = (Integer) obj;
                int i = PairService.defaultRequestCode;
                Intrinsics.checkNotNullParameter(pairService, "this$0");
                // Ports of zero or less count as unresolved and leave the field's current text;
                // e.g. -1 is only logged, while 5555 is written as "5555".
                if (intValue <= 0) {
                    AppLogger.verbose("PairService pairing port unresolved (" + intValue + "), keeping current field value");
                    return;
                }
                // The value is dropped when no float with the service's tag exists or its layout
                // has no port field.
                View floatView = EasyFloat.Companion.getFloatView(pairService.floatTag);
                if (floatView != null) {
                    EditText editText = (EditText) floatView.findViewById(R.id.port);
                    if (editText != null) {
                        editText.setText(String.valueOf(intValue));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                boolean booleanValue = (Boolean) obj;
                int i2 = PairService.defaultRequestCode;
                AppLogger.verbose("pairAdbObserver " + booleanValue + " armed=" + pairService.created);
                // Values arriving while created is false are logged and otherwise ignored.
                if (pairService.created) {
                    // Without a pending pair request the value is treated as a stale one, logged
                    // and ignored.
                    if (!pairService.pairing) {
                        AppLogger.verbose("pairAdbObserver ignore cached value without active pair request");
                        return;
                    }
                    // pairing is cleared before acting so a later repeat of the same value cannot
                    // be handled twice.
                    pairService.pairing = false;
                    if (booleanValue) {
                        // Success arms connectRequestActive so the next connected update in code 2
                        // is acted on, then logs an auto_connect event; failure shows a short
                        // Toast. Both paths return to the connection step.
                        pairService.connectRequestActive = true;
                        ExecutorService executorService = ExecutorHolder.executor;
                        HashMap hashMap = pairService.statMap;
                        if (hashMap != null) {
                            Analytics.logEvent(pairService, "pairFloat", "auto_connect", hashMap);
                        } else {
                            // An unset statMap throws after pairing and connectRequestActive have
                            // already been changed, so returnToConnection is not reached.
                            Intrinsics.throwUninitializedPropertyAccessException("statMap");
                            throw null;
                        }
                    } else {
                        Toast.makeText(pairService, pairService.getString(2131886812), 0).show();
                    }
                    pairService.returnToConnection();
                    return;
                }
                return;
            case 2:
                boolean booleanValue2 = (Boolean) obj;
                int i3 = PairService.defaultRequestCode;
                AppLogger.verbose("isConnectedObserver " + booleanValue2 + " armed=" + pairService.created);
                if (pairService.created) {
                    if (!pairService.connectRequestActive) {
                        AppLogger.verbose("isConnectedObserver ignore cached value without active connect request");
                        return;
                    }
                    // Either a true or a false connected value ends the pending request and
                    // returns to the connection step.
                    pairService.connectRequestActive = false;
                    pairService.returnToConnection();
                    return;
                }
                return;
            default:
                boolean booleanValue3 = (Boolean) obj;
                int i4 = PairService.defaultRequestCode;
                AppLogger.verbose("isActivateObserver " + booleanValue3 + " armed=" + pairService.created);
                // A false activation value is only logged.
                if (pairService.created && booleanValue3) {
                    pairService.returnToConnection();
                    return;
                }
                return;
        }
    }
}
