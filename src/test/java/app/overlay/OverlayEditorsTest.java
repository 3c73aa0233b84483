/*
 * Runs the overlay's editors end to end inside the service. CoreService connects to an
 * InputStandInServer, a "showFloat" event builds the floats, and the tests click bar buttons, rows
 * of the add-key list and editor controls. Keys are supplied by sending "shortcut" events to the
 * engine side, and each test waits on float tags, on the editor's binding or on the game's
 * user.json. Every test relies on start() having built the service and the bar, and on stop()
 * tearing them down before the next test builds them again.
 */
package app.overlay;

import static com.bravora.master.CoreServiceBridgeTest.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import app.bridge.BridgeClient;
import app.bridge2.BridgeClientHandler;
import app.macro.ui.MacroCommandAdapter;
import app.macro.ui.MappingKeyItem;
import app.macro.ui.MappingType2;
import app.permission.CommonUtils;
import app.stub.InputStandInServer;

import com.bravora.master.CoreService;
import com.bravora.master.R;
import com.bravora.master.WithApiStandIn;
import com.lzf.easyfloat.EasyFloat;
import com.tortavio.base.mapping.GlobalConfig;
import com.tortavio.base.mapping.MappingConfigData;
import com.tortavio.base.mapping.MappingData;
import com.tortavio.base.mapping.SceneData;
import com.tortavio.base.mapping.key.Dpad;
import com.tortavio.base.mapping.key.Swipe;
import com.tortavio.base.mapping.key.SwipeMode;
import com.tortavio.base.mapping.key.Tap;
import com.tortavio.base.mapping.key.ZoomIo;
import com.tortavio.base.utils.FileUtils;
import com.tortavio.base.utils.JsonUtils;
import com.tortavio.master.MappingManager;
import com.tortavio.master.models.ClientInfoProvider;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The overlay's panels and editors as the engine hosts them: CoreService (the ":engine" process)
 * on the input stand-in, the engine's "showFloat", then the bar's panels, the add-key list and
 * each editor, clicked as a beta member would.
 */
@RunWith(RobolectricTestRunner.class)
public class OverlayEditorsTest extends WithApiStandIn {
    /**
     * Uses the same package name as OverlayJobsTest, so both classes read and write the same
     * keymaps folder.
     */
    static final String GAME = OverlayJobsTest.GAME;

    /**
     * Static counter that start() uses to build a new member name for each sign-up, such as
     * member1 and then member2.
     */
    static int members;
    InputStandInServer input;
    ServiceController<CoreService> service;

    /**
     * Prepares a two-scene user.json, signs up a member and starts CoreService. It then waits
     * until both bridge ends are connected before sending "showFloat", and finally waits for the
     * bar float.
     */
    @Before
    public void start() throws Exception {
        // Set before the service is created, so the service sees this delay from its first
        // attempt.
        CoreService.retryDelayMs = 200;
        // The overlay lives in the engine's process, whose commands go straight to the bridge.
        CommonUtils.cachedProcessName = RuntimeEnvironment.getApplication().getPackageName() + ":engine";
        // Deletes any user.json from a previous test so that saveUserMapping writes only the two
        // scenes below.
        new File(FileUtils.getInstance().resolvePath("keymaps", GAME, "user.json")).delete();
        MappingConfigData config = new MappingConfigData();
        for (String name : new String[] {"Scene1", "Scene2"}) {
            SceneData scene = new SceneData();
            scene.sceneName = name;
            // Only Scene1 is the default, and each scene starts with a single F1 tap.
            scene.isDefault = name.equals("Scene1");
            scene.mappings.add(OverlayJobsTest.tap("F1"));
            config.scenes.add(scene);
        }
        MappingManager.saveUserMapping(GAME, config);
        KeymapContainer.getInstance().packageName = ""; // the engine loads the game's user.json afresh
        becomeMember("member" + ++members, true);
        input = new InputStandInServer(BridgeClient.PORTS[0]);
        service = Robolectric.buildService(CoreService.class).create();
        // "showFloat" would have nowhere to go until both the BridgeClient and its handler report
        // that they are connected.
        idleUntil(() -> BridgeClient.instance.isConnected() && BridgeClientHandler.instance.connected);
        input.sendEvent("showFloat", "packageName", GAME, "appName", "Game", "state", "Show", "adState", "NotShow");
        idleUntil(() -> EasyFloat.getFloatView("L6Bar") != null);
    }

