/*
 * Starts the app the way a device would and walks its first screens: the splash must hand off to
 * PortalActivity, and each home control must start its screen. The static helpers are shared with
 * other test classes. started builds each opened activity for real, checks that its content
 * inflated and prints its visible texts. drainStarted has to run before a click, so that an
 * earlier start is not taken for the click's.
 */
package com.bravora.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.mapping.StatusHolder;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start under Robolectric, as the README's start command runs it: the Application from the
 * manifest, the splash screen, the home screen and each screen the home screen opens. Each screen's
 * visible texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** A fresh start: the engine's state left by another test class in this JVM does not hold. */
    @Before
    public void engineNotActivated() {
        // StatusHolder is a singleton shared across test classes; clearing loadingState makes home
        // act as if the engine is inactive.
        StatusHolder.instance.loadingState.setValue(false);
    }

    @Test
    public void startsFromManifestAndReachesHome() throws Exception {
        // The Application must be the class named in the manifest.
        assertTrue(RuntimeEnvironment.getApplication() instanceof L6App);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        report(splash);
        Intent next = null;
        // Polls at most 100 rounds of 50 ms, about 5 seconds, because the splash opens home only
        // after waiting. Each round idles the main looper so its posted callbacks run.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash screen opens nothing", next);
        assertEquals(PortalActivity.class.getName(), next.getComponent().getClassName());
        report(Robolectric.buildActivity(PortalActivity.class, next).setup().get());
        // A fresh install keeps its version, so a later build with a higher one runs the update.
        assertEquals(100412200, RuntimeEnvironment.getApplication().getSharedPreferences("L6App", 0).getInt("last_version", 0));
    }

    @Test
    public void homeOpensEachLinkedScreen() {
        // Built without an intent, unlike the splash path in the test above.
        PortalActivity home = Robolectric.buildActivity(PortalActivity.class).setup().get();
        opens(home, R.id.accountButton, UserInfoActivity.class);
        opens(home, R.id.devicesCard, DevicesActivity.class);
        opens(home, R.id.topDeveloperToolsButton, SettingsActivity.class);
        // The activation card opens its screen only with battery optimisation ignored and
        // notifications granted; otherwise it shows a permission dialog.
        shadowOf(home.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(home.getPackageName(), true);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        opens(home, R.id.activationCard, ActivationMethodActivity.class);
        // Clears starts left from the openings above before the version taps.
        drainStarted(home);
        // Five taps on the version text are what open L6InfoActivity; only the state after the
        // fifth tap is checked.
        for (int i = 0; i < 5; i++) {
            home.findViewById(R.id.versionText).performClick();
        }
        started(home, L6InfoActivity.class);
    }

    @Test
    public void activationAsksForPermissionsFirstThenOpens() {
        ActivityController<PortalActivity> controller = Robolectric.buildActivity(PortalActivity.class).setup();
        PortalActivity home = controller.get();
        drainStarted(home);
        home.findViewById(R.id.activationCard).performClick();
        // Without the permissions the click starts nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
        AlertDialog dialog = home.permissionManager.dialog;
        assertTrue(dialog.isShowing());
        shadowOf(home.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(home.getPackageName(), true);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Pause then resume, as when the user comes back from system settings; the test expects
        // this to close the dialog and open the activation screen.
        controller.pause().resume();
        // Advances the main looper by one second, so delayed work queued on resume runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
        started(home, ActivationMethodActivity.class);
    }

    static void opens(Activity from, int viewId, Class<? extends Activity> screen) {
        drainStarted(from);
        from.findViewById(viewId).performClick();
        started(from, screen);
    }

    static void started(Activity from, Class<? extends Activity> screen) {
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity removes the intent it returns, so each start is seen once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " not opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Builds the opened screen through its whole lifecycle; a content view with at least one
        // child shows that its layout inflated.
        Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
        assertTrue(((ViewGroup) opened.findViewById(android.R.id.content)).getChildCount() > 0);
        report(opened);
    }

    /** Screens opened before (a screen the last one opened on its own, e.g. sign-in) are not the click's. */
    static void drainStarted(Activity from) {
        // Idles first so that starts posted by earlier clicks are recorded before the queue is
        // drained.
        ShadowLooper.idleMainLooper();
        while (shadowOf(from).getNextStartedActivity() != null) {
            ShadowLooper.idleMainLooper();
        }
    }

    static void report(Activity screen) {
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        // Printed for the test log only; nothing asserts on it.
        System.out.println("[screen] " + screen.getClass().getSimpleName() + ":" + texts);
    }

    static void collect(View view, StringBuilder texts) {
        // An invisible or gone view is skipped with its whole subtree, so only what a user sees is
        // collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts add nothing; a button reading "Save" adds " | Save".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
