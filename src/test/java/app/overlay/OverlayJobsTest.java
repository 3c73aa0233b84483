/*
 * Tests the overlay's work in one process without CoreService. setUp() points the shared
 * KeymapContainer at the game, dismisses any floats, clears the session and loads a one-scene
 * config into SceneManager's static fields. The tests then call the container, the bridge handler,
 * MappingViewBinder and the click listeners directly, and check the floats by tag, the
 * SceneManager state and the user.json on disk. Because of the cleared session, the user is not a
 * member unless a test signs up.
 */
package app.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import app.bridge2.BridgeClientHandler;

import com.bravora.master.R;
import com.bravora.master.WithApiStandIn;
import com.lzf.easyfloat.EasyFloat;
import com.tortavio.base.mapping.MappingConfigData;
import com.tortavio.base.mapping.MappingData;
import com.tortavio.base.mapping.MappingValidResult;
import com.tortavio.base.mapping.SceneData;
import com.tortavio.base.mapping.Shortcut;
import com.tortavio.base.mapping.TriggerType;
import com.tortavio.base.mapping.key.Aiming;
import com.tortavio.base.mapping.key.FourWaySwipe;
import com.tortavio.base.mapping.key.Info;
import com.tortavio.base.mapping.key.MobaCancel;
import com.tortavio.base.mapping.key.Tap;
import com.tortavio.base.utils.FileUtils;
import com.tortavio.master.MappingManager;
import com.tortavio.master.models.ClientInfoProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The floating overlay's jobs, each run through the app's own entry: the overlay build that the
 * engine's "showFloat" starts (label container, keymap canvas, bar), the bar's keymap tab, the
 * mapping conflict rules, saving an edited mapping, adding a scene and the membership gate.
 */
@RunWith(RobolectricTestRunner.class)
public class OverlayJobsTest extends WithApiStandIn {
    /**
     * Package name shared with OverlayEditorsTest, which uses it as the folder name under keymaps.
     */
    static final String GAME = "com.example.game";