    /**
     * Tears down in reverse order of start(). The service is destroyed and its event group is
     * awaited before the input server is closed.
     */
    @After
    public void stop() throws Exception {
        OverlayHelper.dismissFloats(KeymapContainer.getInstance().floats);
        ClientInfoProvider.clearSession(RuntimeEnvironment.getApplication());
        service.destroy();
        idleUntil(() -> BridgeClient.instance.eventGroup == null);
        input.close();
        // Resets the cached process name so later tests do not run as if in the engine process.
        CommonUtils.cachedProcessName = null;
    }

    /**
     * Clicks the view with this id inside the parent, then idles the main looper so that work
     * posted by the click runs before the caller continues.
     */
    static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Opens one of the bar's panels and waits until the float with the given tag exists, then
     * returns it.
     */
    static View barPanel(int buttonId, String tag) throws Exception {
        click(EasyFloat.getFloatView("L6Bar"), buttonId);
        idleUntil(() -> EasyFloat.getFloatView(tag) != null);
        return EasyFloat.getFloatView(tag);
    }

    /** The editor's panel once its binder replaced the loading indicator. */
    static boolean bound(LinearLayout editor) {
        // The editor is loading while its only child is a ViewGroup whose first child is a
        // ProgressBar. It counts as bound once it has exactly one child that is not that loading
        // wrapper.
        return editor.getChildCount() == 1 && !(editor.getChildAt(0) instanceof ViewGroup
                && ((ViewGroup) editor.getChildAt(0)).getChildAt(0) instanceof ProgressBar);
    }

    /** Clicks the add-key list's row at this position and waits for its editor; null for a group title. */
    static View openEditorAt(RecyclerView list, int position) throws Exception {
        // Rows that are not MappingKeyItem are group titles and open no editor.
        if (!(((MacroCommandAdapter) list.getAdapter()).items.get(position) instanceof MappingKeyItem)) {
            return null;
        }
        // Scrolling first makes the RecyclerView create a holder for the row, because rows off
        // screen have none to click.
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idleUntil(() -> EasyFloat.getFloatView("L6MappingAttributes") != null);
        View attributes = EasyFloat.getFloatView("L6MappingAttributes");
        idleUntil(() -> bound(attributes.findViewById(R.id.flEditor)));
        return attributes;
    }

    /**
     * Opens the add-key panel and clicks the first row whose key type matches. If no row matches,
     * it fails with an AssertionError naming the missing type.
     */
    static View openEditor(MappingType2 type) throws Exception {
        RecyclerView list = barPanel(R.id.btn_direct_add_key, "L6AddKey").findViewById(R.id.addMappingRecycler);
        MacroCommandAdapter adapter = (MacroCommandAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.items.get(i);
            if (item instanceof MappingKeyItem && ((MappingKeyItem) item).mappingKey.mappingItemType == type) {
                return openEditorAt(list, i);
            }
        }
        throw new AssertionError("the add-key list offers no " + type);
    }

    /** Clicks a key button of the editor, presses the key at the engine and saves it in the reader. */
    void pickKey(View editor, int buttonId, String keyName) throws Exception {
        click(editor, buttonId);
        idleUntil(() -> EasyFloat.getFloatView("L6ShortcutReader") != null);
        View reader = EasyFloat.getFloatView("L6ShortcutReader");
        // Sends the key as the engine would report it, with no modifier and not simultaneous.
        input.sendEvent("shortcut", "keyName", keyName, "modifier", "", "isSimultaneous", "false");
        // The reader sets this tag once it has taken the key, so saving before then would store
        // nothing.
        idleUntil(() -> reader.getTag(R.id.activation_method_text) != null);
        click(reader, R.id.btnSave);
        // Waits for the reader to close, so the next pickKey does not find this reader still open.
        idleUntil(() -> EasyFloat.getFloatView("L6ShortcutReader") == null);
    }

