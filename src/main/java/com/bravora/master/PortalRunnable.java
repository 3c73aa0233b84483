package com.bravora.master;

import com.tortavio.master.MappingManager;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelKt;

import app.log.AppLogger;
import app.mapping.DeviceListCoroutine;
import app.mapping.SyncViewModel;
import app.permission.ReviewPromptJob;
import app.permission.BadgeTracker;

import com.tortavio.master.models.ClientInfoProvider;

import java.util.List;
import java.util.stream.Collectors;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class PortalRunnable implements Runnable {
    public final int kind;
    public final PortalActivity activity;

    public PortalRunnable(PortalActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        PortalActivity portalActivity = this.activity;
        switch (kind) {
            case 0:
                int uploadZero = PortalActivity.ZERO;
                try {
                    Thread.sleep(1000L);
                    List formatted = MappingManager.getInstance().loadInputDevices(portalActivity).stream()
                            .map(new ValueMapper(2))
                            .collect(Collectors.toList());
                    SyncViewModel deviceViewModel = portalActivity.mappingViewModel;
                    if (deviceViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
                        throw null;
                    }
                    Intrinsics.checkNotNull(formatted);
                    BuildersKt.launch(ViewModelKt.getViewModelScope(deviceViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeviceListCoroutine(deviceViewModel, portalActivity, formatted, null));
                } catch (InterruptedException e) {
                    AppLogger.error("Error in device upload thread", e);
                }
                return;
            case 1:
                int settleZero = PortalActivity.ZERO;
                Intrinsics.checkNotNullParameter(portalActivity, "this$0");
                portalActivity.stopSilentActivation("activation_settle_timeout");
                return;
            case 2:
                int reviewZero = PortalActivity.ZERO;
                if ((portalActivity.isFinishing()) || (portalActivity.isDestroyed())) return;

                BadgeTracker reviewManager = portalActivity.reviewManager;
                if (reviewManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("reviewManager");
                    throw null;
                }

                SharedPreferences reviewPrefs = reviewManager.prefs;
                if (reviewPrefs.getBoolean("user_reviewed", false) || reviewPrefs.getBoolean("user_dismissed_review", false)) return;

                long lastRequest = reviewPrefs.getLong("last_review_request_time", 0L);
                if ((System.currentTimeMillis() - lastRequest) / 86400000L < 30L) return;

                ClientInfoProvider.INSTANCE.getClass();
                Context ref = (Context) reviewManager.owner;

                long activationTime = ref.getSharedPreferences("userInfoPrefs", 0).getLong("firstActivationTime", 0L);
                if (activationTime == 0L || !ClientInfoProvider.isLoggedInNetwork(ref) || !ClientInfoProvider.hasActiveMembership(ref)) return;

                long firstUseTime = ref.getSharedPreferences("userInfoPrefs", 0).getLong("firstUseTime", 0L);
                if (firstUseTime == 0L) return;

                long activationDelayMinutes = (activationTime - firstUseTime) / 60000L;

                int daysSinceFirstUse = ref.getSharedPreferences("userInfoPrefs", 0).getLong("firstUseTime", 0L) == 0L ? 0 : (int) ((System.currentTimeMillis() - firstUseTime) / 86400000L);

                int successfulMappings = reviewPrefs.getInt("successful_mappings_count", 0);

                // Users who activated quickly qualify sooner than those who took longer
                boolean shouldRequestReview;
                if (activationDelayMinutes <= 10L) {
                    shouldRequestReview = daysSinceFirstUse >= 3 && successfulMappings > 20;
                } else {
                    shouldRequestReview = daysSinceFirstUse >= 7 && successfulMappings > 40;
                }

                if (shouldRequestReview) {
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReviewPromptJob(reviewManager, portalActivity, null));
                }
                return;
            default:
                int refreshZero = PortalActivity.ZERO;
                BackgroundRunner.runAsync(PortalLaunchAction.REFRESH_SERVICES, new PortalAction(portalActivity, 0));
                return;
        }
    }
}
