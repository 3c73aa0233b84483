/*
 * Runs one of two float actions chosen by the action code. Code 0 appends a new non-default scene
 * to the shared scene list, stores it in the loaded config, logs it and refreshes the keymap
 * float. Any other code applies the selected resolution settings using the view's context.
 */
package app.overlay;

import android.content.Context;
import android.view.View;

import app.tls.Analytics;
import com.tortavio.base.mapping.MappingConfigData;
import com.tortavio.base.mapping.SceneData;
import app.log.AppLogger;
import app.mapping.ResolutionSettings;

import java.util.ArrayList;
import java.util.Collection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import com.google.gson.Gson;

public final class SceneAddAction extends Lambda implements Function0 {
    public final View view;
    public final int action;

    public SceneAddAction(View view, int action) {
        super(0);
        this.view = view;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        View view = this.view;
        switch (this.action) {
            case 0: {
                SceneData sceneData = new SceneData();
                // toMutableList gives a new list, so the added scene reaches SceneManager only
                // through setScenes with the whole list.
                ArrayList list = (ArrayList) CollectionsKt.toMutableList((Collection) SceneManager.scenes);
                // Example: if firstFreeSceneNumber returns 3 for the current list, the new scene
                // is named "Scene3".
                sceneData.sceneName = "Scene" + OverlayHelper.firstFreeSceneNumber(list);
                sceneData.isDefault = false;
                list.add(sceneData);
                SceneManager.setScenes(list);
                MappingConfigData config = SceneManager.config;
                // With no config loaded, the scene still lands in SceneManager but is not written
                // to a config, logged or refreshed.
                if (config != null) {
                    config.scenes = list;
                    Analytics.logEvent(view.getContext(), "float", "scene_action", "add");
                    // A failed refresh only logs an error; the scene stays added.
                    if (!Analytics.getInstance().refreshFloat("L6KeymapContainer")) {
                        AppLogger.error("Add scene failure");
                    }
                }
                break;
            }
            default: {
                Gson gsonHelper = ResolutionSettings.gson;
                Context applicationContext = view.getContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getContext(...)");
                ResolutionSettings.applySelected(applicationContext);
                break;
            }
        }
        return unit;
    }

}
