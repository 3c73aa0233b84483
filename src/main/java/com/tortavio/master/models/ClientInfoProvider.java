/*
 * Keeps process-wide static caches of the signed-in user, token, membership, init data and device
 * info, backed by the userInfoPrefs preferences and by a content provider at
 * VipStatusAuthority.CONTENT_URI. Getters return the cached value at once. When it is missing or
 * past its TTL (3 s for membership, 5 s for init data), they post a BackgroundTask on the lazily
 * built handler or, for init data in the main process, query the provider directly. syncMembership
 * accepts a snapshot only if its provider timestamp is not older than membershipUpdatedAt. Login,
 * logout and membership changes push the new values into the StoreProvider store and recompute
 * whether ads are enabled.
 */
package com.tortavio.master.models;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import app.log.AppLogger;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

import app.mapping.MembershipObserver;

import com.tortavio.master.models.data.DeviceInfo;
import com.tortavio.master.models.data.GlobalAdConfig;
import com.tortavio.master.models.data.InitData;
import com.tortavio.master.models.data.Membership;
import com.tortavio.master.models.data.User;

import app.mapping.StoreProvider;

import app.mapping.BackgroundTask;
import app.mapping.LazyFactory;
import app.mapping.ListDispatchCall;

import lorbedex.VipStatusAuthority;

import app.permission.CommonUtils;
import app.permission.MembershipRefresher;
import app.permission.MembershipSnapshot;
import app.permission.MembershipStore;

import app.ads.AdRestrictionUtils;

import kotlin.ResultKt;

import app.ads.AdManager;

import kotlin.Result.Failure;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.List;

public final class ClientInfoProvider {
    /**
     * The instance is needed only for the instance method ip; every other member here is static.
     */
    public static final ClientInfoProvider INSTANCE = new ClientInfoProvider();
    /**
     * This shared instance reads and writes the user and membership JSON kept in userInfoPrefs.
     */
    public static final Gson gson = new Gson();
    /** 投递异步加载任务所用的 Handler（延迟创建） */
    public static final Lazy mainHandler;
    /** 最后一次权益刷新时间，用于 3s TTL 防抖 */
    public static volatile long lastMembershipCheck = 0L;
    /** Membership 加载状态缓存 */
    public static volatile boolean membershipLoaded = false;
    /** 当前登录用户（本地缓存） */
    public static User currentUser = null;
    /** 当前登录令牌（本地缓存） */
    public static String token = null;
    /** 当前权益信息（本地缓存 + Provider 最新值） */
    public static volatile Membership membership = null;
    /** 最近一次权益快照时间戳，用于避免旧数据覆盖新数据 */
    public static volatile long membershipUpdatedAt = 0L;
    /** 权益同步监听器（使用 applicationContext） */
    public static MembershipObserver contentObserver = null;
    /** 当前 HOOK 初始化配置（本地缓存 + Provider 最新值） */
    public static volatile InitData initData = null;
    /** init_data 的更新时间戳（来自 init_data_updated_at） */
    public static volatile long initDataUpdatedAt = 0L;
    /** 最近一次拉取 init_data 的时间，用于 5s TTL */
    public static volatile long lastInitFetch = 0L;
    /** 缓存当前设备信息 */
    public static DeviceInfo deviceInfo;
    static {
        // The handler is created on the first getValue call, not when the class loads.
        mainHandler = LazyKt.lazy(LazyFactory.handlerInstance);
    }

    /**
     * 客户信息转json
     */
    public static String deviceInfoToJson(DeviceInfo deviceInfo) {

        // This serializes with a fresh default Gson; a null argument produces the JSON text null.
        return new Gson().toJson
                (deviceInfo);
    }



    /**
     * 注册 membership 变化监听器（统一使用 applicationContext，仅注册一次）。
     */
    public static void registerMembershipObserver(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // contentObserver is static, so registration happens once per process, and later calls
        // with other contexts are ignored.
        if (contentObserver != null) return; // 已注册
        Context appContext = context.getApplicationContext();
        contentObserver = new MembershipObserver(appContext, (Handler) mainHandler.getValue(), 4);
        // With notifyForDescendants set to false, only changes reported for exactly this URI reach
        // the observer.
        appContext.getApplicationContext().getContentResolver().registerContentObserver(VipStatusAuthority.CONTENT_URI, false, contentObserver);
        // 注册后投递一次异步加载
        ((Handler) mainHandler.getValue()).post(new BackgroundTask(appContext, 1));
    }

