/*
 * Runs CoreService against an InputStandInServer on the bridge's first port and checks, one job
 * per test, how messages cross between the server and the app. A server event goes out through
 * sendEvent, and idleUntil then polls the main looper until its effect shows in a singleton, a
 * float, a toast or a broadcast. Tests that change shared singletons or statics save and restore
 * them in finally blocks, because that state outlives the test. In the other direction,
 * awaitThroughService hands the app's started-service intents to the running service. For that
 * path, coreServiceRunning makes the app see the service as up.
 */
package com.bravora.master;

import static com.bravora.master.CoreServiceBridgeTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import app.bridge.BridgeClient;
import app.bridge2.BridgeClientHandler;
import app.overlay.KeymapContainer;
import app.overlay.MouseCursorManager;
import app.overlay.RenderStateHolder;
import app.overlay.TapProfileLabel;
import app.overlay.TrustedDisplayInfo;
import app.mapping.StatusHolder;
import app.stub.InputStandInServer;
import app.tls.Analytics;
import com.lzf.easyfloat.EasyFloat;
import java.util.Collections;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/** The bridge events of the input server as CoreService hands them to the app (one job a test). */
@RunWith(RobolectricTestRunner.class)
public class CoreServiceBridgeEventsTest {
    /**
     * Listens on BridgeClient.PORTS[0], the port the service dials.
     */
    InputStandInServer server;
    ServiceController<CoreService> service;

    @Before
    public void start() throws Exception {
        // A short retry delay, so connecting to the new server does not slow each test.
        CoreService.retryDelayMs = 200;
        server = new InputStandInServer(BridgeClient.PORTS[0]);
        service = Robolectric.buildService(CoreService.class).create();
        // No event is sent until the server has a session and both client objects report
        // connected.
        idleUntil(() -> server.sessions >= 1);
        idleUntil(() -> BridgeClient.instance.isConnected() && BridgeClientHandler.instance.connected);
    }

    @After
    public void stop() throws Exception {
        service.destroy();
        // The service shuts the bridge down on another thread; waiting for eventGroup to become
        // null keeps that shutdown from meeting the next test's service.
        idleUntil(() -> BridgeClient.instance.eventGroup == null);
        server.close();
    }

