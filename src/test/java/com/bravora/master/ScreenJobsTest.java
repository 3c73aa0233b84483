/*
 * These tests drive the home, mapped-apps, sign-in, app detail, settings, web page, activation and
 * cloud-files screens end to end against the server that the base class provides. Each test builds
 * activities with Robolectric and clicks their views. It then uses await to wait for the
 * asynchronous work to land, and checks what is shown or saved. The StatusHolder.instance values
 * are shared with the screens under test, and tests set them before building a screen. Sign-ups
 * and saved configs go through MainViewModel and SyncViewModel, which are used the same way the
 * screens use them.
 */
package com.bravora.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.PowerManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.mapping.MainViewModel;
import app.mapping.StatusHolder;
import app.mapping.SyncViewModel;
import app.mapping.ui.AppListAdapter;
import app.mapping.ui.AppViewHolder2;
import app.mapping.ui.MappingViewHolder;

import com.tortavio.base.mapping.MappingConfigData;
import com.tortavio.base.mapping.SceneData;
import com.tortavio.base.model.AppValue;
import com.tortavio.base.utils.FileUtils;
import com.tortavio.master.MappingManager;
import com.tortavio.master.models.ClientInfoProvider;
import com.tortavio.master.models.data.GenerateShareCodeResponse;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/**
 * Screen jobs from the home, sign-in, app detail, settings and activation screens, driven as the
 * user drives them against the API stand-in: adding a game, a password reset, using a share code,
 * turning hybrid mode off, opening an agreement page and closing the failed-activation dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenJobsTest extends WithApiStandIn {

    /**
     * Runs before each test and sets loadingState to true.
     * failedActivationDialogsCloseByTheirButton sets it back to false.
     */
    @Before
    public void engineActivated() {
        StatusHolder.instance.loadingState.setValue(true);
    }

    @Test
    public void gameAddedFromHomeIsListedThere() {
        // Builds a single launcher entry, so the chooser's list has exactly one app to show.
        ResolveInfo game = new ResolveInfo();
        game.activityInfo = new ActivityInfo();
        game.activityInfo.packageName = "com.example.racer";
        game.activityInfo.name = "com.example.racer.Main";
        game.activityInfo.applicationInfo = new ApplicationInfo();
        game.activityInfo.applicationInfo.packageName = "com.example.racer";
        game.nonLocalizedLabel = "Racer";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), game);
        // The overlay right, the battery exemption and the notification permission are all granted
        // before the home screen starts. The click below then expects EditMappingAppsActivity to
        // be the next activity started.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(context.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(context.getPackageName(), true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        StatusHolder.instance.emptyState.setValue(Collections.emptyList()); // no game yet

        PortalActivity home = Robolectric.buildActivity(PortalActivity.class).setup().get();
        AppStartTest.drainStarted(home);
        home.findViewById(R.id.addGameButton).performClick();
        // getNextStartedActivity takes the oldest started intent that has not been taken yet.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(EditMappingAppsActivity.class.getName(), next.getComponent().getClassName());
        // The chooser is built from the intent the home screen sent, so it gets the same extras.
        EditMappingAppsActivity chooser = Robolectric.buildActivity(EditMappingAppsActivity.class, next).setup().get();
        // The list loads off the main thread. The test waits until the adapter exists and holds
        // the single game.
        await(() -> chooser.listAdapter != null && chooser.listAdapter.getItemCount() == 1);
        RecyclerView list = chooser.findViewById(R.id.edit_apps_list);
        // The row for position 0, the only game, is created and bound by hand so its views can be
        // read and clicked.
        AppViewHolder2 row = (AppViewHolder2) chooser.listAdapter.createViewHolder(list, 0);
        chooser.listAdapter.bindViewHolder(row, 0);
        assertEquals("Racer", row.name.getText().toString());
        // Under five apps seen, the screen asks for the permission to read the installed apps.
        assertEquals("Only a few installed apps could be read", ((TextView) chooser.findViewById(R.id.txtTitle)).getText().toString());
        // Checking the box maps the game. The home screen's grid then changes from the empty state
        // to the list.
        row.checkBox.performClick();

        // Waits for both the adapter type and the visibility, because the grid may show before its
        // adapter is swapped in.
        await(() -> home.appsGrid.getAdapter() instanceof AppListAdapter && home.appsGrid.getVisibility() == View.VISIBLE);
        AppValue listed = (AppValue) ((AppListAdapter) home.appsGrid.getAdapter()).apps.get(0);
        assertEquals("com.example.racer", listed.packageName);
    }

    @Test
    public void resetMailAskedForAndAnswerShown() {
        String email = "lena@example.com"; // an account of the stand-in's, made by signing in with a mailed code
        MainViewModel vm = new MainViewModel();
        // A login code is mailed and read back from the server, then submitted. success waits
        // until emailLiveData reports success.
        vm.sendFeedbackEmail(context, email, "login");
        await(() -> server.lastEmailCode(email) != null);
        vm.submitCredentials(context, email, server.lastEmailCode(email));
        success(vm.emailLiveData);
        // Signing out again means SignInActivity starts without a session.
        ClientInfoProvider.clearSession(context);

        SignInActivity in = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // Clicking the privacyPolicy view shows resetPasswordDialog at once, without any wait.
        in.findViewById(R.id.privacyPolicy).performClick();
        Dialog dialog = in.resetPasswordDialog;
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.emailInput)).setText(email);
        dialog.findViewById(R.id.resetPasswordBtn).performClick();
        // The dialog closes only after the server answers. The toast is checked after that.
        await(() -> !dialog.isShowing());
        assertEquals(in.getString(R.string.password_reset_successful), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareCodeUsedOnAppDetailMakesItsConfigActive() {
        // The first account saves a config with one named scene and syncs it. The share code
        // arrives through deleteResult.
        signUp("mona");
        SyncViewModel owner = new SyncViewModel();
        MappingConfigData config = new MappingConfigData();
        SceneData scene = new SceneData();
        scene.sceneName = "Mona's scene";
        config.scenes.add(scene);
        owner.startSync(context, saveConfig(owner, "Mona's keys", "com.example.shared", config), true);
        String code = ((GenerateShareCodeResponse) success(owner.deleteResult)).getShareCode();

        // A second account signs up, so the share code is used by a different user from the one
        // who made it.
        signUp("nick");
        AppValue app = new AppValue();
        app.appName = "Game";
        app.packageName = "com.example.shared";
        // The screen looks up its app in emptyState by the app_package extra, so the app has to be
        // listed there first.
        StatusHolder.instance.emptyState.setValue(Collections.singletonList(app));
        Intent intent = new Intent(context, AppDetailSettingsActivity.class).putExtra("app_package", app.packageName);
        AppDetailSettingsActivity screen = Robolectric.buildActivity(AppDetailSettingsActivity.class, intent).setup().get();
        screen.shareCodeEditText.setText(code);
        screen.useShareCodeButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The download finishes off the main thread. Only after the toast does the test expect the
        // code field to be cleared and user.json to hold the shared scene.
        await(() -> screen.getString(R.string.mapping_downloaded).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", screen.shareCodeEditText.getText().toString());
        MappingConfigData active = FileUtils.getInstance().loadMappingConfig(app.packageName, "user.json");
        assertEquals("Mona's scene", active.scenes.get(0).sceneName);
    }

    @Test
    public void hybridModeTurnedOnThenOffIsSaved() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.hybridModeSwitch.performClick(); // off: the explaining dialog, whose button starts the touch test
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the tasks posted on the main looper, so the touch test is started for a result.
        ShadowLooper.idleMainLooper();
        Intent test = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(HybridModeTestActivity.class.getName(), test.getComponent().getClassName());
        // Returning RESULT_OK from the touch test is what saves hybridMode as true.
        shadowOf(settings).receiveResult(test, Activity.RESULT_OK, null); // the test passed
        assertTrue(MappingManager.loadGlobalConfig().hybridMode);

        // Turning the mode off needs no dialog: the setting is saved at once and the switch is
        // unchecked.
        settings.hybridModeSwitch.performClick(); // on: turned off at once
        assertFalse(MappingManager.loadGlobalConfig().hybridMode);
        assertFalse(settings.hybridModeSwitch.isChecked());
    }

    @Test
    public void agreementLinkLoadsThePageAtItsAddress() {
        SignInActivity in = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // The checkbox text carries one ClickableSpan for each agreement link.
        Spanned text = (Spanned) in.agreeCheckBox.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[links.length - 1].onClick(in.agreeCheckBox); // the privacy policy
        Intent next = shadowOf(in).getNextStartedActivity();
        // The page is built from the intent the span started, so it loads the address passed in
        // that intent.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals(in.getString(R.string.privacy_policy_url), shadowOf(page.webView).getLastLoadedUrl());
        assertTrue("the page shows its title", ScreenFlowsTest.shows(page, in.getString(R.string.privacy_policy)));
        ScreenFlowsTest.upCloses(page);
    }

    @Test
    public void failedActivationDialogsCloseByTheirButton() {
        // Undoes the @Before step, so the activation screens start with the engine not activated.
        StatusHolder.instance.loadingState.setValue(false);
        WiredActivationActivity wired = Robolectric.buildActivity(WiredActivationActivity.class).setup().get();
        wired.findViewById(R.id.btnConnectSelf).performClick(); // adb is not announced here: the connect fails
        View close = wired.loadingDialogView.findViewById(R.id.negativeBtn);
        assertTrue(wired.loadingDialog.isShowing());
        // The close button is shown only after the connect attempt fails, so the test waits for
        // it.
        await(() -> close.getVisibility() == View.VISIBLE);
        close.performClick();
        assertFalse(wired.loadingDialog.isShowing());

        ShadowSettings.setCanDrawOverlays(true);
        // The earlier steps are marked as done, so step 4 is the last one left. commit writes
        // synchronously, before the screen reads the values.
        context.getSharedPreferences("Basic", Context.MODE_PRIVATE).edit().putBoolean("pre_step2", true)
                .putBoolean("step2", true).putBoolean("option1_step3", true).commit();
        ConnectionActivity wireless = Robolectric.buildActivity(ConnectionActivity.class).setup().get();
        wireless.findViewById(R.id.option1_step4_toggle).performClick(); // step 4 done: the last step connects
        View revealed = wireless.dialogView.findViewById(2131296981); // the button ConnectionObserver reveals
        assertTrue(wireless.loadingDialog.isShowing());
        // The button becomes visible only later, so the test waits for it before clicking.
        await(() -> revealed.getVisibility() == View.VISIBLE);
        revealed.performClick();
        assertFalse(wireless.loadingDialog.isShowing());
    }

    @Test
    public void cloudFileDeletedLeavesTheOthersListedOnce() {
        // Both configs are saved for the same package, so both rows belong to the same account and
        // game.
        signUp("olga");
        SyncViewModel sync = new SyncViewModel();
        saveConfig(sync, "Olga's first", "com.example.shared", new MappingConfigData());
        saveConfig(sync, "Olga's second", "com.example.shared", new MappingConfigData());
        CloudMappingFilesActivity screen = Robolectric.buildActivity(CloudMappingFilesActivity.class).setup().get();
        // The cloud list loads off the main thread. The test waits until it holds both configs.
        await(() -> screen.adapter.getItemCount() == 2);
        RecyclerView list = screen.cloudMappingFilesRecyclerView;
        MappingViewHolder row = (MappingViewHolder) screen.adapter.createViewHolder(list, 0);
        screen.adapter.bindViewHolder(row, 0);
        // Deleting takes a confirmation, which is given by the dialog's positive button.
        row.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> screen.adapter.getItemCount() == 1); // the list reloaded after the delete, not added to the old rows
    }

    // --- helpers ---

    /** Saves a config to the cloud as the signed-in user; the id of the user's last config. */
}