    /**
     * 获取设备信息缓存（主进程使用）
     */
    public static DeviceInfo getDeviceInfo(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Device info is collected and published to the store once; after that, the same object is
        // returned whatever context is passed.
        if (deviceInfo == null) {
            deviceInfo = AdRestrictionUtils.collectDeviceInfo(context);
            StoreProvider.getStore().deviceInfoState.setValue(deviceInfo);
        }
        return deviceInfo;
    }

    /**
     * 获取当前应用的 init_data 配置（本地缓存 + Provider 最新值）。
     */
    public static InitData getInitData(Context context) {
        // A fetch happens when a context is given and either nothing is cached, or refresh is
        // allowed and at least 5000 ms have passed since lastInitFetch. For example, after a fetch
        // at 10,000 ms elapsed, a call at 14,000 returns the cache, while a call at 15,000
        // fetches.
        if (context != null && (initData == null || (CommonUtils.isRefreshAllowed(context) && SystemClock.elapsedRealtime() - lastInitFetch >= 5000L))) {
            if (CommonUtils.isMainProcess(context)){
                // In the main process the provider is queried synchronously on this thread, so
                // initData is already updated when this method returns.
                loadInitData(context);
            } else {
                // The time is stamped before posting, so calls within the next 5 s do not post
                // duplicate tasks while one is still pending.
                lastInitFetch = SystemClock.elapsedRealtime();
                Context appContext = context.getApplicationContext();
                ((Handler)mainHandler.getValue()).post((Runnable)new BackgroundTask(appContext, 0));
            }
        }
        // If nothing is cached yet, for example in another process whose task has not run, a new
        // default InitData is returned without being stored.
        InitData data = initData;
        if (data == null) {
            data = new InitData();
        }
        else {
            return data;
        }
        return data;
    }


    /**
     * 获取当前用户的 membership（本地缓存 + Provider 最新值）。
     * 缺字段/过期才查，带 3s TTL 防抖。
     */
    public static Membership getMembership(Context context) {
        // Without a context there is no loading and no refresh; the cached value, possibly null,
        // is returned.
        if (context == null) return membership;
        // On the first call in each process, the persisted JSON and its timestamp are read once;
        // after that, membershipLoaded stays true.
        if (!membershipLoaded) {
            String memberJson = context.getSharedPreferences("userInfoPrefs", 0).getString("membershipInfo", null);
            // A missing membershipInfo key leaves membership null.
            membership = memberJson != null ? (Membership) gson.fromJson(memberJson, Membership.class) : null;
            // 记录缓存写入时间
            membershipUpdatedAt = ((SharedPreferences) context.getSharedPreferences("userInfoPrefs", Context.MODE_PRIVATE)).getLong("membershipUpdatedAt", 0L);
            membershipLoaded = true;
            if (membership != null) {
                StoreProvider.getStore().setMembership(membership);
            }
        }
        // This runs on every call but only registers the first time, because of the guard in
        // registerMembershipObserver.
        registerMembershipObserver(context);

        // 缺权益或超过 3s 未检查才触发异步刷新
        if (!membershipLoaded || (CommonUtils.isRefreshAllowed(context) && SystemClock.elapsedRealtime() - lastMembershipCheck >= 3000L)) {
            // Stamping the time before posting means further calls within 3 s post no more tasks.
            lastMembershipCheck = SystemClock.elapsedRealtime();
            Context appContext = context.getApplicationContext();
            ((Handler)mainHandler.getValue()).post((Runnable)new BackgroundTask(appContext, 2));
        }
        return membership;
    }