    /**
     * Checks every broadcast recorded so far for one with this action whose string extra equals
     * value.
     */
    static boolean broadcast(String action, String extra, String value) {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i ->
                action.equals(i.getAction()) && value.equals(i.getStringExtra(extra)));
    }

    // "displayInfo" becomes the display state the overlay sizes itself by.
    @Test
    public void displayInfoBecomesDisplayState() throws Exception {
        // The KeymapContainer returned here keeps the display state in its point field; the old
        // value is restored in finally.
        KeymapContainer container = Analytics.getInstance();
        TrustedDisplayInfo before = container.point;
        try {
            server.sendEvent("displayInfo", "packageName", "com.example.game", "displayId", "0", "rotation", "1",
                    "orientation", "2", "screenWidth", "2400", "screenHeight", "1080");
            // Built from the same values as the event, with the strings parsed to numbers; the
            // wait compares it by TrustedDisplayInfo.equals.
            TrustedDisplayInfo expected = new TrustedDisplayInfo("com.example.game", 0, 1, 2, 2400, 1080);
            idleUntil(() -> expected.equals(container.point));
        } finally {
            container.point = before;
        }
    }

    // "appInfoUpdated" and "inputDevicesUpdated" re-read the installed apps and the input devices
    // on the bridge worker, and publish them.
    @Test
    public void appListAndInputDevicesAreRefreshed() throws Exception {
        StatusHolder holder = StatusHolder.instance;
        // The current values of both states are saved and restored afterwards, because the holder
        // is shared.
        Object apps = holder.errorState.getValue();
        Object devices = holder.successState.getValue();
        // The marker is not a List, so the wait passes only once both events have rewritten their
        // state with lists.
        Object marker = new Object();
        try {
            holder.errorState.setValue(marker);
            holder.successState.setValue(marker);
            server.sendEvent("appInfoUpdated", "api", InputStandInServer.API_VERSION);
            server.sendEvent("inputDevicesUpdated", "api", InputStandInServer.API_VERSION);
            idleUntil(() -> holder.errorState.getValue() instanceof java.util.List && holder.successState.getValue() instanceof java.util.List);
        } finally {
            holder.errorState.setValue(apps);
            holder.successState.setValue(devices);
        }
    }

    // "shortcut" is re-broadcast with the shortcut's shown name.
    @Test
    public void shortcutIsBroadcastByShownName() throws Exception {
        // The expected broadcast joins modifier and key with "&", giving CTRL&F.
        server.sendEvent("shortcut", "keyName", "F", "modifier", "CTRL", "isSimultaneous", "TRUE");
        idleUntil(() -> broadcast("com.tortavio.master.UPDATE_SHORTCUT", "shortcut", "CTRL&F"));
    }

    // "updateCursor" moves the mouse cursor float.
    @Test
    public void updateCursorShowsCursorFloat() throws Exception {
        // A singleton; reset in finally so the cursor state and float do not carry into other
        // tests.
        MouseCursorManager manager = MouseCursorManager.Companion.getInstance();
        try {
            server.sendEvent("updateCursor", "state", "Show", "x", "300", "y", "500");
            // First waits for replayState to take the event's coordinates, then for the float
            // tagged L6Cursor to exist.
            idleUntil(() -> manager.replayState != null && manager.replayState.x == 300 && manager.replayState.y == 500);
            idleUntil(() -> EasyFloat.getFloatView("L6Cursor") != null);
            // defaultState takes the event's x as well.
            assertEquals(300, manager.defaultState.x);
        } finally {
            manager.reset();
            // Idles the main looper so work queued during reset runs before the next test.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    /** The label float as the overlay builds it: a FrameLayout labelContainer holding the labels. */
    static FrameLayout showLabelFloat(Context context) throws Exception {
        // The float appears asynchronously, so the view is looked up only after EasyFloat has
        // registered the tag.
        EasyFloat.with(context).setLayout(R.layout.float_label_container).setTag("L6LabelContainer").show();
        idleUntil(() -> EasyFloat.getFloatView("L6LabelContainer") != null);
        FrameLayout labels = EasyFloat.getFloatView("L6LabelContainer").findViewById(R.id.labelContainer);
        assertNotNull(labels);
        return labels;
    }

    // "tapProfileChanged" and "recoilChanged" rewrite the key labels.
    @Test
    public void tapProfileAndRecoilRewriteLabels() throws Exception {
        Context context = service.get();
        try {
            FrameLayout labels = showLabelFloat(context);
            TextView tap = new TextView(context);
            // Generated ids let the label views be referred to by id from the cache and from
            // activeSceneId.
            tap.setId(View.generateViewId());
            TextView recoil = new TextView(context);
            recoil.setId(View.generateViewId());
            labels.addView(tap);
            labels.addView(recoil);
            // The cache entry for F1 names the tap TextView, the name "Fire" and one profile name
            // "Burst"; the other numbers are passed as they stand.
            RenderStateHolder.cache.put("F1", new TapProfileLabel(tap.getId(), -1, "Fire", Collections.singletonList("Burst"), 100f, 100f));
            // Points activeSceneId at the recoil TextView, where the recoilChanged texts are
            // expected.
            RenderStateHolder.activeSceneId = recoil.getId();

            // Index 0 of size 2 shows the cached profile name: "Fire Burst".
            server.sendEvent("tapProfileChanged", "shortcutKey", "F1", "index", "0", "size", "2");
            idleUntil(() -> "Fire Burst".contentEquals(tap.getText()));
            // Index 1 of size 2 shows a counter instead, index plus one over size: "Fire [2/2]".
            server.sendEvent("tapProfileChanged", "shortcutKey", "F1", "index", "1", "size", "2");
            idleUntil(() -> "Fire [2/2]".contentEquals(tap.getText()));
            // Index 0 with level 3 reads "On - 3".
            server.sendEvent("recoilChanged", "index", "0", "size", "2", "level", "3");
            idleUntil(() -> "On - 3".contentEquals(recoil.getText()));
            // Index 1 of size 4 reads "[2/3] 2": the counter's total is one less than size, and
            // the level follows it.
            server.sendEvent("recoilChanged", "index", "1", "size", "4", "level", "2");
            idleUntil(() -> "[2/3] 2".contentEquals(recoil.getText()));
            // Index 0 with level 0 reads "Off" whatever the size.
            server.sendEvent("recoilChanged", "index", "0", "size", "4", "level", "0");
            idleUntil(() -> "Off".contentEquals(recoil.getText()));
        } finally {
            // Clears the statics and dismisses the float so later tests start without them.
            RenderStateHolder.cache.remove("F1");
            RenderStateHolder.activeSceneId = -1;
            EasyFloat.dismiss("L6LabelContainer", true);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    // a notice is shown as a toast; an ERROR notice also makes the app end the session.
    @Test
    public void noticeIsToastedAndErrorEndsSession() throws Exception {
        Context context = service.get();
        // The expected toast joins two app strings, looked up by resource id, with " - ".
        String expected = context.getString(2131886333) + " - " + context.getString(2131886125);
        server.sendEvent("notice", "type", "INFO", "code", "10001", "msg", "from server");
        idleUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        // Makes the app see CoreService as running, which the ERROR case needs for its exit
        // command to reach the server through the service.
        coreServiceRunning(true);
        try {
            server.sendEvent("notice", "type", "ERROR", "code", "20001", "msg", "fatal");
            assertNotNull(awaitThroughService("exit"));
        } finally {
            coreServiceRunning(false);
        }
    }

    /** Lets AppUtils.isCoreServiceRunning see the service as the system lists it (or not). */
    static void coreServiceRunning(boolean running) {
        Context app = RuntimeEnvironment.getApplication();
        // A RunningServiceInfo naming CoreService is what the shadow ActivityManager will list.
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, CoreService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(running ? Collections.singletonList(info) : Collections.emptyList());
    }

    /**
     * Hands the commands the app started CoreService with (the heartbeat's among them) to the running
     * service, as the system does, until the server has this command; null if it does not come.
     */
    Map<String, String> awaitThroughService(String command) throws InterruptedException {
        // At most 250 rounds; each one delivers the pending intents and then gives the server a
        // short wait of 20 for the command.
        for (int i = 0; i < 250; i++) {
            Intent intent;
            // getNextStartedService removes each intent it returns, so every command is delivered
            // once.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                service.withIntent(intent).startCommand(0, 2);
            }
            Map<String, String> found = server.awaitCommand(command, 20);
            if (found != null) {
                return found;
            }
            // Idles the main looper so work that queues new intents runs before the next round.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        return null;
    }

    // a command of the app goes to CoreService (BRIDGE_COMMAND) and from there to the server.
    @Test
    public void appCommandReachesServerThroughCoreService() throws Exception {
        coreServiceRunning(true);
        try {
            // Sent on the app's side; the server must receive it as setResolution with w and h.
            BridgeClientHandler.instance.sendResolution(1280, 720);
            Map<String, String> command = awaitThroughService("setResolution");
            assertNotNull(command);
            assertEquals("1280", command.get("w"));
            assertEquals("720", command.get("h"));
        } finally {
            coreServiceRunning(false);
        }
    }
}
