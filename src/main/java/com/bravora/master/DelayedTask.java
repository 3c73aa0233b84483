/*
 * Runnable that PairService schedules, with kind choosing the job. Kind 0 opens development
 * settings at most once, after the pairing float has been shown, using the service's
 * openSettingsAfterShow, settingsOpened and floatTag fields. Any other kind logs the float's state
 * under the label "afterShow".
 */
package com.bravora.master;

import android.widget.Toast;

import app.log.AppLogger;
import kotlin.jvm.internal.Intrinsics;
import app.permission.AppExecutors;
import app.permission.SupportToolsKt;

import java.util.concurrent.ExecutorService;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final PairService service;

    public DelayedTask(PairService pairService, int kind) {
        this.kind = kind;
        this.service = pairService;
    }

    @Override
    public final void run() {
        PairService pairService = this.service;
        switch (this.kind) {
            case 0:
                int requestCode = PairService.defaultRequestCode;
                Intrinsics.checkNotNullParameter(pairService, "this$0");
                // Acts only if opening was requested and has not happened yet. If no float exists
                // for floatTag, it returns without setting settingsOpened, so a later run can try
                // again.
                if (pairService.openSettingsAfterShow && !pairService.settingsOpened) {
                    if (com.lzf.easyfloat.EasyFloat.Companion.getFloatView(pairService.floatTag) == null) {
                        AppLogger.info("PairService skip opening development settings: pair float is not ready");
                        return;
                    }
                    // Set before the attempt, so a failed open shows the error toast but is not
                    // retried.
                    pairService.settingsOpened = true;
                    try {
                        ExecutorService executorService = AppExecutors.executor;
                        SupportToolsKt.openDevelopmentSettings(pairService);
                        return;
                    } catch (Exception e) {
                        AppLogger.error("PairService failed to open development settings", e);
                        Toast.makeText(pairService, R.string.message_error_permission, 1).show();
                        return;
                    }
                }
                return;
            default:
                int requestCode2 = PairService.defaultRequestCode;
                pairService.logFloatState(com.lzf.easyfloat.EasyFloat.Companion.getFloatView(pairService.floatTag), "afterShow");
                return;
        }
    }
}