    /** Saves the editor and returns the mapping of this type that reached the game's user.json. */
    static <T extends MappingData> T saveEditor(View editor, Class<T> type) throws Exception {
        click(editor, R.id.btnShowOverlay);
        MappingData[] saved = new MappingData[1];
        idleUntil(() -> {
            MappingConfigData config = FileUtils.getInstance().loadMappingConfig(GAME, "user.json");
            (config == null ? new SceneData() : config.scenes.get(0)).mappings.stream().filter(type::isInstance).reduce((first, last) -> last).ifPresent(m -> saved[0] = m);
            return saved[0] != null;
        });
        return type.cast(saved[0]);
    }

    @Test
    public void settingsPanelSavesAChangedSettingToTheGlobalConfig() throws Exception {
        View settings = barPanel(R.id.btn_settings, "L6Settings");
        ((SeekBar) settings.findViewById(R.id.sbMouseSens)).setProgress(30);
        idleUntil(() -> savedMouseSensitivity() == 2.0f);
    }

    /** The mouse sensitivity in the saved global.json; NaN while the file is being written. */
    static float savedMouseSensitivity() {
        try {
            String json = FileUtils.readText(FileUtils.getBaseDir().resolve("keymaps").resolve("global.json").toFile());
            return JsonUtils.instance.gson.fromJson(json, GlobalConfig.class).virtualMouseSensitivity;
        } catch (RuntimeException e) {
            return Float.NaN;
        }
    }