    Application app;
    KeymapContainer container;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        container = KeymapContainer.getInstance();
        container.context = app;
        container.packageName = GAME;
        container.appName = "Game";
        container.setKeymapMode(false);
        OverlayHelper.dismissFloats(container.floats);
        ClientInfoProvider.clearSession(app);
        // Deleting user.json lets the tests show whether a save wrote anything, because
        // loadMappingConfig then returns null.
        new java.io.File(FileUtils.getInstance().resolvePath("keymaps", GAME, "user.json")).delete();
        MappingConfigData config = new MappingConfigData();
        SceneData scene = new SceneData();
        scene.sceneName = "Scene1";
        scene.isDefault = true;
        scene.mappings.add(tap("a"));
        config.scenes.add(scene);
        // Setting config, the scene list and the current name keeps SceneManager's three static
        // fields consistent with one another.
        SceneManager.config = config;
        SceneManager.setScenes(config.scenes);
        SceneManager.setSceneName("Scene1");
    }

    @After
    public void tearDown() {
        OverlayHelper.dismissFloats(container.floats);
        ClientInfoProvider.clearSession(app);
        // Runs the work queued by dismissing the floats, so it does not spill into the next test.
        ShadowLooper.idleMainLooper();
    }

    // The overlay build, the keymap canvas and the bar; the bar's keymap tab.

    @Test
    public void startBuildsKeymapCanvasAndBarAndTheKeymapTabShowsTheCanvas() {
        // start() builds the label container, the keymap canvas and the bar. The bar appears last,
        // so the test waits for it.
        container.start();
        waitFor(() -> EasyFloat.getFloatView("L6Bar") != null);
        View canvas = EasyFloat.getFloatView("L6KeymapContainer");
        assertNotNull("no keymap canvas", canvas);
        assertNotNull(canvas.findViewById(R.id.keymapContainer));
        assertFalse("the canvas waits hidden for the keymap tab", EasyFloat.isShow("L6KeymapContainer"));
        assertNotNull(EasyFloat.getFloatView("L6LabelContainer"));
        // The container counts as built for its own current generation.
        assertTrue(container.isUpToDateFor(container.getGeneration()));

        View bar = EasyFloat.getFloatView("L6Bar");
        // Opening the keymap tab switches the container into keymap mode. This shows the canvas,
        // hides the label container and shows the llTouchFullscreen control.
        bar.findViewById(R.id.llTouchButtons).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(container.getKeymapMode());
        assertTrue(EasyFloat.isShow("L6KeymapContainer"));
        assertFalse(EasyFloat.isShow("L6LabelContainer"));
        assertEquals(View.VISIBLE, bar.findViewById(R.id.llTouchFullscreen).getVisibility());
    }

    @Test
    public void barScenesTabTogglesTheScenesPanel() {
        container.start();
        waitFor(() -> EasyFloat.getFloatView("L6Bar") != null);
        View scenesButton = EasyFloat.getFloatView("L6Bar").findViewById(R.id.btn_scenes);

        // The first click opens the scenes panel and makes it the current tag. The second click
        // hides it and resets the tag to "".
        scenesButton.performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull("no scenes panel", EasyFloat.getFloatView("L6EditScenes"));
        assertTrue(EasyFloat.isShow("L6EditScenes"));
        assertEquals("L6EditScenes", container.getCurrentTag());

        scenesButton.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(EasyFloat.isShow("L6EditScenes"));
        assertEquals("", container.getCurrentTag());
    }

    @Test
    public void engineShowFloatLoadsTheGamesMappingsAndBuildsTheOverlayAndHideHidesIt() {
        // The config is written to user.json, and then SceneManager and packageName are emptied,
        // so only the "showFloat" event can load them back.
        MappingManager.saveUserMapping(GAME, SceneManager.config);
        SceneManager.config = null;
        SceneManager.setScenes(new ArrayList<>());
        container.packageName = "";
        BridgeClientHandler engine = BridgeClientHandler.instance;
        // Marks the handler as connected, because no socket is opened in this test.
        engine.connected = true;

        engine.receiveData(floatState("Show"));
        waitFor(() -> EasyFloat.getFloatView("L6Bar") != null);
        assertEquals(GAME, container.packageName);
        assertEquals("Scene1", SceneManager.getCurrentScene().sceneName);
        assertNotNull(EasyFloat.getFloatView("L6KeymapContainer"));
        assertTrue(EasyFloat.isShow("L6Bar"));

        engine.receiveData(floatState("Hide"));
        waitFor(() -> !EasyFloat.isShow("L6Bar"));
        // A "Hide" state hides the bar but keeps its float, so a later "Show" can reuse it.
        assertNotNull("hidden, not dismissed", EasyFloat.getFloatView("L6Bar"));
    }

    /**
     * Builds the JSON text of a "showFloat" event for GAME, with the state inserted as given.
     */
    static String floatState(String state) {
        return "{\"event\":\"showFloat\",\"packageName\":\"" + GAME
                + "\",\"appName\":\"Game\",\"state\":\"" + state + "\",\"adState\":\"NotShow\"}";
    }

    // Mapping conflict rules.

    @Test
    public void validateMappingFindsShortcutClashesAndASecondTwoMotionSwipe() {
        Aiming aiming = new Aiming();
        aiming.shortcut = key("q");
        Tap sameKey = tap("q");
        // The mapping being checked comes first and the existing mapping second. On a clash the
        // result has code -101, the conflict message and the existing mapping.
        MappingValidResult clash = MappingViewBinder.validateMapping(app, aiming, sameKey);
        assertEquals(-101, clash.code);
        assertEquals(app.getString(R.string.shortcut_conflict), clash.message);
        assertSame(sameKey, clash.conflict);

        Tap longPress = tap("q");
        longPress.shortcuts.get(0).triggerType = TriggerType.Long;
        // Aiming also compares trigger types, so a long press on the same key "q" does not clash
        // and the result is 0.
        assertEquals("aiming compares the trigger type too", 0,
                MappingViewBinder.validateMapping(app, aiming, longPress).code);

        MobaCancel cancel = new MobaCancel();
        cancel.shortcuts.add(key("q"));
        // Other types compare only key and modifier, so the same long press does clash with
        // MobaCancel.
        assertEquals("other types compare key and modifier", -101,
                MappingViewBinder.validateMapping(app, cancel, longPress).code);
        assertEquals(0, MappingViewBinder.validateMapping(app, cancel, tap("w")).code);

        FourWaySwipe first = new FourWaySwipe();
        first.isTwoMotion = true;
        FourWaySwipe second = new FourWaySwipe();
        second.isTwoMotion = true;
        MappingValidResult twice = MappingViewBinder.validateMapping(app, second, first);
        // A second two-motion FourWaySwipe gives -102 and names no conflicting mapping.
        assertEquals(-102, twice.code);
        assertNull(twice.conflict);
        first.isTwoMotion = false;
        // Once the first swipe is no longer two-motion, the second is accepted with 0.
        assertEquals(0, MappingViewBinder.validateMapping(app, second, first).code);
    }

    // Saving an edited mapping.

    @Test
    public void saveMappingChangeWritesTheSceneToUserJson() {
        SceneData scene = SceneManager.getCurrentScene();
        MappingData old = scene.mappings.get(0);
        Tap edited = tap("b");
        View editor = new View(app);

        // Replaces old with edited in the current scene, writes the config to user.json and marks
        // the container as pending.
        MappingViewBinder.saveMappingChange(old, edited, editor, app);

        assertEquals(1, scene.mappings.size());
        // The edited mapping takes the old one's place, so the list still has one entry and it is
        // the very same object.
        assertSame(edited, scene.mappings.get(0));
        MappingConfigData saved = FileUtils.getInstance().loadMappingConfig(GAME, "user.json");
        assertNotNull("user.json not written", saved);
        assertEquals("Scene1", saved.scenes.get(0).sceneName);
        assertEquals(1, saved.scenes.get(0).mappings.size());
        assertEquals("b", saved.scenes.get(0).mappings.get(0).shortcuts.get(0).keyName);
        assertTrue(container.getPending());
    }

    @Test
    public void sceneInfoIsDrawnOnTheCanvasAndSavedOnTheSceneNotAmongItsKeys() {
        Info info = new Info();
        info.description = "Hold W to run";
        SceneManager.getCurrentScene().info = info;
        container.start();
        waitFor(() -> EasyFloat.getFloatView("L6Bar") != null);
        // The info panel on the canvas is found by its tag, which is the Info object itself.
        assertNotNull("no info panel", EasyFloat.getFloatView("L6KeymapContainer").findViewWithTag(info));

        View editor = new View(app);
        android.widget.Button save = new android.widget.Button(app);
        // The Info is passed as both the old and the new mapping, because it is edited in place.
        new ShowOverlayClickListener(app, editor, save, info, info, false).onClick(save);
        ShadowLooper.idleMainLooper();
        SceneData saved = FileUtils.getInstance().loadMappingConfig(GAME, "user.json").scenes.get(0);
        assertEquals("Hold W to run", saved.info.description);
        // The saved scene still has only its one tap, which shows the Info was stored in the
        // scene's info field and not added to its mappings.
        assertEquals(1, saved.mappings.size());
    }

    // The editor's save button on a scene that uses a member feature.

    @Test
    public void saveOfAMemberFeatureAsksANonMemberToJoinAndSavesNothing() {
        MobaCancel cancel = mobaCancelInScene();
        clickSave(cancel, "c");
        assertNotNull("no confirmation float", EasyFloat.getFloatView("L6Confirmation"));
        // A null result shows that user.json, deleted in setUp, was never written.
        assertNull("saved though gated", FileUtils.getInstance().loadMappingConfig(GAME, "user.json"));
    }

    /**
     * Adds a MobaCancel with key "x" to the current scene, setting it both as the shortcut and in
     * the shortcuts list, as tap() does.
     */
    MobaCancel mobaCancelInScene() {
        MobaCancel cancel = new MobaCancel();
        cancel.shortcut = key("x");
        cancel.shortcuts.add(cancel.shortcut);
        SceneManager.getCurrentScene().mappings.add(cancel);
        return cancel;
    }

    /** The editor of an existing mapping edits it in place; its save button runs the save. */
    void clickSave(MappingData mapping, String newKey) {
        ((MobaCancel) mapping).shortcut = key(newKey);
        View editor = new View(app);
        android.widget.Button save = new android.widget.Button(app);
        // The same object is given as old and new, because the change above was made in place.
        new ShowOverlayClickListener(app, editor, save, mapping, mapping, false).onClick(save);
        ShadowLooper.idleMainLooper();
    }

    // Adding a scene through the membership gate.

    @Test
    public void addSceneFromTheScenesPanelAsksANonMemberToJoinFirst() {
        View button = new View(app);
        // The listener is built with action 2 on a plain view. For a non-member it only opens the
        // confirmation float.
        new ActionClickListener(button, 2).onClick(button);
        ShadowLooper.idleMainLooper();
        assertTrue("no confirmation float", EasyFloat.getFloatView("L6Confirmation") != null);
        // The scene list still holds only Scene1.
        assertEquals("the action is dropped", 1, SceneManager.scenes.size());
    }

    @Test
    public void addSceneRunsForAMemberAndNamesTheFirstFreeSceneNumber() {
        // Signs up a member, which is the path this test checks.
        becomeMember("member", false);
        SceneData third = new SceneData();
        third.sceneName = "Scene3";
        List<SceneData> scenes = new ArrayList<>(SceneManager.scenes);
        scenes.add(third);
        SceneManager.setScenes(scenes);
        // Scene1 and Scene3 exist and Scene2 is free. The same list is given to SceneManager and
        // to the config.
        SceneManager.config.scenes = scenes;

        View button = new View(app);
        new ActionClickListener(button, 2).onClick(button);
        ShadowLooper.idleMainLooper();

        assertNull(EasyFloat.getFloatView("L6Confirmation"));
        assertEquals(3, SceneManager.scenes.size());
        SceneData added = SceneManager.scenes.get(2);
        // The new scene takes the lowest free number, Scene2, although it is added as the third
        // entry at index 2.
        assertEquals("Scene2", added.sceneName);
        assertFalse(added.isDefault);
        // The add changes the shared list in place, so SceneManager and the config still point to
        // the same list.
        assertSame(SceneManager.scenes, SceneManager.config.scenes);
    }

    /**
     * Sets the key both as the shortcut and as the only entry of shortcuts, because
     * validateMapping and the saved JSON read the list while the editors set the field.
     */
    static Tap tap(String keyName) {
        Tap tap = new Tap();
        tap.shortcut = key(keyName);
        tap.shortcuts.add(tap.shortcut);
        return tap;
    }

    /**
     * A shortcut with this key name and an empty modifier.
     */
    static Shortcut key(String keyName) {
        return new Shortcut(keyName, "");
    }

    /** Runs the main looper until the condition holds, for at most about two seconds. */
    static void waitFor(BooleanSupplier condition) {
        // Up to 100 rounds of idling the main looper and sleeping 20 ms gives the looper about two
        // seconds to meet the condition.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns early. In that case the final assertion
                // is skipped.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // If the condition still fails after the last round, the test fails here.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
