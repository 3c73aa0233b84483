/*
 * Bundles several unrelated UI actions into one no-argument task chosen by an integer action code.
 * The host and payload fields hold whatever objects that code needs, and each branch casts them on
 * use. Codes 0 to 9 copy the active scene, toggle aiming or cast mode, position zoom, start
 * cloud-mapping sync calls, or show the app-open ad. Any other code resolves the proxy list for an
 * OkHttp address. A code paired with host or payload objects of the wrong types fails with
 * ClassCastException when invoked.
 */
package app.overlay;

import android.content.Context;
import android.view.View;

import app.ads.AdManager;
import app.tls.Analytics;
import com.tortavio.base.mapping.MappingConfigData;
import com.tortavio.base.mapping.SceneData;
import com.tortavio.base.mapping.Shortcut;
import com.tortavio.base.mapping.key.Moba;
import com.tortavio.base.mapping.key.MobaMode;
import com.tortavio.base.mapping.key.ZoomIo;
import com.tortavio.base.mapping.key.ZoomPositionType;
import com.tortavio.base.mapping.key.cmd.AimingModeCommand;
import com.tortavio.base.mapping.key.cmd.MacroCommandAimingType;
import com.tortavio.base.model.AppValue;
import com.tortavio.base.utils.JsonUtils;
import com.bravora.master.AppDetailSettingsActivity;
import com.bravora.master.CloudMappingFilesActivity;
import com.bravora.master.InitLambda;
import com.bravora.master.SplashActivity;
import com.tortavio.master.models.data.MappingConfigResponse;
import com.tortavio.master.models.data.PresetMappingConfigResponse;
import app.log.AppLogger;
import app.macro.ui.MacroCommandAdapter;
import app.mapping.ContextPackageCall;
import app.mapping.ContextTotalCall;
import app.mapping.PackageMappingCoroutine;
import app.mapping.SyncViewModel;
import app.observer.DispatchHolder;
import app.tap.ui.ActionDispatcher;

import java.net.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import com.google.gson.Gson;
import okhttp3.Address;
import okhttp3.HttpUrl;
import okhttp3.internal.Util;

public final class UiActionTask extends Lambda implements Function0 {
    public final int action;
    public final Object payload;
    public final Object host;

    /**
     * Convenience constructor fixed to code 4, with the view as host and the zoom settings as
     * payload.
     */
    public UiActionTask(View view, ZoomIo io) {
        super(0);
        this.action = 4;
        this.payload = io;
        this.host = view;
    }

    /**
     * Used by the default branch, with an HttpUrl as payload and an Address as host. A URL with no
     * host, or a selector returning null or an empty list, yields a single NO_PROXY entry.
     */
    public List resolveProxies() {
        URI uri = ((HttpUrl) payload).uri();
        if (uri.getHost() == null) {
            return Util.immutableListOf(new Proxy[]{Proxy.NO_PROXY});
        }
        List<Proxy> proxies;
        List selected = proxies = ((Address) host).proxySelector().select(uri);
        Collection<Proxy> collection = (Collection) proxies;
        if (collection != null && !collection.isEmpty()) {
            // Wraps the selector's proxies in an immutable list.
            return Util.toImmutableList(selected);
        }
        return Util.immutableListOf(new Proxy[]{Proxy.NO_PROXY});
    }

