/*
 * Checks that the labels, links and messages on screens reached from home describe what their
 * controls actually do. Every step goes through click, which asserts the control's text, clears
 * earlier toasts, clicks, runs the main looper and waits until a condition the label promises
 * holds, such as a toast, a started screen, a dialog or a flag. Screens are reached by starting at
 * home and following started intents through open and next, which clear the queue before a click
 * and check the class of the next started screen. The engine is reported as not activated before
 * each test, and membership is never paid.
 */
package com.bravora.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.log.AppLogger;
import app.mapping.StatusHolder;
import app.mapping.SyncViewModel;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Each label, link and message of the screens reached from home, read off the screen, says what its
 * control then does: settings links and the log upload, the info screen's switches, e-mail codes on
 * sign-in and sign-up, the forgot-password link, the membership prompt, the cloud files' delete and
 * share choices, and the account deletion on the user info screen. Membership stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenTextsTest extends WithApiStandIn {

    @Before
    public void freshStart() {
        // The engine is reported as off, which decides the info screen's stop-engine message
        // below.
        StatusHolder.instance.loadingState.setValue(false);
    }

    @Test
    public void settingsLinksAndLogUpload() throws Exception {
        // The button with id topDeveloperToolsButton is the one that opens settings.
        SettingsActivity settings = open(home(), R.id.topDeveloperToolsButton, SettingsActivity.class);
        opensUrl(settings, R.id.settings_video_tutorial, "Video tutorial", R.string.video_tutorial_url);
        opensUrl(settings, R.id.settings_hybrid_mode_help, "Hybrid mode help", R.string.hybrid_mode_help_url);
        // A crash file in the log folder gives the log dialog something to upload.
        Files.write(new File(settings.getExternalFilesDir("log"), "a.crash").toPath(), "log".getBytes());
        settings.findViewById(R.id.settings_logs).performClick();
        Dialog log = ShadowDialog.getLatestDialog();
        // The negative button, labelled Upload, opens a second dialog; the wait ends when the
        // latest dialog is no longer this one.
        click(((AlertDialog) log).getButton(DialogInterface.BUTTON_NEGATIVE), "Upload", () -> ShadowDialog.getLatestDialog() != log);
        // The upload counts as done only when the server has received exactly one log set and the
        // success toast shows.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn), "Upload",
                () -> server.logsReceived() == 1 && toast("Log uploaded"));
    }

    @Test
    public void infoScreenButtons() throws Exception {
        PortalActivity home = home();
        // Five taps on the version text open the info screen.
        for (int i = 0; i < 5; i++) {
            home.findViewById(R.id.versionText).performClick();
        }
        L6InfoActivity info = next(home, L6InfoActivity.class);
        // Each button here is checked by its label and by the AppLogger flag it flips, so the
        // order matters: each step starts from the state the previous one left.
        click(info.findViewById(R.id.clear_cache_btn), "Turn on logging to file", () -> AppLogger.writeLogEnabled);
        click(info.findViewById(R.id.privacy_btn), "Turn off logging to file", () -> !AppLogger.writeLogEnabled);
        // This button turns logging on and also shows the device debugging dialog.
        click(info.findViewById(R.id.kick_btn), "Turn on device debugging",
                () -> AppLogger.writeLogEnabled && info.devicesDebuggingDialog.isShowing());
        // The dialog's own button turns logging off again and closes the dialog.
        click(info.devicesDebuggingDialog.findViewById(R.id.dialog_btn), "Turn off device debugging",
                () -> !AppLogger.writeLogEnabled && !info.devicesDebuggingDialog.isShowing());
        // Logging is turned on again so the next button has something to turn off.
        click(info.findViewById(R.id.clear_cache_btn), "Turn on logging to file", () -> AppLogger.writeLogEnabled);
        click(info.findViewById(R.id.show_failed_keysLog_btn), "Turn off device debugging", () -> !AppLogger.writeLogEnabled);
        // With the engine reported as off, stopping it only shows the not connected message.
        click(info.findViewById(R.id.show_shortcut_status_btn), "Stop the engine", () -> toast("The engine is not connected"));
        File log = new File(info.getExternalFilesDir("log"), "b.txt");
        Files.write(log.toPath(), "log".getBytes());
        // Deleting log files must remove the file written just before.
        click(info.findViewById(R.id.kill_app_btn), "Delete log files", () -> !log.exists());
    }

    @Test
    public void emailCodesAndForgotPassword() {
        // Opening the account screen while signed out leads on to the sign-in screen.
        SignInActivity in = next(open(home(), R.id.accountButton, UserInfoActivity.class), SignInActivity.class);
        click(in.findViewById(R.id.privacyPolicy), "Forgot password", () -> shows(ShadowDialog.getLatestDialog(), "Forgot password"));
        // The dialog is dismissed so the e-mail tab's controls are clicked on the screen and not
        // under the dialog.
        ShadowDialog.getLatestDialog().dismiss();
        ((TabLayout) in.findViewById(R.id.tabLogin)).getTabAt(1).select();
        ((TextView) in.findViewById(R.id.edPhone)).setText("lena@example.com");
        // The second tab takes an e-mail; sending a code must both show the toast and leave a code
        // recorded on the server.
        click(in.findViewById(R.id.btGetCode), "Get code",
                () -> toast("Verification code sent") && server.lastEmailCode("lena@example.com") != null);

        // Sign-up is opened from sign-in, so open clears sign-in's earlier started intents first.
        SignUpActivity up = open(in, R.id.signUpBtn, SignUpActivity.class);
        ((TabLayout) up.findViewById(R.id.tabLayout)).getTabAt(1).select();
        ((TextView) up.findViewById(R.id.etEmail)).setText("mona@example.com");
        click(up.findViewById(R.id.btnGetCode), "Get code",
                () -> toast("Verification code sent") && server.lastEmailCode("mona@example.com") != null);
    }

    @Test
    public void membershipPromptCloudFilesAndAccountDeletion() {
        StyleActivity style = open(open(home(), R.id.topDeveloperToolsButton, SettingsActivity.class), R.id.settings_style, StyleActivity.class);
        // Choosing a cursor without membership shows a prompt instead of the chooser.
        style.findViewById(R.id.choose_cursor_button).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(shows(prompt, "This feature needs a membership"));
        // The click itself checks only the label; the started screen is checked on the next line.
        click(prompt.findViewById(R.id.positive_button), "View membership", () -> true);
        assertEquals(UserInfoActivity.class.getName(), shadowOf(style).getNextStartedActivity().getComponent().getClassName());

        // Cloud files need a signed-in account with one saved config.
        signUp("nora");
        saveConfig(new SyncViewModel(), "Nora's keys");
        CloudMappingFilesActivity cloud = Robolectric.buildActivity(CloudMappingFilesActivity.class).setup().get();
        await(() -> cloud.adapter.getItemCount() == 1);
        // The row is bound outside the list, and its buttons run the screen's own handlers.
        View row = ScreenFlowsTest.row(cloud.cloudMappingFilesRecyclerView, 0);
        share(row, R.id.rb_sync_merge, "Reusable share code", 1);
        share(row, R.id.rb_sync_override, "Single-use share code", 1);
        // The several-codes choice is expected to produce five codes.
        share(row, R.id.rb_sync_function, "Several single-use share codes", 5);
        row.findViewById(R.id.delete_button).performClick();
        // A success toast confirms the delete reached the server.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE), "OK",
                () -> toast(cloud.getString(R.string.delete_cloud_mapping_done)));

        UserInfoActivity info = open(home(), R.id.accountButton, UserInfoActivity.class);
        // The delete button opens a confirmation dialog whose text asks the question.
        click(info.findViewById(R.id.btnUnbindPhone), "Delete account", () -> shows(ShadowDialog.getLatestDialog(), "Delete account?"));
        // Confirming closes the user info screen.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE), "Yes", info::isFinishing);
    }

    /** The share choice's label, and how many codes the dialog it leads to shows. */
    private static void share(View row, int choice, String label, int codes) {
        // Each call opens a new options dialog from the same row, so the three share choices are
        // tested independently.
        row.findViewById(R.id.share_button).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        assertEquals(label, ((TextView) options.findViewById(choice)).getText().toString());
        ((RadioGroup) options.findViewById(R.id.mappingOptions)).check(choice);
        options.findViewById(R.id.confirmButton).performClick();
        // Confirming replaces the options dialog with the one listing the codes, which may arrive
        // asynchronously.
        await(() -> ShadowDialog.getLatestDialog() != options);
        TextView shown = ShadowDialog.getLatestDialog().findViewById(R.id.targetEmailTextView);
        // Codes are shown one per line, so the line count is the code count; for example, five
        // codes give five lines.
        assertEquals(codes, shown.getText().toString().split("\n").length);
    }

    /**
     * Checks the row's text, clicks it and compares the started intent's data with the address
     * held in the given string resource.
     */
    private static void opensUrl(Activity screen, int row, String label, int url) {
        assertTrue(shows(screen.findViewById(row), label));
        screen.findViewById(row).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(screen.getString(url), intent.getDataString());
    }

    /** The control reads the label, and once clicked, what the label says comes about. */
    private static void click(View control, String label, BooleanSupplier done) {
        assertEquals(label, ((TextView) control).getText().toString());
        // Clearing toasts first means toast can only match a message shown by this click.
        ShadowToast.reset();
        control.performClick();
        // Main-looper work from the click runs before the condition is polled.
        ShadowLooper.idleMainLooper();
        await(done);
    }

    /**
     * Compares against the latest toast only; an earlier toast with the same text does not count.
     */
    private static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static boolean shows(Object where, String text) {
        StringBuilder texts = new StringBuilder();
        // A dialog is searched through its window's decor view; anything else must be a View.
        AppStartTest.collect(where instanceof Dialog ? ((Dialog) where).getWindow().getDecorView() : (View) where, texts);
        return texts.toString().contains(text);
    }

    /**
     * Builds a new home screen each time and clears the intents it started while starting up.
     */
    private static PortalActivity home() {
        PortalActivity home = Robolectric.buildActivity(PortalActivity.class).setup().get();
        AppStartTest.drainStarted(home);
        return home;
    }

    /**
     * Clears earlier started intents before the click so the one read after it comes from this
     * click.
     */
    private static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
        AppStartTest.drainStarted(from);
        from.findViewById(viewId).performClick();
        return next(from, screen);
    }

    /**
     * Unlike awaitStarted, the first started intent must already be the expected screen or the
     * class check fails.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent[] intent = new Intent[1];
        // The assignment inside the lambda keeps the intent found by the poll, since each read
        // removes it from the queue.
        await(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), intent[0].getComponent().getClassName());
        // The screen is built from the started intent, so its extras reach the new activity.
        return Robolectric.buildActivity(screen, intent[0]).setup().get();
    }
}