    /**
     * HOOK初始化
     */
    public static void loadInitData(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        //查询提供者
        Context appContext = context.getApplicationContext();
        InitData parsedData = null;
        Object result;
        // A throwing provider call is captured as a Result failure and then handled the same way
        // as a missing bundle.
        try {
            result = appContext.getContentResolver().call(VipStatusAuthority.CONTENT_URI, "get_init_data", null, null);
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        Bundle voOrNull = (Bundle) (result instanceof Failure ? null : result);
        String body;
        if (voOrNull != null) {
            body = voOrNull.getString("init_data_json");
        } else {
            body = null;
        }
        long updatedAt = 0L;
        if (voOrNull != null) {
            updatedAt = voOrNull.getLong("init_data_updated_at", 0L);
        }
        if (body != null) {
            parsedData = (InitData) MembershipStore.json.fromJson(body, InitData.class);
        }
        // The time is stamped even when nothing came back, so a failed fetch is retried through
        // getInitData only after 5 s.
        lastInitFetch = SystemClock.elapsedRealtime();
        if (parsedData != null) {
            // The data is applied when either the provider timestamp changed or the content
            // differs by InitData.equals. Equal data with the same timestamp is skipped, so the
            // externals dispatch and the store update do not run again.
            if (updatedAt != initDataUpdatedAt || !parsedData.equals(initData)) {
                initDataUpdatedAt = updatedAt;
                applyInitData(parsedData);
            }
        } else if (initData == null) {
            // With no provider data and nothing cached, an empty InitData is installed, so
            // getInitData then retries only through the 5 s path.
            applyInitData(new InitData());
        }
        if (initData == null) {
           new InitData();
        }
    }

    /**
     * Keeps the init data the server answered where every process reads it (the provider's
     * get_init_data), then applies it here; the provider's time becomes the local one, so
     * loadInitData does not apply the same data again.
     */
    public static void saveInitData(Context context, InitData data) {
        Bundle extras = new Bundle();
        // The JSON is stored under init_data_json, the same key loadInitData reads back.
        extras.putString("init_data_json", MembershipStore.json.toJson(data));
        try {
            Bundle stored = context.getApplicationContext().getContentResolver().call(VipStatusAuthority.CONTENT_URI, "set_init_data", null, extras);
            // Taking the provider's timestamp means that a later loadInitData seeing the same time
            // and equal data skips it; a null reply resets the timestamp to 0.
            initDataUpdatedAt = stored != null ? stored.getLong("init_data_updated_at", 0L) : 0L;
        } catch (Throwable e) {
            // On failure, initDataUpdatedAt keeps its previous value, but the data is still
            // applied in this process below.
            AppLogger.error("ClientInfoProvider.saveInitData failed", e);
        }
        applyInitData(data);
    }

    /**
     * Replaces the cached initData, starts a ListDispatchCall for the externals list when one is
     * present, then publishes the data to the store. data must not be null, because getExternals
     * is called on it.
     */
    public static void applyInitData(InitData data) {
        initData = data;
        List<String> externals = data.getExternals();
        if (externals != null) {
            ListDispatchCall listCall = new ListDispatchCall(externals, null);
            EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
            CoroutineContext dispatchedCoroutine = CoroutineContextKt.newCoroutineContext(emptyContext, emptyContext);
            final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            // The default dispatcher is added only when the merged context holds no element under
            // ContinuationInterceptor.Key.
            if (dispatchedCoroutine != defaultDispatcher && dispatchedCoroutine.get(ContinuationInterceptor.Key) == null) {
                // The merged context starts empty, so Dispatchers.Default is added here and the
                // call runs off the caller's thread.
                dispatchedCoroutine = dispatchedCoroutine.plus(defaultDispatcher);
            }

            // Launched in GlobalScope with DEFAULT start, so applyInitData returns without
            // waiting, and no caller lifecycle cancels the work.
            BuildersKt.launch(GlobalScope.INSTANCE, dispatchedCoroutine, CoroutineStart.DEFAULT, listCall);
        }

        // The store is updated whether or not an externals list was present.
        StoreProvider.getStore().initDataState.setValue(data);
    }

    /**
     * 清理当前会话（注销），并统一更新外部托管信号。
     */
    public static void clearSession(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        currentUser = null;
        token = null;
        membership = null;
        // Setting membershipLoaded to true makes getMembership keep the null set here instead of
        // reading membershipInfo from preferences. Resetting lastMembershipCheck to 0 lets the
        // next getMembership post a refresh at once when refresh is allowed.
        membershipLoaded = true;
        lastMembershipCheck = 0L;

        SharedPreferences sp = context.getSharedPreferences("userInfoPrefs", Context.MODE_PRIVATE);
        // Putting null for a key in SharedPreferences removes that key.
        sp.edit().putString("token", null).putString("userInfo", null).apply();

        // 通过ContentProvider同步清理
        Context appContext = context.getApplicationContext();
        Object result;
        try {
            result = appContext.getContentResolver().call(VipStatusAuthority.CONTENT_URI, "clear_membership", null, null);
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        Bundle bundle = (Bundle) (result instanceof Failure ? null : result);
        // The provider's clear time becomes the local timestamp, so syncMembership rejects
        // snapshots older than the clear. A failed call sets it to 0.
        membershipUpdatedAt = bundle != null ? bundle.getLong("membership_updated_at", 0L) : 0L;

        StoreProvider.getStore().tokenState.setValue(null);
        StoreProvider.getStore().userState.setValue(null);
        StoreProvider.getStore().setMembership(null);
        // With both user and membership cleared, the user counts as free, so ads turn on when the
        // global switch is on and ads are not restricted.
        updateAdsEnabled(context, null);
    }

    /**
     * 判断当前是否登录。
     */
    public static boolean isLoggedIn(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        return getUser(ctx) != null;
    }

    public static User getUser(Context context) {
        // A loaded user is returned without touching preferences. While the stored user is absent,
        // preferences are read again on every call.
        if (currentUser != null || context == null) return currentUser;

        String userJson = context.getSharedPreferences("userInfoPrefs", 0).getString("userInfo", null);
        currentUser = userJson != null ? (User) gson.fromJson(userJson, User.class) : null;

        StoreProvider.getStore().userState.setValue(currentUser);

        return currentUser;
    }

    /**
     * 获取当前登录 token（如果为空会从本地持久化读取）。
     */
    public static String getToken(Context context) {
        // Same pattern as getUser: a null stored token means preferences are read again on each
        // call.
        if (token == null && context != null) {
            SharedPreferences sp = context.getSharedPreferences("userInfoPrefs", 0);
            token = sp.getString("token", null);

            StoreProvider.getStore().tokenState.setValue(token);
        }
        return token;
    }

    /**
     * 处理权益变更信号：读取最新快照，若比本地更新则覆盖并同步广告开关。
     */
    public static void syncMembership(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        MembershipSnapshot snapshot = MembershipStore.getSnapshot(context);
        // The check time is stamped even when the snapshot is rejected, which restarts the 3 s
        // debounce in getMembership.
        lastMembershipCheck = SystemClock.elapsedRealtime();
        // For example, with a local timestamp of 1000, a snapshot at 900 is rejected, one at 1000
        // with equal membership is skipped, and one at 1000 with a different membership is
        // applied.
        if (snapshot.success && snapshot.updatedAt >= membershipUpdatedAt
                && (snapshot.updatedAt != membershipUpdatedAt || !Intrinsics.areEqual(snapshot.membership, membership))) {
            membershipUpdatedAt = snapshot.updatedAt;
            membership = snapshot.membership;
            membershipLoaded = true;
            StoreProvider.getStore().setMembership(membership);
            updateAdsEnabled(context, membership);
        }
    }


    /**
     * 保存登录用户信息，并刷新基本的登录标识。
     */
    public static void saveLogin(Context context, User userInfo,String jwt , Membership memberShip) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userInfo, "user");
        Intrinsics.checkNotNullParameter(jwt, "token");
        Intrinsics.checkNotNullParameter(memberShip, "membership");

        // 记录旧的权益，用于判断是否变化
        final Membership oldMem = ClientInfoProvider.membership;
        // 保存数据
        currentUser = userInfo;
        token = jwt;
        membership = memberShip;
        membershipLoaded = true;

        SharedPreferences sp = context.getSharedPreferences("userInfoPrefs", 0);
        sp.edit()
                .putString("token", jwt)
                .putString("userInfo", gson.toJson(userInfo))
                .apply();

        StoreProvider.getStore().tokenState.setValue(jwt);
        StoreProvider.getStore().userState.setValue(userInfo);

        // The timestamp returned by MembershipStore becomes the local one, so a later snapshot
        // with the same time and equal content is ignored.
        long updatedAt = MembershipStore.saveMembership(context, memberShip);
        membershipUpdatedAt = updatedAt;
        lastMembershipCheck = SystemClock.elapsedRealtime();

        StoreProvider.getStore().setMembership(memberShip);
        //  同步 ads 开关（按新的会员信息）
        updateAdsEnabled(context, memberShip);

        // 权益有变化时启动刷新
        if (oldMem != null && oldMem.equals(memberShip)) {
            return;
        }
        MembershipRefresher.INSTANCE.start(context);
    }



