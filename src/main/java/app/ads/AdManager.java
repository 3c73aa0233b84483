/*
 * Gates ad loading and showing behind an enabled flag, one-time SDK set-up, a honey-time wait
 * after first activation and per-spot cool-downs. Settings come from the static globalConfig,
 * which must be assigned before construction. The constructor copies the type-to-source priority
 * map and builds an AdFrequencyLimiter from the config's cool-down and honey times.
 * checkAdAvailable and showAdIfAvailable run the same sequence: enabled, ensureSdkInitialized,
 * honey time, then canRequestAd for the spot. When all pass, they fall through to loadAd for the
 * spot's type, and exceptions in these paths are caught and logged rather than thrown.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.control.MappingHelper;
import app.log.AppLogger;
import app.permission.ExecutorHolder;
import app.tls.Analytics;



import kotlin.Pair;

import android.app.Activity;
import android.content.Context;

import com.tortavio.master.models.data.AdSource;
import com.tortavio.master.models.data.AdSpot;
import com.tortavio.master.models.data.AdType;
import com.tortavio.master.models.data.GlobalAdConfig;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class AdManager {
    /**
     * Volatile so a reference written on one thread is seen by others; enableAds treats null as
     * not yet created.
     */
    public static volatile AdManager instance;
    /**
     * The constructor and getAdSpot throw UninitializedPropertyAccessException while this is null;
     * enableAds instead treats null as disabled.
     */
    public static GlobalAdConfig globalConfig;
    public static final MappingHelper companion = new MappingHelper(9);
    public final AdSpot appOpenSpot;
    public final Context context;
    public final AdFrequencyLimiter frequencyLimiter;
    /**
     * Not volatile; set by the constructor and by enableAds.
     */
    public boolean enabled;
    public final AdSpot interstitialSpot;
    /**
     * Maps an AdType to the list of AdSource entries configured for it; a type with no entry
     * yields null, and the load paths skip it.
     */
    public final Map adTypePriorities;
    public final AdSpot rewardedSpot;
    /**
     * Volatile for the unlocked fast-path read in ensureSdkInitialized.
     */
    public volatile boolean sdkInitialized;

    public AdManager(Context context) {
        super();
        this.context = context;
        this.enabled = true;
        GlobalAdConfig tmpConfig = AdManager.globalConfig;
        // throwUninitializedPropertyAccessException always throws, so the throw null after it is
        // never reached; the same pattern repeats for each read of globalConfig.
        if(tmpConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("globalConfig");
            throw null;
        }
        this.adTypePriorities = tmpConfig.getAdTypePriority();
        tmpConfig = AdManager.globalConfig;
        if(tmpConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("globalConfig");
            throw null;
        }
        long globalCoolDownTime = tmpConfig.getGlobalCoolDownTime();
        // Fallbacks returned by getAdSpot when the config has no entry for an id; 3 * 60 * 1000 =
        // 180000 ms, three minutes between requests for that spot.
        this.appOpenSpot = new AdSpot("app_open_spot", AdType.APP_OPEN, 3 * 60 * 1000);
        this.interstitialSpot = new AdSpot("default_spot", AdType.INTERSTITIAL, 3 * 60 * 1000);
        this.rewardedSpot = new AdSpot("default_rewarded_spot", AdType.REWARDED, 30);
        tmpConfig = AdManager.globalConfig;
        if(tmpConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("globalConfig");
            throw null;
        }
        long honeyTime = tmpConfig.getHoneyTime();
        this.frequencyLimiter = new AdFrequencyLimiter(context, globalCoolDownTime, honeyTime);
        tmpConfig = AdManager.globalConfig;
        if(tmpConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("globalConfig");
            throw null;
        }
        // Evaluated once here: ads stay on only when the config enables them and the device is not
        // restricted; enableAds can later recompute this.
        this.enabled = tmpConfig.isEnable() && !AdRestrictionUtils.isRestricted(context);
    }

    /** The heavy stage of the ad set-up (after the first frame): the ad SDK is initialised. */
    public final void initializeHeavy() {
        ensureSdkInitialized();
    }

    public final boolean ensureSdkInitialized() {
        // A disabled manager does not initialize the SDK, so every caller that checks this result
        // bails out.
        if(!this.enabled) {
            return false;
        }

        // Fast path without locking once the flag is set.
        if(this.sdkInitialized) {
            return true;
        }

        try {
            // Rechecked under the lock so concurrent first calls set the flag only once.
            synchronized(this) {
                if(!this.sdkInitialized) {
                    this.sdkInitialized = true;
                }
            }

            return true;
        }
        catch(Exception e) {
            AppLogger.error("AdManager ensureSdkInitialized failed", e);
            return false;
        }
    }

    public final AdSpot getAdSpot(String spotId) {
        GlobalAdConfig config = AdManager.globalConfig;
        if(config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("globalConfig");
            throw null;
        }
        // An id configured in globalConfig wins over the prefix fallbacks below.
        AdSpot spot = (AdSpot) config.getAdSpots().get(spotId);
        if(spot != null) {
            return spot;
        }

        // Case-insensitive prefix match: "App_Open_home" gives appOpenSpot, "rewarded_bonus" gives
        // rewardedSpot, and any other unknown id such as "banner" falls through to
        // interstitialSpot.
        if(StringsKt.startsWith(spotId, "app_open", true)) {
            return this.appOpenSpot;
        }

        if(StringsKt.startsWith(spotId, "rewarded", true)) {
            return this.rewardedSpot;
        }

        return this.interstitialSpot;
    }

    /**
     * Runs the availability checks for adSpot and, when all pass and its type has a source list,
     * starts loadAd for that type; it returns nothing, so results show only in the log and in the
     * load it triggers.
     */
    public final void checkAdAvailable(String spotId, AdSpot adSpot) {
        AdFrequencyLimiter tmpLimiter = this.frequencyLimiter;
        Intrinsics.checkNotNullParameter(adSpot, "adSpot");
        if(!this.enabled) {
            return;
        }

        if(!this.ensureSdkInitialized()) {
            return;
        }

        try {
            // The first-activation time defaults to now when absent, giving an elapsed time of 0,
            // so a missing key counts as still waiting when the honey time is non-negative.
            // Example: honey time 86400000 and activation 3600000 ms ago gives 3600000 <=
            // 86400000, so the method returns.
            long now = System.currentTimeMillis();
            // No ads until the honey time since first activation has passed
            if(now - tmpLimiter.prefs.getLong(tmpLimiter.firstActivateTimeKey, now) <= tmpLimiter.honeyTimeMillis) {
                AppLogger.verbose("AdManager isAdAvailable: waiting for honey time");
                return;
            }

            AppLogger.verbose("AdManager isAdAvailable: " + adSpot.getId() + "[" + adSpot.getType() + "]");
            String id = adSpot.getId();
            // The per-spot cool-down is keyed by the spot id, on top of the limiter's global
            // cool-down.
            if(!tmpLimiter.canRequestAd(adSpot.getCoolDownTime(), id)) {
                AppLogger.verbose("AdManager isAdAvailable: " + adSpot.getId() + "[" + adSpot.getType() + "] cooling down");
                return;
            }

            AdType type = adSpot.getType();
            List sources = (List) this.adTypePriorities.get(type);
            // A type without a configured source list ends here with no load.
            if(sources != null) {
                for(AdSource source : (List<AdSource>) sources) {
                }

                AppLogger.verbose("AdManager isAdAvailable: " + adSpot.getId() + "[" + adSpot.getType() + "] none");
                this.loadAd(type);
                return;
            }
        }
        catch(Exception e) {
            AppLogger.error("AdManager isAdAvailable general exception", e);
        }
    }

    /**
     * Walks the configured sources for adType in priority order; nothing happens when ads are
     * disabled, set-up fails or the type has no list.
     */
    public final void loadAd(AdType adType) {
        Intrinsics.checkNotNullParameter(adType, "adType");
        if(!this.enabled) {
            return;
        }

        if(!this.ensureSdkInitialized()) {
            return;
        }

        try {
            List sources = (List) this.adTypePriorities.get(adType);
            if(sources != null) {
                for(AdSource source : (List<AdSource>) sources) {
                    // A per-source try, so an exception from one source is logged and the
                    // remaining sources are still tried.
                    try {
                        AppLogger.verbose("AdManager loadAd: " + adType + "[" + null + "]");
                    }
                    catch(Exception e) {
                        AppLogger.error("AdManager loadAd exception in sdk: " + source, e);
                    }
                }
            }
        }
        catch(Exception e) {
            AppLogger.error("AdManager loadAd general exception", e);
        }
    }

    /**
     * When non-null, the listener hears onAdUnavailable on cool-down, on missing sources, after
     * the source walk and on exceptions.
     */
    public final void showAdIfAvailable(String spotId, Activity activity, StateObserver listener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Runs before the enabled check and outside the try, so a null globalConfig throws from
        // here to the caller.
        AdSpot specificSpot = this.getAdSpot(spotId);
        AdFrequencyLimiter tmpLimiter = this.frequencyLimiter;
        Intrinsics.checkNotNullParameter(specificSpot, "adSpot");
        if(!this.enabled) {
            return;
        }

        if(!this.ensureSdkInitialized()) {
            return;
        }

        try {
            AppLogger.verbose("AdManager showAdIfAvailable: " + specificSpot.getId() + "[" + specificSpot.getType() + "] on: " + activity.getComponentName().getClassName());
            long now = System.currentTimeMillis();
            // The same honey-time test as checkAdAvailable, inverted: the cool-down checks run
            // only once the wait is over.
            if(now - tmpLimiter.prefs.getLong(tmpLimiter.firstActivateTimeKey, now) > tmpLimiter.honeyTimeMillis) {
                String id = specificSpot.getId();
                if(!tmpLimiter.canRequestAd(specificSpot.getCoolDownTime(), id)) {
                    AppLogger.verbose("AdManager showAdIfAvailable: " + specificSpot.getId() + "[" + specificSpot.getType() + "] on: " + activity.getComponentName().getClassName() + " but cooling down");
                    if(listener != null) {
                        listener.onAdUnavailable();
                    }
                }
                else {
                    ExecutorService executor = ExecutorHolder.executor;
                    Pair[] params = new Pair[3];
                    params[0] = new Pair("spot", spotId);
                    params[1] = new Pair("adType", specificSpot.getType().toString());
                    params[2] = new Pair("adContainer", activity.getComponentName().getClassName());
                    // The request is logged to analytics with spot, type and container class
                    // before any source is consulted, so it is counted even when no ad follows.
                    Analytics.logEvent(activity, "ad", "request", params);
                    AdType adType = specificSpot.getType();
                    List sources = (List) this.adTypePriorities.get(adType);
                    if(sources == null) {
                        if(listener != null) {
                            listener.onAdUnavailable();
                        }
                    }
                    else {
                        for(AdSource source : (List<AdSource>) sources) {
                        }

                        AppLogger.verbose("AdManager showAdIfAvailable: " + specificSpot.getId() + "[" + specificSpot.getType() + "] on: " + activity.getComponentName().getClassName() + " none");
                        if(listener != null) {
                            listener.onAdUnavailable();
                        }

                        // Reported unavailable first; then a load for the type starts for a later
                        // call.
                        this.loadAd(adType);
                    }
                }
            }
            else {
                // Only logged; the listener gets no callback in this branch, nor when ads are
                // disabled or set-up fails.
                AppLogger.verbose("AdManager isAdAvailable: waiting for honey time");
            }
        }
        catch(Exception e) {
            AppLogger.error("AdManager showAdIfAvailable general exception", e);
            // Exceptions raised after the spot is resolved reach the listener as unavailable.
            if(listener != null) {
                listener.onAdUnavailable();
            }
        }
    }

    /** The next value of a counter kept with the ad limits (e.g. "key_saved_count"). */
    public final int nextCount(String key) {
        // Reads without writing: a stored 4 gives 5 and a missing key gives 1; saveCount must be
        // called to persist the value.
        return this.frequencyLimiter.prefs.getInt(key, 0) + 1;
    }

    public final void saveCount(String key, int count) {
        // apply() updates the in-memory preferences at once and writes to disk asynchronously.
        this.frequencyLimiter.prefs.edit().putInt(key, count).apply();
    }

    public static AdManager getInstance() {
        // May return null before an instance is assigned; enableAds checks for that.
        return instance;
    }

    public final boolean getEnable() {
        return this.enabled;
    }

    /**
     * Turns ads on for an eligible user (a free one) when the config enables them and the device
     * is not restricted, and off otherwise. Before the manager exists this is only logged.
     */
    public static void enableAds(boolean eligible) {
        AdManager manager = instance;
        if (manager == null) {
            AppLogger.warn("AdManager.enableAds ignored: manager is not initialized");
            return;
        }
        // All four must hold: eligible is true, the config is present, the config is enabled and
        // the device is not restricted; any false turns ads off.
        manager.enabled = eligible && globalConfig != null && globalConfig.isEnable() && !AdRestrictionUtils.isAdRestricted(manager.context);
    }
}
