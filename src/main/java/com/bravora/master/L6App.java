/*
 * Sets up the application in each process and runs SDK start-up in two stages, both held back by
 * privacy consent on ad-restricted devices. onCreate sets the static instances and registers
 * receivers. In the main process only, it also adds lifecycle tracking, reads stored client data
 * and pre-initialises analytics, then calls initializeSdk. The light stage (initializeSdk) builds
 * the ad manager once, decides whether ads are enabled and starts or cancels membership refresh.
 * The heavy stage (initializeSdkHeavy) finishes ad setup, starts WebView safe browsing and then
 * runs queued actions. Screens reach the heavy stage through requestSdkHeavy, which queues their
 * actions in pendingActions and defers the work to the activity's decor view.
 */
package com.bravora.master;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import app.ads.AdManager;
import android.app.Activity;
import java.io.File;
import com.tortavio.base.utils.FileUtils;
import app.control.MappingHelper;
import app.log.AppLogger;
import app.overlay.AppBroadcastReceiver;
import app.overlay.CaptureExclusion;
import app.overlay.TaskLambda;
import app.ads.AdRestrictionUtils;
import app.permission.MembershipRefresher;
import util.ProcessUtils;
import app.permission.CommonUtils;
import app.admob.AppOpenAdManager;

import com.tortavio.master.models.ClientInfoProvider;
import com.tortavio.master.models.data.DeviceInfo;
import com.tortavio.master.models.data.GlobalAdConfig;
import com.tortavio.master.models.data.InitData;
import com.lzf.easyfloat.EasyFloat;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class L6App extends Application {
  public static L6App instance;
  /** The same application under the names other classes read it by. */
  public static L6App INSTANCE;
  public static Context appContext;
  /**
   * Set in the engine process when a core update was requested (the ".updatecore" flag file):
   * the bridge then tells the engine to exit once, so the new core starts.
   */
  public static volatile boolean updateCoreFlag;
  /** Set once per process when this start follows an app update. */
  public static volatile boolean justUpdated;
  public AppOpenAdManager appOpenAdManager;
  /** A start-up phase reached in this process, logged with the time it was reached. */
  public final void markStartupPhase(String phase) {
    // elapsedRealtime counts milliseconds since boot, including deep sleep, so logged phase times
    // can be subtracted from each other but not compared with wall-clock time.
    long now = android.os.SystemClock.elapsedRealtime();
    AppLogger.verbose("L6App startup phase " + phase + " at " + now + " ms");
  }

  /** The light SDK stage, as the screens ask for it. */
  public final void initialize() {
    initializeSdk();
  }

  /** Runs the action once the heavy SDK stage is done (ads loaded after the first frame). */
  public final void loadAd(BaseEdgeToEdgeActivity activity, PortalLaunchAction action) {
    requestSdkHeavy(activity, action);
  }

  /** A screen came to the front: the heavy SDK stage is scheduled for it when still pending. */
  public final void attachActivity(Activity activity, PortalLaunchAction action) {
    // Only BaseEdgeToEdgeActivity screens can schedule the heavy stage, because requestSdkHeavy
    // needs their window; for any other activity the action is neither run nor queued.
    if (activity instanceof BaseEdgeToEdgeActivity) {
      requestSdkHeavy((BaseEdgeToEdgeActivity) activity, action);
    }
  }

  /** The account screen was opened: the membership shown there is refreshed in the background. */
  public final void onUserInfoOpened() {
    // Logged-out users get no refresh; the false argument matches what the light stage passes.
    if (ClientInfoProvider.isLoggedIn(this)) {
      MembershipRefresher.INSTANCE.schedule(getApplicationContext(), false);
    }
  }
  /**
   * True from the moment the heavy stage starts, not when it finishes; once set, requestSdkHeavy
   * runs actions at once instead of queueing them.
   */
  public volatile boolean heavyInitialized;
  /**
   * Set by initializeSdk once the ad manager exists and its enabled state is decided; both other
   * entry points call initializeSdk first while it is still false.
   */
  public boolean initialized;
  /**
   * Lets only the first requestSdkHeavy call schedule the heavy stage; later callers only add
   * their actions to the queue.
   */
  public volatile boolean initRequested;
  /**
   * Actions waiting for the heavy stage, guarded by synchronizing on the list itself and drained
   * by initializeSdkHeavy.
   */
  public final ArrayList<Function0<?>> pendingActions = new ArrayList<>();
  public final ActivityTracker activityTracker = new ActivityTracker(2, this);
  public ActivityTracker tracker;
  public Integer counter;
  public static DeviceInfo deviceInfo;
  public static boolean sdkReady;
  public AppBroadcastReceiver liveStreamReceiver;
  public AppBroadcastReceiver appReceiver;

  /**
   * Other processes never run the light stage, and a repeated call in the main process returns at
   * once, so ad and membership setup happen once per main process.
   */
  public final void initializeSdk() {    if (!ProcessUtils.isMainProcess(this)) {
      AppLogger.verbose("L6App.initializeSdk skipped in process: " + ProcessUtils.currentProcessName(this));
      return;
    }
    if (this.initialized) {
      return;
    }
    ClientInfoProvider.INSTANCE.getClass();
    InitData initData = ClientInfoProvider.getInitData(this);
    StringBuilder sb = new StringBuilder("AdManager adConfig: ");
    // The log line holds two booleans: true when no ad config arrived, then true when ads are not
    // restricted.
    sb.append(initData.getAdConfig() == null);
    sb.append(" ");
    sb.append(!AdRestrictionUtils.isAdRestricted(this));
    AppLogger.verbose(sb.toString());
    MappingHelper companion = AdManager.companion;
    GlobalAdConfig adConfig = initData.getAdConfig();
    if (adConfig == null) {
      // Fallback config: ads disabled, 60 s interval, no placements
      EmptyList emptyList = EmptyList.INSTANCE;
      adConfig = new GlobalAdConfig();
    }
    // The config is non-null here in every case, so the enable check below can call isEnable() on
    // it.
    AdManager.globalConfig = adConfig;
    if (AdManager.instance == null) {
      // Double-checked creation locked on the companion, so concurrent callers share a single
      // manager built from the application context rather than an activity.
      synchronized (companion) {
        if (AdManager.instance == null) {
          Context applicationContext = getApplicationContext();
          AdManager.instance = new AdManager(applicationContext);
        }
      }
    }
    boolean adEligible = ClientInfoProvider.shouldShowAds(this, ClientInfoProvider.getMembership(this));
    AdManager adManager = AdManager.instance;
    if (adManager == null) {
      AppLogger.warn("AdManager.enableAds ignored: manager is not initialized");
    } else {
      boolean restricted = AdRestrictionUtils.isAdRestricted(adManager.context);
      // Ads are enabled only when all three hold: membership allows them, the config enables them
      // and the device is not ad-restricted; an eligible member whose config has isEnable() false
      // gets enabled = false.
      adManager.enabled = adEligible && AdManager.globalConfig.isEnable() && !restricted;
    }
    this.initialized = true;
    MembershipRefresher membershipRefresher = MembershipRefresher.INSTANCE;
    Context appContext = getApplicationContext().getApplicationContext();
    boolean isLoggedIn = ClientInfoProvider.isLoggedIn(appContext);
    // Logged-out state cancels any scheduled membership refresh; logged-in state schedules one.
    if (!isLoggedIn) {
      membershipRefresher.cancel();
    } else {
      membershipRefresher.schedule(appContext, false);
    }
    BackgroundRunner.execute(new TaskLambda(12, this), PortalLaunchAction.NOOP_FIRST);
  }

  /**
   * Runs only in the main process and only once; with ads restricted and privacy not yet agreed it
   * returns without setting heavyInitialized, so a later call can still run it.
   */
  public final void initializeSdkHeavy(String reason) {    if (ProcessUtils.isMainProcess(this) && !this.heavyInitialized) {
      if (AdRestrictionUtils.isAdRestricted(this)) {
        ClientInfoProvider.INSTANCE.getClass();
        if (!ClientInfoProvider.isPrivacyAgreed(this)) {
          return;
        }
      }
      if (!this.initialized) {
        initializeSdk();
      }
      // Set before the work, so a repeated call stops at the guard above; a failing ad manager
      // below is only logged and the stage still counts as done.
      this.heavyInitialized = true;
      AppLogger.verbose("L6App.initializeSdkHeavy start reason=" + reason);
      try {
        AdManager adManager = AdManager.instance;
        if (adManager == null) {
          throw new IllegalStateException("AdManager is not initialized, call initialize() first.");
        }
        adManager.initializeHeavy();
      } catch (Exception e) {
        AppLogger.error("AdManager heavy initialization failed", e);
      }
      // WebView.startSafeBrowsing exists from API 27; any Throwable is caught so a WebView problem
      // cannot stop the queued actions from running.
      if (Build.VERSION.SDK_INT >= 27) {
        try {
          WebView.startSafeBrowsing(this, new BooleanValueCallback());
        } catch (Throwable th) {
          AppLogger.error("WebView.startSafeBrowsing failed", th);
        }
      }
      List<Function0<?>> list;
      // The queue is copied and cleared under the lock, then the actions run outside it, so no
      // action executes while the lock is held.
      synchronized (this.pendingActions) {
        list = CollectionsKt.toList(this.pendingActions);
        this.pendingActions.clear();
      }
      for (Function0<?> action : list) {
        action.invoke();
      }
    }
  }

  /**
   * In other processes, or on an ad-restricted device without privacy consent, the call returns
   * here and the given action is dropped.
   */
  public final void requestSdkHeavy(BaseEdgeToEdgeActivity baseActivity, PortalLaunchAction portalLaunchAction) {    if (ProcessUtils.isMainProcess(this)) {
      if (AdRestrictionUtils.isAdRestricted(this)) {
        ClientInfoProvider.INSTANCE.getClass();
        if (!ClientInfoProvider.isPrivacyAgreed(this)) {
          return;
        }
      }
      // Once the heavy stage has started, the action runs immediately on the caller's thread.
      if (this.heavyInitialized) {
        if (portalLaunchAction != null) {
          portalLaunchAction.invoke();
          return;
        }
        return;
      }
      // The action is queued before the initRequested check, so it still runs when the stage
      // completes even if another caller already scheduled it.
      if (portalLaunchAction != null) {
        synchronized (this.pendingActions) {
          this.pendingActions.add(portalLaunchAction);
        }
      }
      if (this.initRequested) {
        return;
      }
      if (!this.initialized) {
        initializeSdk();
      }
      this.initRequested = true;
      Window window = baseActivity.getWindow();
      View decorView = window != null ? window.getDecorView() : null;
      // Run the heavy init after the first frame of the activity is posted
      if (decorView != null) {
        decorView.post(new StreamDrainer(14, this));
      } else {
        // Without a decor view nothing can be posted, so the heavy stage runs synchronously on
        // this thread.
        initializeSdkHeavy("no_decor_view");
      }
    }
  }

  
  @Override 
  public final void onCreate() {    super.onCreate();
    // The statics are set first so every later step and other classes can read them in every
    // process.
    instance = this;
    INSTANCE = this;
    appContext = getApplicationContext();
    if (CommonUtils.isEngineProcess(this)) {
      File updateFlag = new File(FileUtils.instance().resolvePath(".updatecore"));
      // True only when the flag file existed and was deleted, so a requested core update is picked
      // up by one start; a failed delete leaves the flag false.
      updateCoreFlag = updateFlag.exists() && updateFlag.delete();
    }
    EasyFloat.Companion.setCaptureExclusion(CaptureExclusion.INSTANCE);
    
    // Registered before the main-process check, so this receiver is active in every process; the
    // null check keeps it to one registration per application instance.
    if (this.liveStreamReceiver == null) {
      AppBroadcastReceiver appBroadcastReceiver = new AppBroadcastReceiver(0);
      this.liveStreamReceiver = appBroadcastReceiver;
      IntentFilter intentFilter = new IntentFilter("com.tortavio.master.LIVE_STREAM_STATE_CHANGED");
      ContextCompat.registerReceiver(this, appBroadcastReceiver, intentFilter, 4);
    }
    // Everything below runs in the main process only.
    if (!ProcessUtils.isMainProcess(this)) {
      AppLogger.verbose("L6App skipped full init in process: " + ProcessUtils.currentProcessName(this));
      return;
    }
    if (this.appReceiver == null) {
      AppBroadcastReceiver appBroadcastReceiver2 = new AppBroadcastReceiver(1);
      this.appReceiver = appBroadcastReceiver2;
      IntentFilter intentFilter2 = new IntentFilter();
      intentFilter2.addAction("com.tortavio.master.action.CONNECTION_STATUS");
      intentFilter2.addAction("com.tortavio.master.UPDATE_SHORTCUT");
      intentFilter2.addAction("com.tortavio.master.UPDATE_FLOAT_STATUS");
      intentFilter2.addAction("com.tortavio.master.HYBRID_MODE_STATUS_CHANGED");
      intentFilter2.addAction("com.tortavio.master.MAPPING_FILE_CHANGED");
      intentFilter2.addAction("com.tortavio.master.HYBRID_MODE_TESTING_STATUS_CHANGED");
      intentFilter2.addAction("com.tortavio.master.CHECK_KEY_SAVED_COUNT");
      ContextCompat.registerReceiver(this, appBroadcastReceiver2, intentFilter2, 4);
    }
    registerActivityLifecycleCallbacks(this.activityTracker);
    ClientInfoProvider.INSTANCE.getClass();
    ClientInfoProvider.getUser(this);
    ClientInfoProvider.getToken(this);
    ClientInfoProvider.getMembership(this);
    ClientInfoProvider.getDeviceInfo(this);
    ClientInfoProvider.getInitData(this);
    SharedPreferences sharedPreferences = getSharedPreferences("userInfoPrefs", 0);
    // A stored 0 means no first-use time yet; the first start stores the current time and later
    // starts leave it unchanged.
    if (sharedPreferences.getLong("firstUseTime", 0L) == 0) {
      long currentTimeMillis = System.currentTimeMillis();
      sharedPreferences.edit().putLong("firstUseTime", currentTimeMillis).apply();
    }
    ClientInfoProvider.registerMembershipObserver(this);
    DeviceInfo deviceInfo2 = ClientInfoProvider.getDeviceInfo(this);
    // Only set here, so deviceInfo stays null in other processes.
    deviceInfo = deviceInfo2;
    String ch = deviceInfo2.getCh();
    // The device's channel value is passed to the analytics pre-init.
    UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", ch);
    
    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
    
    
    BackgroundRunner.setPackageName("com.tortavio.master");
    
    // Without privacy consent on an ad-restricted device the light stage is left for a later
    // initialize() or requestSdkHeavy call.
    if (AdRestrictionUtils.isAdRestricted(this) && !ClientInfoProvider.isPrivacyAgreed(this)) {
      return;
    }
    initializeSdk();
  }

}