    public final boolean ip(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        return ctx.getSharedPreferences("userInfoPrefs", Context.MODE_PRIVATE).getBoolean("ip", false);
    }

    public static void setStep2XiaomiEnabled(Context ctx, boolean enabled) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        // Unlike the other flags here, this one lives in the Basic preferences file, not
        // userInfoPrefs.
        ctx.getSharedPreferences("Basic", Context.MODE_PRIVATE)
                .edit().putBoolean("step2_xiaomi", enabled).apply();
    }

    public static boolean isPrivacyAgreed(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        return ctx.getSharedPreferences("userInfoPrefs", Context.MODE_PRIVATE).getBoolean("privacyAgreed", false);
    }


    /**
     * Only a VIP membership can be active; a null or non-VIP one is never active.
     */
    public static boolean isMembershipActive(Membership membership) {
        if (membership == null || !membership.isVip()) return false;
        long exp = membership.getVipExpireDate();
        if (exp <= 0) {
            // 无过期概念，视为有效
            return true;
        }
        long nowMs = System.currentTimeMillis();
        // The expiry is compared as seconds: an exp of 1,700,000,000 becomes 1,700,000,000,000 ms
        // before being compared with the current epoch milliseconds.
        return exp * 1000L > nowMs; // 未到期
    }

    /**
     * 会员是否“有效”：读取当前权益并判断是否过期。
     */
    public static boolean hasActiveMembership(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        // getMembership may post a background refresh, but the answer here uses the value cached
        // at the time of the call.
        Membership m = getMembership(ctx);
        return isMembershipActive(m);
    }

    /**
     * 统一更新广告开关：根据登录情况和权益状态决定是否显示广告。
     * 逻辑：免费用户（未登录或无有效权益）且广告总开关开启、广告未受限 => enable = true；否则 false。
     * 仅在主进程且广告管理器已初始化时生效。
     */
    public static void updateAdsEnabled(Context context, Membership membership) {
        if (!CommonUtils.isMainProcess(context)) return; // 非主进程不管理广告
        if (AdManager.instance != null) {
            boolean isFree = isFreeUser(context , membership);
            AdManager manager = AdManager.instance;
            if (manager == null) {
                AppLogger.warn("AdManager.enableAds ignored: manager is not initialized");
                return;
            }
            // Restriction is checked against the manager's own context, not the context passed in.
            boolean restricted = AdRestrictionUtils.isAdRestricted(manager.context);

            boolean enable;
            if (isFree) {
                // 免费用户：仅当广告总开关开启且未限制广告时才启用广告
                GlobalAdConfig config = AdManager.globalConfig;
                // For example, a free user with the global switch on and no restriction gets ads.
                // A VIP, a switched-off config, or a restriction each result in false.
                enable = config.isEnable() && !restricted;
            } else {
                enable = false; // VIP 关闭广告
            }
            manager.enabled = enable;
        }
    }

    /**
     * 返回是否“免费用户”判断：
     *  - 未登录 => 免费
     *  - 已登录但 membership 为空 或 不是有效 VIP => 免费
     */
    public static boolean isFreeUser(Context context, Membership membership) {
        Intrinsics.checkNotNullParameter(context, "context");
        // With a null membership, the answer depends only on login: a logged-in user without a
        // membership object is not counted as free.
        if (membership == null) {
            return !isLoggedIn(context);
        }
        // When a membership is given, login state is ignored, and the user is free exactly when
        // that membership is not active.
        return !isMembershipActive(membership);
    }

    // The names the screens call the accessors above by.

    public static boolean isSignedIn(Context ctx) {
        return isLoggedIn(ctx);
    }

    public static boolean isLoggedInNetwork(Context ctx) {
        return isLoggedIn(ctx);
    }

    /** Whether ads apply to this user (a free user). */
    public static boolean shouldShowAds(Context context, Membership membership) {
        return isFreeUser(context, membership);
    }

    /** Whether ads apply to this user (a free user). */
    public static boolean disableAdsForDebugging(Context context, Membership membership) {
        return isFreeUser(context, membership);
    }

    public static boolean isPrivileged(Context ctx) {
        return hasActiveMembership(ctx);
    }

    public static InitData getInstance(Context context) {
        return getInitData(context);
    }

    public static void setStep2Xiaomi(Context ctx, boolean enabled) {
        setStep2XiaomiEnabled(ctx, enabled);
    }

    /**
     * Reads the membership again from what the server last answered (the provider's snapshot),
     * so that isCheckPassed reports the current state.
     */
    public static void refreshStatus(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // getMembership runs first so that the persisted timestamp is loaded and the observer
        // registered. syncMembership then compares the snapshot against that timestamp
        // synchronously.
        getMembership(context);
        syncMembership(context);
    }

    /**
     * The input server's check: passed only while the membership the server stored for this
     * account is an active VIP one. Nothing here grants it.
     */
    public static boolean isCheckPassed(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // This reads the static field without loading anything. In a process where nothing has set
        // membership yet, it is null and the check fails.
        return isMembershipActive(membership);
    }
}
