/*
 * Connects CoreService to an InputStandInServer and checks three round trips: a mapping-file
 * change reaching the server, a scene event reaching SceneManager, and a dropped connection being
 * reported and dialled again. idleUntil, the polling helper used throughout, is shared with other
 * test classes.
 */
package com.bravora.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.bridge.BridgeClient;
import app.bridge2.BridgeClientHandler;
import app.overlay.SceneManager;
import app.stub.InputStandInServer;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class CoreServiceBridgeTest {
    InputStandInServer server;
    ServiceController<CoreService> service;

    @Before
    public void start() throws Exception {
        CoreService.retryDelayMs = 200;
        server = new InputStandInServer(BridgeClient.PORTS[0]);
        service = Robolectric.buildService(CoreService.class).create();
        // Allows up to 10 seconds for the service's first dial.
        assertTrue(server.awaitSessions(1, 10_000));
        idleUntil(() -> BridgeClient.instance.isConnected() && BridgeClientHandler.instance.connected);
    }

    @After
    public void stop() throws Exception {
        service.destroy();
        // The service shuts the bridge down on a thread of its own: the next test's service must not meet that shutdown.
        idleUntil(() -> BridgeClient.instance.eventGroup == null);
        server.close();
    }

    /**
     * Polls a condition for at most 400 rounds, idling the main looper and sleeping 25 ms each,
     * about 10 seconds, and fails the test if it never holds.
     */
    public static void idleUntil(BooleanSupplier c) throws InterruptedException {
        boolean met = c.getAsBoolean(); // read once a round: a file may be mid-write at a second read
        for (int i = 0; i < 400 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            met = c.getAsBoolean();
        }
        assertTrue("condition not met in time", met);
    }

    @Test
    public void keyMapChangeReachesServer() throws Exception {
        // Starts the service with the mapping-changed action as the app would; the server must
        // receive the package name in mappingConfigUpdate.
        service.withIntent(new Intent(CoreService.ACTION_MAPPING_FILE_CHANGED).putExtra("extra_package_name", "com.example.game")).startCommand(0, 1);
        assertEquals("com.example.game", server.awaitCommand("mappingConfigUpdate", 5_000).get("packageName"));
    }

    @Test
    public void sceneChangedReachesSceneManager() throws Exception {
        server.sendEvent("sceneChanged", "sceneName", "Scene2");
        idleUntil(() -> "Scene2".equals(SceneManager.sceneName));
    }

    @Test
    public void droppedConnectionIsReportedAndRedialled() throws Exception {
        // After a drop, the service must broadcast the connection status with extra_connected
        // false and then dial again; a second session on the server shows the redial.
        server.dropConnection();
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i ->
                "com.tortavio.master.action.CONNECTION_STATUS".equals(i.getAction()) && !i.getBooleanExtra("extra_connected", true)));
        assertTrue(server.awaitSessions(2, 10_000));
    }
}
