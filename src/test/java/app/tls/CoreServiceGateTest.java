/*
 * Walks the CoreService start gate through its conditions in order, using Robolectric shadows. The
 * notification permission is checked first and the battery optimisation exemption second. While a
 * condition is blocked, the gate starts nothing and records the pending start in the
 * "core_service_start_policy" preferences. Once every condition holds, ensureStarted starts
 * CoreService with the ENSURE_ALIVE action and clears those entries.
 */
package app.tls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;

import com.bravora.master.CoreService;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The CoreService start gate: AppUtils.ensureStarted / tryStartCoreService. */
@RunWith(RobolectricTestRunner.class)
public class CoreServiceGateTest {

    @Test
    public void startIsDeferredUntilEveryConditionHoldsThenStartsTheService() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences policy = app.getSharedPreferences("core_service_start_policy", Context.MODE_PRIVATE);
        // Lists the app's own process as foreground in the ActivityManager shadow, so that only
        // the notification and battery conditions remain to block the start.
        ActivityManager.RunningAppProcessInfo own = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        own.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(own));

        // Notifications not allowed: the start is deferred and recorded, nothing is started.
        AppUtils.Companion.ensureStarted(app);
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(policy.getBoolean("pending_start", false));
        // The notification condition is reported first, and ensureStarted records its own reason
        // "ensureStarted:connectReader".
        assertEquals("notification_permission_missing", policy.getString("pending_block", null));
        assertEquals("ensureStarted:connectReader", policy.getString("pending_reason", null));

        // Still subject to battery optimisation: the next check blocks.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // With notifications granted, the battery condition blocks next. The record is overwritten
        // with the new block and with the reason "test" given to this call.
        assertFalse(AppUtils.Companion.tryStartCoreService(app, "test"));
        assertEquals("battery_optimization_not_ignored", policy.getString("pending_block", null));
        assertEquals("test", policy.getString("pending_reason", null));

        // Every condition holds: the service is started to stay alive, and the pending start is cleared.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        AppUtils.Companion.ensureStarted(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("CoreService not started", started);
        assertEquals(CoreService.class.getName(), started.getComponent().getClassName());
        // The service intent carries the ENSURE_ALIVE action, and its extra_reason is
        // "connectReader", without the "ensureStarted:" prefix used in the record.
        assertEquals("com.tortavio.master.action.ENSURE_ALIVE", started.getAction());
        assertEquals("connectReader", started.getStringExtra("extra_reason"));
        // A successful start removes the pending entries instead of setting them to false.
        assertFalse(policy.contains("pending_start"));
        assertFalse(policy.contains("pending_block"));
    }
}
