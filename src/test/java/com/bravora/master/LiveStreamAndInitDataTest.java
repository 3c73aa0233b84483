/*
 * Drives the live-stream self test from SettingsActivity through CoreService and back. It also
 * checks that init data saved by the app is read by code whose own cache starts empty. Intents the
 * app starts for CoreService are not run by Robolectric on their own, so deliver hands them to the
 * running service after each click. The order click, deliver, then assert is what every stage
 * relies on.
 */
package com.bravora.master;

import static com.bravora.master.CoreServiceBridgeEventsTest.coreServiceRunning;
import static com.bravora.master.CoreServiceBridgeTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.bridge.BridgeClient;
import app.livestream.LiveStreamController;
import app.overlay.OverlayHelper;
import app.permission.MembershipStore;
import app.tls.Analytics;
import com.tortavio.master.models.ClientInfoProvider;
import com.tortavio.master.models.data.InitData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/** The engine's side of the live-stream self test, and the init data the engine's process reads. */
@RunWith(RobolectricTestRunner.class)
public class LiveStreamAndInitDataTest {

    /** Hands what the app started CoreService with to the running service, as the system does. */
    static void deliver(ServiceController<CoreService> service) {
        Intent intent;
        // Drains every pending intent; each one is removed as it is returned, so none is delivered
        // twice.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            service.withIntent(intent).startCommand(0, 1);
        }
        // Idles the main looper afterwards so the work the service posts in reply runs.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    // Settings starts a self test on a channel, the user judges it, and the diagnostics the engine
    // answers show the verdict it kept.
    @Test
    public void selfTestStartedJudgedAndShownInDiagnostics() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CoreService.retryDelayMs = 200;
        ServiceController<CoreService> service = Robolectric.buildService(CoreService.class).create();
        // Reported as running so the app sends its live-stream commands to CoreService; this is
        // undone in finally.
        coreServiceRunning(true);
        try {
            // Mode 1 is the channel under test; the result and status below are read for the same
            // mode.
            LiveStreamController.setMode(app, 1);
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            settings.findViewById(R.id.settings_live_stream_selftest).performClick();
            // The first list item starts the test; the session id the screen keeps must equal the
            // one the service stored in Analytics.
            latestDialog().getListView().performItemClick(null, 0, 0);
            deliver(service);
            String session = settings.pendingSessionId;
            assertEquals(session, Analytics.getInstance().getLiveSessionId());

            // The first item of the judging dialog records the verdict; the session then ends, so
            // the stored id is null and mode 1's result reads pass.
            latestDialog().getListView().performItemClick(null, 0, 0);
            deliver(service);
            assertNull(Analytics.getInstance().getLiveSessionId());
            idleUntil(() -> "pass".equals(LiveStreamController.selfTestResult(app, 1)));
            assertEquals(LiveStreamController.Status.Passed, LiveStreamController.resolveStatus(app, 1));

            // Kept so the wait below can tell when a new dialog has replaced it.
            AlertDialog verdict = latestDialog();
            // A long click on the mode setting asks the service for diagnostics, which are shown
            // in a new dialog.
            settings.findViewById(R.id.settings_live_stream_mode).performLongClick();
            deliver(service);
            idleUntil(() -> latestDialog() != verdict);
            String shown = ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString();
            // The message must hold the kept verdict and the phone's visible and hidden counts; on
            // failure the assert prints the whole text.
            assertTrue(shown, shown.contains("mode1.result=pass") && shown.contains("phone: visible=0 hidden=1"));
            assertFalse(settings.selfTestActive);
        } finally {
            coreServiceRunning(false);
            service.destroy();
            idleUntil(() -> BridgeClient.instance.eventGroup == null);
        }
    }

    // What the server answered the splash screen is kept in the provider, where the engine's
    // process, whose own cache starts empty, reads it: here the packages that show no key labels.
    @Test
    public void initDataFromServerIsReadByEngineThroughProvider() {
        Application app = RuntimeEnvironment.getApplication();
        // Parses a server-shaped answer with the app's own MembershipStore.json.
        InitData answer = MembershipStore.json.fromJson("{\"no_label_package_names\":[\"com.example.game\"]}", InitData.class);
        ClientInfoProvider.saveInitData(app, answer);
        // Clears the in-memory cache and its timestamp, like a process that has read nothing yet,
        // so the lookup must go through the provider.
        ClientInfoProvider.initData = null;
        ClientInfoProvider.initDataUpdatedAt = 0L;
        // The package is on the no-label list, so no labels are shown; the lookup also refills the
        // cache with the saved answer.
        assertFalse(OverlayHelper.shouldShowLabel(app, "Game", "com.example.game"));
        assertEquals(answer, ClientInfoProvider.initData);
    }
}
