/*
 * Static holder of the loaded mapping config, its scenes and the selected scene name, shared by
 * the overlay. Every change through setScenes, setSceneName or switchScene posts a
 * BackgroundSettingsTask to the main looper: kind 0 for regular listeners and kind 1 for pending
 * ones. Nothing is posted while notifyEnabled is off. Lookups match scenes by name, so with
 * duplicate names the first scene wins.
 */
package app.overlay;

import android.os.Handler;
import android.os.Looper;

import com.tortavio.base.mapping.MappingConfigData;
import com.tortavio.base.mapping.SceneData;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * The scenes of the current mapping file and the selected scene. Listeners get (scenes, sceneName)
 * on the main thread after each change; pendingScenes listeners get (pendingTarget, pendingName).
 */
public final class SceneManager {
    public static MappingConfigData config;
    public static volatile boolean configLoaded;
    public static ArrayList<SceneData> scenes = new ArrayList<>();
    public static String sceneName = "Scene";
    public static final ArrayList<Function2> listeners = new ArrayList<>();
    public static final ArrayList<Function2> pendingScenes = new ArrayList<>();
    public static Object pendingTarget;
    public static String pendingName;
    public static boolean notifyEnabled = true;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private SceneManager() {
    }

    /** The scene named sceneName, or null. */
    public static SceneData getCurrentScene() {
        for (SceneData scene : scenes) {
            // A scene with a null name never matches, even when sceneName is null.
            if (scene.sceneName != null && scene.sceneName.equals(sceneName)) {
                return scene;
            }
        }
        return null;
    }

    public static SceneData currentScene() {
        return getCurrentScene();
    }

    public static SceneData create() {
        return getCurrentScene();
    }

    public static void setScenes(List<SceneData> list) {
        // An ArrayList is kept as it is, so the caller's later edits to it show up here; any other
        // list is copied.
        scenes = list instanceof ArrayList ? (ArrayList<SceneData>) list : new ArrayList<>(list);
        notifyListeners();
    }

    public static void setSceneName(String name) {
        sceneName = name;
        notifyListeners();
    }

    /** Selects the scene the engine switched to and tells the pending listeners. */
    public static void switchScene(String name) {
        // switchScene posts two notifications, the regular one from setSceneName and then the
        // pending one, and pendingTarget points at the current scene list.
        setSceneName(name);
        pendingTarget = scenes;
        pendingName = name;
        if (notifyEnabled) {
            mainHandler.post(new BackgroundSettingsTask(1));
        }
    }

    /**
     * While notifyEnabled is false, changes are still stored, but no listener is told.
     */
    private static void notifyListeners() {
        if (notifyEnabled) {
            mainHandler.post(new BackgroundSettingsTask(0));
        }
    }
}
