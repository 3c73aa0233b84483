package com.bravora.master;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortavio.base.model.DeviceValue;
import com.tortavio.master.models.ClientInfoProvider;
import com.tortavio.master.models.data.MappingConfigListResponse;
import com.tortavio.master.models.data.Membership;
import com.tortavio.master.models.data.ShareCodeUsageListResponse;
import com.tortavio.master.models.data.ShareCodeUsageResponse;
import com.tortavio.master.utils.BadgeContainer;

import app.ads.AdFrequencyLimiter;
import app.ads.AdManager;
import app.bridge2.InputClassifier;
import app.log.AppLogger;
import app.mapping.StatusHolder;
import app.mapping.StatusViewModel;
import app.mapping.ui.AppListAdapter;
import app.mapping.ui.ClickDispatchListener;
import app.permission.BadgeTracker;
import app.permission.ExecutorHolder;
import app.tls.Analytics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.Result;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Single callback type whose behaviour is chosen by caseIndex. Each case casts obj to a different
 * type, so an index paired with the wrong observed value fails with a ClassCastException.
 */
public final class PortalActivityCallback extends Lambda implements Function1 {
    public final int caseIndex;
    public final PortalActivity activity;

    public PortalActivityCallback(PortalActivity portalActivity, int i) {
        super(1);
        this.caseIndex = i;
        this.activity = portalActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int visibility;
        switch (this.caseIndex) {
            case 0:
                Boolean activated = (Boolean) obj;
                // Read before connectedState is overwritten. The disconnect branch below needs the
                // previous value to react only to a change from TRUE to false.
                boolean wasActivated = Intrinsics.areEqual(this.activity.connectedState, Boolean.TRUE);
                PortalActivity portalActivity = this.activity;
                portalActivity.connectedState = activated;
                Intrinsics.checkNotNull(activated);
                boolean booleanValue = activated.booleanValue();
                // initialized mirrors the latest value, so it becomes false again on every
                // disconnect.
                portalActivity.initialized = booleanValue;
                if (booleanValue) {
                    BackgroundRunner.runAsync(new PortalAction(portalActivity, 12), PortalLaunchAction.LOAD_ALL_ADS);
                    TextView stateText = portalActivity.headerText;
                    // Each view field is checked before use. A null field ends the callback with
                    // an exception, so this must only run once the views are bound.
                    if (stateText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activationStateText");
                        throw null;
                    }
                    stateText.setText(R.string.device_connected);
                    ImageView stateIcon = portalActivity.headerIcon;
                    if (stateIcon == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activationStateIcon");
                        throw null;
                    }
                    stateIcon.setImageResource(R.drawable.checked);
                    View devicesCardView = portalActivity.devicesCard;
                    if (devicesCardView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("devicesCard");
                        throw null;
                    }
                    // 0 shows the devices card and 8 hides it on disconnect. The devices case
                    // re-decides this from StatusHolder.
                    devicesCardView.setVisibility(0);
                    // AdManager must be initialized before the first activation arrives, otherwise
                    // this throws.
                    AdManager adManager = AdManager.instance;
                    if (adManager == null) {
                        throw new IllegalStateException("AdManager is not initialized, call initialize() first.");
                    }
                    AdFrequencyLimiter adFrequencyLimiter = adManager.frequencyLimiter;
                    SharedPreferences sharedPreferences = adFrequencyLimiter.prefs;
                    String timeKey = adFrequencyLimiter.firstActivateTimeKey;
                    // Written only when the key is absent, so later activations keep the first
                    // timestamp.
                    if (!sharedPreferences.contains(timeKey)) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putLong(timeKey, System.currentTimeMillis());
                        editor.apply();
                    }
                    ClientInfoProvider.INSTANCE.getClass();
                    SharedPreferences userInfoPrefs = portalActivity.getSharedPreferences("userInfoPrefs", 0);
                    // Here 0 means unset, so the time is written once and a stored 0 would be
                    // replaced.
                    if (userInfoPrefs.getLong("firstActivationTime", 0L) == 0) {
                        long currentTimeMillis = System.currentTimeMillis();
                        userInfoPrefs.edit().putLong("firstActivationTime", currentTimeMillis).apply();
                    }
                    // The first runnable runs on a new thread. The second runs on the main thread
                    // 2000 ms later.
                    new Thread(new PortalRunnable(portalActivity, 0)).start();
                    new Handler(Looper.getMainLooper()).postDelayed(new PortalRunnable(portalActivity, 2), 2000L);
                } else {
                    TextView stateText = portalActivity.headerText;
                    if (stateText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activationStateText");
                        throw null;
                    }
                    stateText.setText(R.string.listen_auto_start_game);
                    ImageView stateIcon = portalActivity.headerIcon;
                    if (stateIcon == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activationStateIcon");
                        throw null;
                    }
                    stateIcon.setImageResource(R.drawable.listen);
                    View devicesCardView = portalActivity.devicesCard;
                    if (devicesCardView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("devicesCard");
                        throw null;
                    }
                    devicesCardView.setVisibility(8);
                }
                ExecutorService executorService = ExecutorHolder.executor;
                // Analytics receives "ON" or "OFF" for every change, including a repeated
                // identical value.
                String stateLabel = activated.booleanValue() ? "ON" : "OFF";
                PortalActivity activity = this.activity;
                Analytics.logEvent(activity, "home", "activate_state_changed", stateLabel);
                // Connecting always ends a silent activation attempt. A disconnect restarts it
                // only while resumed and only if the previous state was TRUE. A null or false
                // previous state, such as the first delivery, does not restart it.
                if (activated.booleanValue()) {
                    activity.stopSilentActivation("l6_connected");
                } else {
                    PortalActivity disconnectedActivity = this.activity;
                    if (disconnectedActivity.resumed && wasActivated) {
                        disconnectedActivity.autoActivateSilently("l6_disconnected");
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // Result of an ADB connect attempt. It is recorded on the activity every time, but
                // acted on only while a silent activation is in flight.
                Boolean adbResult = (Boolean) obj;
                Intrinsics.checkNotNull(adbResult);
                boolean adbConnected = adbResult.booleanValue();
                PortalActivity silentActivity = this.activity;
                silentActivity.adbConnected = adbConnected;
                if (silentActivity.silentActivationInFlight) {
                    boolean resumed = silentActivity.resumed;
                    StatusViewModel statusViewModel = silentActivity.l6ViewModel;
                    if (statusViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("l6ViewModel");
                        throw null;
                    }
                    Object connected = statusViewModel.statusHolder.loadingState.getValue();
                    boolean commandDispatched = silentActivity.silentActivationPending;
                    StringBuilder connectLog = new StringBuilder("PortalActivity silent auto activation connect result adbConnected=");
                    connectLog.append(adbConnected);
                    connectLog.append(" resumed=");
                    connectLog.append(resumed);
                    connectLog.append(" connected=");
                    connectLog.append(connected);
                    connectLog.append(" commandDispatched=");
                    connectLog.append(commandDispatched);
                    AppLogger.verbose(connectLog.toString());
                    // A paused, finishing or destroyed activity abandons the attempt instead of
                    // dispatching a command.
                    if (!silentActivity.resumed || silentActivity.isFinishing() || silentActivity.isDestroyed()) {
                        silentActivity.stopSilentActivation("inactive_lifecycle");
                    } else {
                        StatusViewModel currentViewModel = silentActivity.l6ViewModel;
                        if (currentViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("l6ViewModel");
                            throw null;
                        }
                        // If the status already reports TRUE, no command is needed and the attempt
                        // is stopped.
                        if (Intrinsics.areEqual(currentViewModel.statusHolder.loadingState.getValue(), Boolean.TRUE)) {
                            silentActivity.stopSilentActivation("already_connected");
                        } else if (adbConnected) {
                            if (silentActivity.silentActivationInFlight) {
                                // silentActivationPending keeps repeated connect results from
                                // dispatching the command more than once per attempt.
                                if (silentActivity.silentActivationPending) {
                                    AppLogger.verbose("PortalActivity skip silent activation command trigger=watchConnectAdb reason=already_dispatched");
                                } else {
                                    silentActivity.silentActivationPending = true;
                                    String string = silentActivity.getString(R.string.activation_manual);
                                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                    boolean modelEnabled = com.bumptech.glide.d_2.a(silentActivity, StringsKt.replace("Client.Info.Provider", ".", "", false));
                                    StringBuilder commandLog = new StringBuilder("PortalActivity run silent activation command trigger=watchConnectAdb providerHandled=");
                                    commandLog.append(modelEnabled);
                                    AppLogger.verbose(commandLog.toString());
                                    // The repository command is executed only when the check above
                                    // returns false.
                                    if (!modelEnabled) {
                                        ConnectionViewModel activationViewModel = silentActivity.activationViewModel;
                                        if (activationViewModel == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("activationViewModel");
                                            throw null;
                                        }
                                        activationViewModel.repository.executeCommand(string);
                                    }
                                    // The follow-up runs 2000 ms later on the main handler on both
                                    // paths, once per dispatched attempt.
                                    silentActivity.mainHandler.postDelayed(new PortalRunnable(silentActivity, 1), 2000L);
                                }
                            }
                        } else {
                            silentActivity.stopSilentActivation("adb_connect_failed");
                        }
                    }
                }
                return Unit.INSTANCE;
            case 2:
                List deviceList = (List) obj;
                Intrinsics.checkNotNull(deviceList);
                int devicesZero = PortalActivity.ZERO;
                PortalActivity devicesActivity = this.activity;
                ClientInfoProvider.INSTANCE.getClass();
                Membership membership = ClientInfoProvider.getMembership(devicesActivity);
                // A null membership counts as not beta.
                boolean isBeta = false;
                if (membership != null && membership.isBeta()) {
                    isBeta = true;
                }
                int onCount = 0;
                int shownCount = 0;
                // Only excluded devices that are not offline are counted. For non-beta members a
                // device also has to pass the startsWith check of its showName against "LWJ". onCount
                // therefore never exceeds shownCount.
                for (Object item : deviceList) {
                    if (((InputClassifier) item).isExcluded()) {
                        DeviceValue asset = ((InputClassifier) item).deviceValue;
                        if (!asset.isOffline) {
                            if (!isBeta) {
                                String showName = asset.showName;
                                Intrinsics.checkNotNullExpressionValue(showName, "deviceShowName(...)");
                                if (!StringsKt.startsWith(showName, "LWJ", true)) {
                                    continue;
                                }
                            }
                            shownCount++;
                            if (asset.isOn) {
                                onCount++;
                            }
                        }
                    }
                }
                TextView devicesText = devicesActivity.devicesLabel;
                if (devicesText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("devicesText");
                    throw null;
                }
                // Example: three counted devices, two of them on, formats devices_summary with 2
                // and 3. Zero counted devices shows devices_empty instead.
                devicesText.setText(shownCount == 0 ? devicesActivity.getString(R.string.devices_empty) : devicesActivity.getString(R.string.devices_summary, Integer.valueOf(onCount), Integer.valueOf(shownCount)));
                View devicesCardView = devicesActivity.devicesCard;
                if (devicesCardView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("devicesCard");
                    throw null;
                }
                // Card visibility follows the global loading state, not the size of the list.
                if (Intrinsics.areEqual(StatusHolder.instance.loadingState.getValue(), Boolean.TRUE)) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }
                devicesCardView.setVisibility(visibility);
                return Unit.INSTANCE;
            case 3:
                List gameList = (List) obj;
                Intrinsics.checkNotNull(gameList);
                int gamesZero = PortalActivity.ZERO;
                PortalActivity gamesActivity = this.activity;
                BadgeTracker badgeTracker = BadgeTracker.reviewLock.getInstance(gamesActivity);
                // An empty list hides the grid and shows the empty text and add button. The
                // previous adapter stays attached, just hidden.
                if (((Collection) gameList).isEmpty()) {
                    View appsGridView = gamesActivity.appsGrid;
                    if (appsGridView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appsGrid");
                        throw null;
                    }
                    appsGridView.setVisibility(8);
                    View emptyGamesView = gamesActivity.emptyStateText;
                    if (emptyGamesView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("emptyGamesText");
                        throw null;
                    }
                    emptyGamesView.setVisibility(0);
                    View addGameView = gamesActivity.addGameButton;
                    if (addGameView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("addGameButton");
                        throw null;
                    }
                    addGameView.setVisibility(0);
                } else {
                    View appsGridView = gamesActivity.appsGrid;
                    if (appsGridView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appsGrid");
                        throw null;
                    }
                    appsGridView.setVisibility(0);
                    View emptyGamesView = gamesActivity.emptyStateText;
                    if (emptyGamesView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("emptyGamesText");
                        throw null;
                    }
                    emptyGamesView.setVisibility(8);
                    View addGameView = gamesActivity.addGameButton;
                    if (addGameView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("addGameButton");
                        throw null;
                    }
                    addGameView.setVisibility(8);
                    RecyclerView recyclerView = gamesActivity.appsGrid;
                    if (recyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appsGrid");
                        throw null;
                    }
                    // A new adapter is set on every non-empty delivery, with the badge tracker
                    // passed in.
                    recyclerView.setAdapter(new AppListAdapter(gameList, badgeTracker, gamesActivity));
                }
                BackgroundRunner.runAsync(new PortalAction(gamesActivity, 3), PortalLaunchAction.BOOT_DELAY);
                return Unit.INSTANCE;
            case 4:
                Result result = (Result) obj;
                Intrinsics.checkNotNull(result);
                int shareCodeZero = PortalActivity.ZERO;
                PortalActivity shareActivity = this.activity;
                Object value = ResultUnbox.value(result);
                // Any value that is not a Result.Failure is treated as a ShareCodeUsageListResponse.
                if (!(value instanceof Result.Failure)) {
                    ShareCodeUsageListResponse shareCodeUsageListResponse = (ShareCodeUsageListResponse) value;
                    BadgeTracker shareBadgeTracker = BadgeTracker.reviewLock.getInstance(shareActivity);
                    boolean hasResults = !((Collection) shareCodeUsageListResponse.getResults()).isEmpty();
                    // With no results, the button gets listener 9 and the label text is left
                    // unchanged.
                    if (!hasResults) {
                        View shareButton = shareActivity.useShareCodeButton;
                        if (shareButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("useShareCodeButton");
                            throw null;
                        }
                        shareButton.setOnClickListener(new PortalClickListener(shareActivity, 9));
                    } else {
                        TextView shareLabel = shareActivity.shareCodeText;
                        if (shareLabel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("useShareCodeLabel");
                            throw null;
                        }
                        shareLabel.setText(shareActivity.getString(R.string.use_share_code_with_count));
                        View shareButton = shareActivity.useShareCodeButton;
                        if (shareButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("useShareCodeButton");
                            throw null;
                        }
                        shareButton.setOnClickListener(new ClickDispatchListener(shareBadgeTracker, 14, shareActivity));
                        List results = shareCodeUsageListResponse.getResults();
                        ArrayList arrayList = new ArrayList();
                        for (Object item : results) {
                            ShareCodeUsageResponse usage = (ShareCodeUsageResponse) item;
                            // Keeps only usages whose config changed after they were used.
                            if (usage.getConfigUpdatedAt() > usage.getUsedAt()) {
                                arrayList.add(item);
                            }
                        }
                        // Takes the largest configUpdatedAt among the kept usages. Example:
                        // (updated 500, used 300) and (updated 200, used 400) keep only the first,
                        // giving 500. With none kept the value is 0 and markUpdated is skipped.
                        Iterator iterator = arrayList.iterator();
                        Long latestUpdate = null;
                        if (iterator.hasNext()) {
                            Long max = Long.valueOf(((ShareCodeUsageResponse) iterator.next()).getConfigUpdatedAt());
                            while (iterator.hasNext()) {
                                Long candidate = Long.valueOf(((ShareCodeUsageResponse) iterator.next()).getConfigUpdatedAt());
                                if (((Comparable) max).compareTo((Object) candidate) < 0) {
                                    max = candidate;
                                }
                            }
                            latestUpdate = max;
                        }
                        long longValue = latestUpdate != null ? latestUpdate.longValue() : 0L;
                        if (longValue > 0) {
                            shareBadgeTracker.markUpdated(longValue, "share_code_usage_portal");
                        }
                    }
                    BadgeContainer badgeContainer = shareActivity.useShareCodeBadgeContainer;
                    if (badgeContainer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("useShareCodeBadgeContainer");
                        throw null;
                    }
                    // The badge is refreshed from the tracker whether or not there were results.
                    badgeContainer.setBadge(shareBadgeTracker.getUpdateStatus("share_code_usage_portal"));
                }
                // When exceptionOrNull reports a non-null value, the button is given listener 10.
                if (ResultUnbox.exceptionOrNull(value) != null) {
                    View shareButton = shareActivity.useShareCodeButton;
                    if (shareButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("useShareCodeButton");
                        throw null;
                    }
                    shareButton.setOnClickListener(new PortalClickListener(shareActivity, 10));
                }
                return Unit.INSTANCE;
            default:
                Result mappingResult = (Result) obj;
                Intrinsics.checkNotNull(mappingResult);
                int mappingZero = PortalActivity.ZERO;
                PortalActivity mappingActivity = this.activity;
                Object mappingValue = ResultUnbox.value(mappingResult);
                // The mapping button gets listener 5 when results exist and 6 when the list is
                // empty.
                if (!(mappingValue instanceof Result.Failure)) {
                    if (!((Collection) ((MappingConfigListResponse) mappingValue).getResults()).isEmpty()) {
                        View mappingButton = mappingActivity.cloudMappingFilesButton;
                        if (mappingButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("cloudMappingFilesButton");
                            throw null;
                        }
                        mappingButton.setOnClickListener(new PortalClickListener(mappingActivity, 5));
                    } else {
                        View mappingButton = mappingActivity.cloudMappingFilesButton;
                        if (mappingButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("cloudMappingFilesButton");
                            throw null;
                        }
                        mappingButton.setOnClickListener(new PortalClickListener(mappingActivity, 6));
                    }
                }
                // When exceptionOrNull reports a non-null value, the button gets listener 7 instead.
                if (ResultUnbox.exceptionOrNull(mappingValue) != null) {
                    View mappingButton = mappingActivity.cloudMappingFilesButton;
                    if (mappingButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cloudMappingFilesButton");
                        throw null;
                    }
                    mappingButton.setOnClickListener(new PortalClickListener(mappingActivity, 7));
                }
                return Unit.INSTANCE;
        }
    }
}
