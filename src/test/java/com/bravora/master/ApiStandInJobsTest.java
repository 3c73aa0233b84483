/*
 * Drives real activities under Robolectric against the server held by the WithApiStandIn base
 * class. Each test seeds that server, opens a screen, and then waits with await until the
 * asynchronous answer shows in the UI, on disk or in a toast. The forced-update test feeds the
 * splash's next intent into the home screen, and the preset test reads the saved user mapping back
 * through FileUtils.
 */
package com.bravora.master;

import static com.bravora.master.ScreenFlowsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.mapping.StatusHolder;

import com.tortavio.base.mapping.MappingConfigData;
import com.tortavio.base.utils.FileUtils;
import com.tortavio.master.models.ClientInfoProvider;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs that rest on what the API stand-in holds: the init data's forced update on home, a game's
 * public presets on its app detail screen, and a password reset for an address no account has.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiStandInJobsTest extends WithApiStandIn {

    @Before
    public void engineNotActivated() {
        // StatusHolder is a singleton whose value outlives other test classes in the same JVM, so
        // loadingState is cleared before each test.
        StatusHolder.instance.loadingState.setValue(false);
    }

    @Test
    public void forcedUpdateInInitDataShowsTheUpdateDialogOnHome() {
        // Only the force-update flag is set; every other init-data field is whatever the server
        // holds by default.
        server.setInitData("{\"enable_force_update\": true}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits until the splash's request has filled the init data read through
        // ClientInfoProvider, so the home screen built below sees the flag.
        await(() -> ClientInfoProvider.getInitData(null).getEnableForceUpdate()); // the splash's init call answered
        // A one-element array, because the lambda can only capture effectively final locals; the
        // await condition stores the intent it finds here.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // Home is built from the splash's own intent, so it gets whatever extras the splash
        // passed.
        PortalActivity home = Robolectric.buildActivity(PortalActivity.class, next[0]).setup().get();
        // Runs the work posted on the main looper, which is when the update dialog appears.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(home.getString(R.string.title_update)));
        // The latest dialog must be an AlertDialog, otherwise the cast fails the test.
        View update = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("the button that runs the update is the one shown", View.VISIBLE, update.getVisibility());
        update.performClick();
        // The update button starts a view intent for the page's URL rather than closing anything.
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(home.getString(R.string.how_to_use_lwj6_url), page.getDataString());
        // After the click the dialog is still showing, so a forced update keeps blocking home.
        assertTrue("a forced update is not passed by its own button", dialog.isShowing());
    }

    @Test
    public void presetOfTheGameIsListedAndApplyingItWritesItsMapping() {
        // The package name keys both the server's presets and the mapping file written on disk.
        String pkg = "com.example.preset";
        server.addPreset(pkg, "{\"uuid\": \"p-1\", \"name\": \"Pro Preset\", \"inputType\": \"gamepad\", \"isShow\": true,"
                + " \"configData\": {\"protocolVersion\": \"9\", \"deviceType\": \"Gamepad\"}}");
        // This preset has isShow false, so the list must hold exactly one row.
        server.addPreset(pkg, "{\"uuid\": \"p-2\", \"name\": \"Hidden Preset\", \"isShow\": false}");
        AppDetailSettingsActivity screen = openAppDetail("Preset Game", pkg);
        RecyclerView list = screen.publicMappingFilesRecyclerView;
        // The adapter is set only once the presets have arrived, so this waits for the server's
        // answer.
        await(() -> list.getAdapter() != null);
        assertEquals(View.VISIBLE, screen.publicMappingFilesLayout.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount()); // the hidden one is not listed
        View row = row(list, 0);
        assertTrue(texts(row).contains("Pro Preset"));
        row.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Passes only when user.json for the package holds protocolVersion "9", a value that only
        // the first preset's configData carries.
        await(() -> "9".equals(protocolOfUserMapping(pkg))); // the preset's configData, fetched by its uuid
    }

    @Test
    public void resetForAnUnknownAddressShowsTheServersError() {
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class).setup().get();
        screen.findViewById(R.id.privacyPolicy).performClick(); // "forgot password"
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.emailInput)).setText("nobody@example.com");
        dialog.findViewById(R.id.resetPasswordBtn).performClick();
        await(() -> "No account has this e-mail address.".equals(ShadowToast.getTextOfLatestToast()));
        // On an error the dialog stays open so the address can be corrected.
        assertTrue(dialog.isShowing());
    }

    private static String protocolOfUserMapping(String pkg) {
        // Returns null while no mapping is loaded, so await keeps polling instead of throwing.
        MappingConfigData mapping = FileUtils.getInstance().loadMappingConfig(pkg, "user.json");
        return mapping == null ? null : mapping.protocolVersion;
    }

    /**
     * Uses AppStartTest.collect to put each visible non-empty text behind " | ", so contains
     * checks match any shown label.
     */
    private static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        AppStartTest.collect(view, texts);
        return texts.toString();
    }
}