    @Override
    public final Object invoke() {
        int i = 0;
        Unit result = null;
        switch (this.action) {
            case 0: {
                // Case 0 copies the active scene, found by matching each sceneName against
                // SceneManager.sceneName; the first match wins.
                String activeSceneName = SceneManager.sceneName;
                ArrayList list = (ArrayList) CollectionsKt.toMutableList((Collection) SceneManager.scenes);
                Iterator iterator = list.iterator();
                Object found;
                // The loop leaves found null when no scene matches.
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                } while (!Intrinsics.areEqual(((SceneData) found).sceneName, activeSceneName));
                SceneData scene = (SceneData) found;
                Unit unit = Unit.INSTANCE;
                if (scene != null) {
                    Class<SceneData> cls = SceneData.class;
                    Gson gson = JsonUtils.instance.gson;
                    // A Gson round trip gives a deep copy, so changing the copy leaves the
                    // original scene untouched. The copy's shortcut is then replaced with an empty
                    // one.
                    SceneData copy = (SceneData) gson.fromJson(gson.toJson(scene), cls);
                    copy.shortcut = new Shortcut("", "");
                    String sceneDescription = scene.sceneDescription;
                    View view = (View) host;
                    String description;
                    // A null or empty description falls back to a display name derived from the
                    // scene name.
                    if (sceneDescription != null && sceneDescription.length() != 0) {
                        description = scene.sceneDescription;
                    } else {
                        Context context = view.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        String sceneName = scene.sceneName;
                        Intrinsics.checkNotNullExpressionValue(sceneName, "sceneName");
                        description = OverlayHelper.sceneDisplayName(context, sceneName);
                    }
                    // The free number is taken from the list before the copy is added. Example: if
                    // it returns 4, the copy is named "Scene4".
                    int sceneNumber = OverlayHelper.firstFreeSceneNumber(list);
                    Context context = ((KeymapContainer) this.payload).context;
                    // The copy's description is the source description plus a space and a string
                    // read from the KeymapContainer's context.
                    copy.sceneDescription = description + " " + (context != null ? context.getString(2131886290) : null);
                    copy.sceneName = "Scene" + sceneNumber;
                    copy.isDefault = false;
                    list.add(copy);
                    SceneManager.setScenes(list);
                    MappingConfigData config = SceneManager.config;
                    // result is set only when a config exists. So both a missing scene and a
                    // missing config log the verbose message below, though in the second case the
                    // copy stays in SceneManager.
                    if (config != null) {
                        config.scenes = list;
                        Context viewContext = view.getContext();
                        Intrinsics.checkNotNullExpressionValue(viewContext, "getContext(...)");
                        Analytics.logEvent(viewContext, "float", "scene_action", "copy");
                        if (!Analytics.getInstance().refreshFloat("L6KeymapContainer")) {
                            AppLogger.error("Copy scene failure");
                        }
                        result = unit;
                    }
                }
                if (result == null) {
                    AppLogger.verbose("No active scene found to copy");
                }
                return unit;
            }
            // Case 1 turns aiming off on the command in host and shows the adapter's option view
            // (0 is View.VISIBLE).
            case 1:
                ((AimingModeCommand) this.host).aimingType = MacroCommandAimingType.Off;
                ((MacroCommandAdapter) this.payload).optionView.setVisibility(0);
                return Unit.INSTANCE;
            // Case 2 sets the Moba's cast mode to Targeted, then runs the UiActionTask held in
            // payload.
            case 2:
                ((Moba) this.host).castMode = MobaMode.Targeted;
                ((UiActionTask) this.payload).invoke();
                return Unit.INSTANCE;
            // Case 3 shows the host view only when the Moba's cast mode is Targeted (i is still 0,
            // View.VISIBLE) and hides it with 8, View.GONE, otherwise; a null view is skipped.
            case 3: {
                View view = (View) this.host;
                if (view != null) {
                    view.setVisibility(((Moba) this.payload).castMode != MobaMode.Targeted ? 8 : i);
                }
                return Unit.INSTANCE;
            }
            // Case 4 sets the zoom position type to Mouse before applying the settings to the host
            // view.
            case 4: {
                ZoomPositionType type = ZoomPositionType.Mouse;
                ZoomIo io = (ZoomIo) this.payload;
                io.positionType = type;
                ActionDispatcher.applyZoomPosition((View) this.host, io);
                return Unit.INSTANCE;
            }
            // Cases 5 to 8 start sync work on the activity's view model. If the view model or app
            // is unset, they raise Kotlin's uninitialized-property exception instead of returning.
            case 5: {
                AppDetailSettingsActivity appDetailSettingsActivity = (AppDetailSettingsActivity) this.host;
                SyncViewModel syncViewModel = appDetailSettingsActivity.mappingViewModel;
                if (syncViewModel != null) {
                    int id = ((MappingConfigResponse) this.payload).getId();
                    // Launched in the view model's scope, so the work is cancelled when the view
                    // model is cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(syncViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContextTotalCall(syncViewModel, appDetailSettingsActivity, id, null));
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
                throw null;
            }
            case 6: {
                AppDetailSettingsActivity appDetailSettingsActivity3 = (AppDetailSettingsActivity) this.host;
                SyncViewModel syncViewModel3 = appDetailSettingsActivity3.mappingViewModel;
                if (syncViewModel3 != null) {
                    String uuid = ((PresetMappingConfigResponse) this.payload).getUuid();
                    // Case 6 calls clearUuidData directly with the preset's uuid and the app's
                    // package name, without launching a coroutine here.
                    AppValue appValue = appDetailSettingsActivity3.app;
                    if (appValue != null) {
                        syncViewModel3.clearUuidData(appDetailSettingsActivity3, uuid, appValue.packageName);
                        return Unit.INSTANCE;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("app");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
                throw null;
            }
            case 7: {
                AppDetailSettingsActivity appDetailSettingsActivity4 = (AppDetailSettingsActivity) this.host;
                SyncViewModel syncViewModel4 = appDetailSettingsActivity4.mappingViewModel;
                if (syncViewModel4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
                    throw null;
                } else if (appDetailSettingsActivity4.app != null) {
                    AppValue appValue = appDetailSettingsActivity4.app;
                    // Here the payload is a String, passed along with the app's name and package
                    // name.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(syncViewModel4), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PackageMappingCoroutine(syncViewModel4, appDetailSettingsActivity4, (String) this.payload, appValue.appName, appValue.packageName, null));
                    return Unit.INSTANCE;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("app");
                    throw null;
                }
            }
            // Case 8 performs the same id-based launch as case 5, but from the cloud mapping
            // activity and with ContextPackageCall.
            case 8: {
                CloudMappingFilesActivity cloudMappingFilesActivity = (CloudMappingFilesActivity) this.host;
                SyncViewModel syncViewModel5 = cloudMappingFilesActivity.mappingViewModel;
                if (syncViewModel5 != null) {
                    int id3 = ((MappingConfigResponse) this.payload).getId();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(syncViewModel5), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContextPackageCall(syncViewModel5, cloudMappingFilesActivity, id3, null));
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mappingViewModel");
                throw null;
            }
            // Case 9 tries to show the app-open ad. Any Exception is logged and execution
            // continues to the init callback below. Any other Throwable runs the init callback
            // before being rethrown, so the payload is invoked on every outcome.
            case 9:
                try {
                    AdManager adManager = AdManager.instance;
                    if (adManager == null) {
                        // A missing AdManager becomes an IllegalStateException, which the catch
                        // below logs.
                        throw new IllegalStateException("AdManager is not initialized, call initialize() first.");
                    }
                    adManager.showAdIfAvailable("app_open_spot", (SplashActivity) this.host, new DispatchHolder(12, (InitLambda) this.payload));
                    AppLogger.verbose("AdManager SplashAd no show");
                } catch (Exception e) {
                    AppLogger.error("AdManager SplashAd exception in showAdIfAvailable", e);
                } catch (Throwable th) {
                    ((InitLambda) this.payload).invoke();
                    throw th;
                }
                ((InitLambda) this.payload).invoke();
                return Unit.INSTANCE;
            // Every code outside 0 to 9, including negative ones, falls through to proxy
            // resolution, which returns a List rather than Unit.
            default:
                return resolveProxies();
        }
    }

    /**
     * General constructor. The host and payload must have the types that the chosen action code
     * casts them to.
     */
    public UiActionTask(Object host, int action, Object payload) {
        super(0);
        this.action = action;
        this.host = host;
        this.payload = payload;
    }

}
