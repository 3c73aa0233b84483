/*
 * Shows the service's pairing floating window, bringing back an existing one found by tag or
 * building a new one. When openSettings is set, a settings request is recorded in the service's
 * openSettingsRequested and openSettingsHandled flags, and while it stays unhandled a DelayedTask
 * with code 0 is posted to the main handler, after 250 ms for a reused window or 700 ms for a new
 * one. A new window also gets a DelayedTask with code 1 after 1000 ms and a showed analytics
 * event.
 */
package com.bravora.master;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import app.log.AppLogger;
import app.permission.ExecutorHolder;
import app.tls.Analytics;
import app.ui.CallbackAdapter;

public final class PairWindowRunnable implements Runnable {
    public final boolean openSettings;
    public final PairService service;

    public PairWindowRunnable(PairService pairService, boolean openSettings) {
        this.service = pairService;
        this.openSettings = openSettings;
    }

    @Override
    public final void run() {
        int i = PairService.defaultRequestCode;
        boolean openSettings = this.openSettings;
        PairService pairService = this.service;
        // A false openSettings leaves an earlier unhandled request in place, so the delayed
        // settings task can still be posted below.
        if (openSettings) {
            pairService.openSettingsRequested = true;
            pairService.openSettingsHandled = false;
        }
        EasyFloat.Companion companion = EasyFloat.Companion;
        String floatTag = pairService.floatTag;
        View floatView = companion.getFloatView(floatTag);
        if (floatView != null) {
            AppLogger.verbose("PairService showPairWindow reusing existing float openSettings=" + openSettings);
            companion.show(floatTag);
            // The reuse path returns here, so the 1000 ms task and the analytics event belong only
            // to a newly created window.
            if (!pairService.openSettingsRequested || pairService.openSettingsHandled) {
                return;
            }
            pairService.mainHandler.postDelayed(new DelayedTask(pairService, 0), 250);
            return;
        }
        AppLogger.verbose("PairService showPairWindow creating float openSettings=" + openSettings);
        // Offsets of 16 and 72 density-independent units are turned into whole pixels by
        // truncation; at density 2.75, for example, they become 44 and 198.
        int density = (int) (((float) 16) * pairService.getResources().getDisplayMetrics().density);
        int density2 = (int) (((float) 72) * pairService.getResources().getDisplayMetrics().density);
        // The same pixel offsets go to the gravity call and to FloatCallbackRegistrar, and the tag
        // is what getFloatView later matches, including in PairServiceObserver when it fills the
        // port field.
        companion.with(pairService).setShowPattern(ShowPattern.ALL_TIME).hasEditText(true).setGravity(8388659, density, density2).setLayout(R.layout.pair_dialog, new CallbackAdapter(7, pairService)).setTag(floatTag).registerCallback(new FloatCallbackRegistrar(pairService, density, density2)).show();
        pairService.mainHandler.postDelayed(new DelayedTask(pairService, 1), 1000);
        if (pairService.openSettingsRequested && !pairService.openSettingsHandled) {
            pairService.mainHandler.postDelayed(new DelayedTask(pairService, 0), 700);
        }
        ExecutorService executorService = ExecutorHolder.executor;
        // An unset statMap throws only after the window is shown and the delayed tasks are posted.
        HashMap hashMap = pairService.statMap;
        if (hashMap != null) {
            Analytics.logEvent(pairService, "pairFloat", "showed", hashMap);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("statMap");
            throw null;
        }
    }
}