    @Test
    public void everyEditorOfTheAddKeyListOpens() throws Exception {
        RecyclerView list = barPanel(R.id.btn_direct_add_key, "L6AddKey").findViewById(R.id.addMappingRecycler);
        int editors = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // openEditorAt returns null for title rows, so only rows with a key type are counted.
            if (openEditorAt(list, i) != null) {
                editors++;
                // Closes the editor with bt_down and waits until it is gone. Without this, the
                // next row's wait for the attributes float would find the old one.
                click(EasyFloat.getFloatView("L6MappingAttributes"), R.id.bt_down);
                idleUntil(() -> EasyFloat.getFloatView("L6MappingAttributes") == null);
            }
        }
        // A member should see more than 20 editors in the list.
        assertTrue("a member is offered every key type", editors > 20);
    }

    @Test
    public void dpadWithFourKeysIsSaved() throws Exception {
        View editor = openEditor(MappingType2.Dpad);
        // The assertion below shows the mapping of buttons to directions: track 0 is up, 1 is
        // left, 2 is down and 3 is right.
        pickKey(editor, R.id.tvQuarteredTrack0, "I");
        pickKey(editor, R.id.tvQuarteredTrack1, "J");
        pickKey(editor, R.id.tvQuarteredTrack2, "K");
        pickKey(editor, R.id.tvQuarteredTrack3, "L");
        Dpad dpad = saveEditor(editor, Dpad.class);
        assertEquals("I J K L", dpad.up.keyName + " " + dpad.left.keyName + " " + dpad.down.keyName + " " + dpad.right.keyName);
    }

    @Test
    public void swipeDrawnOnTheKeymapIsSavedWithItsMode() throws Exception {
        // The keymap tab puts the overlay in keymap mode, where touches on the canvas draw a new
        // mapping.
        click(EasyFloat.getFloatView("L6Bar"), R.id.llTouchButtons);
        View canvas = EasyFloat.getFloatView("L6KeymapContainer").findViewById(R.id.keymapContainer);
        // Each row is an action and a coordinate used for both x and y. The touches go down at
        // (100,100), move to (300,300) and lift at (400,400).
        for (int[] touch : new int[][] {{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 400}}) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], touch[1], touch[1], 0));
        }
        // Drawing on the canvas opens the attributes editor without a click on the add-key list.
        idleUntil(() -> EasyFloat.getFloatView("L6MappingAttributes") != null
                && bound(EasyFloat.getFloatView("L6MappingAttributes").findViewById(R.id.flEditor)));
        View editor = EasyFloat.getFloatView("L6MappingAttributes");
        pickKey(editor, R.id.keymapButton, "Q");
        Spinner mode = editor.findViewById(R.id.spin_mode);
        // Calls the spinner's listener directly with the SwipeMode ordinal as the position, which
        // presumes the spinner lists the modes in enum order.
        mode.getOnItemSelectedListener().onItemSelected(mode, mode.getSelectedView(), SwipeMode.SwipeThenHold.ordinal(), 0);
        Swipe swipe = saveEditor(editor, Swipe.class);
        assertEquals(SwipeMode.SwipeThenHold, swipe.mode);
        // The saved path must hold two points.
        assertEquals(2, swipe.path.size());
    }

    @Test
    public void tapWithAModeSwitchKeyIsSaved() throws Exception {
        View editor = openEditor(MappingType2.Tap);
        pickKey(editor, R.id.keymapButton, "T");
        // modeSwitchShortcutButton stores its key in modeSwitchShortcut, which is separate from
        // the main shortcut.
        pickKey(editor, R.id.modeSwitchShortcutButton, "M");
        Tap tap = saveEditor(editor, Tap.class);
        assertEquals("T", tap.shortcut.keyName);
        assertEquals("M", tap.modeSwitchShortcut.keyName);
    }

    @Test
    public void readerSavedWithNoKeyStaysOpenAndSavesNothing() throws Exception {
        File userJson = new File(FileUtils.getInstance().resolvePath("keymaps", GAME, "user.json"));
        // Takes a copy of user.json before the attempt, so the bytes can be compared afterwards.
        byte[] before = Files.readAllBytes(userJson.toPath());
        click(openEditor(MappingType2.Tap), R.id.keymapButton);
        idleUntil(() -> EasyFloat.getFloatView("L6ShortcutReader") != null);
        click(EasyFloat.getFloatView("L6ShortcutReader"), R.id.btnSave);
        // Saving with no key shows a toast and keeps the reader open instead of closing it.
        assertEquals("No key set", ShadowToast.getTextOfLatestToast());
        assertNotNull(EasyFloat.getFloatView("L6ShortcutReader"));
        // The file must be byte for byte unchanged.
        assertArrayEquals(before, Files.readAllBytes(userJson.toPath()));
    }

    @Test
    public void zoomWithItsKeysAndDurationIsSaved() throws Exception {
        View editor = openEditor(MappingType2.ZoomIo);
        pickKey(editor, R.id.imageButton1, "U");
        pickKey(editor, R.id.imageButton2, "O");
        ((SeekBar) editor.findViewById(R.id.sbDuration)).setProgress(50);
        assertEquals(300, saveEditor(editor, ZoomIo.class).duration);
    }

    @Test
    public void switchingSceneSendsActivateSceneToTheEngine() throws Exception {
        click(EasyFloat.getFloatView("L6Bar"), R.id.ivExitKeymap);
        // Leaving keymap mode the first time must activate the default scene and clear the pending
        // state before the scene switch begins.
        idleUntil(() -> activated("Scene1") && !KeymapContainer.getInstance().getPending());
        RecyclerView scenes = barPanel(R.id.btn_scenes, "L6EditScenes").findViewById(R.id.sceneRecycler);
        idleUntil(() -> scenes.findViewHolderForAdapterPosition(1) != null);
        // Row 1 of the scene list is Scene2, in the order the two scenes were saved in start().
        scenes.findViewHolderForAdapterPosition(1).itemView.performClick();
        click(EasyFloat.getFloatView("L6Bar"), R.id.ivExitKeymap);
        // Leaving keymap mode again must send activateScene naming Scene2.
        idleUntil(() -> activated("Scene2"));
    }

    /**
     * True once any "activateScene" command received by the input server carries this scene name.
     */
    boolean activated(String sceneName) {
        return input.commands("activateScene").stream().anyMatch(c -> sceneName.equals(c.get("sceneName")));
    }

    /** On a device the editor's coroutine may come back before the new float's first frame. */
    @Test
    public void editorIsBoundBeforeTheFloatsFirstFrame() throws Exception {
        // Pausing the Choreographer stops frames from being drawn, so the float cannot be attached
        // to a window while the editor binds.
        ShadowChoreographer.setPaused(true);
        try {
            MappingViewBinder.showAttributesFloat(OverlayJobsTest.tap("q"), true);
            View attributes = EasyFloat.getFloatView("L6MappingAttributes");
            idleUntil(() -> bound(attributes.findViewById(R.id.flEditor)));
            // The binding finished while no frame had been drawn, so it does not depend on the
            // float being attached.
            assertFalse("no frame was drawn", attributes.isAttachedToWindow());
        } finally {
            // Always resumes frames, so later tests still draw.
            ShadowChoreographer.setPaused(false);
        }
    }
}
