/*
 * Drives whole screens under Robolectric the way a user would: it types into fields, ticks
 * agreement boxes, clicks buttons and list rows, then checks which screen was started, what text
 * the window shows and what state changed. Each test builds its activity with
 * Robolectric.buildActivity(...).setup(), so create, start and resume have run before the first
 * click. Started screens are read from the shadow activity's queue of started intents, and the
 * next screen is built from that intent. Work that the screens post to the main looper is run by
 * ShadowLooper.idleMainLooper or waited for through await before any assertion.
 */
package com.bravora.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mapping.PackageMappingCoroutine;
import app.mapping.StatusHolder;
import app.mapping.SyncViewModel;

import com.tortavio.base.utils.FileUtils;
import com.tortavio.master.models.ClientInfoProvider;
import com.tortavio.master.models.data.GenerateShareCodeResponse;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Screen jobs driven as the user drives them (fields, buttons, list rows) against the API stand-in:
 * sign-up and sign-in, the cloud mapping files list, the share code usage list and the app detail
 * screen's local mapping files. Membership stays unpaid throughout.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenFlowsTest extends WithApiStandIn {

    /**
     * Runs before every test, so each test starts with the engine reported as not activated no
     * matter what an earlier test left in the shared StatusHolder.
     */
    @Before
    public void engineNotActivated() {
        // StatusHolder.instance is a single shared object, so this value carries over between
        // tests unless it is reset here.
        StatusHolder.instance.loadingState.setValue(false);
    }

    // --- account: the sign-up and sign-in screens ---

    @Test
    public void signUpScreenThenSignInScreen() {
        // Sign-up comes first so that sign-in further down has an account to find.
        SignUpActivity up = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(up, R.id.etPhone, "gina");
        type(up, R.id.etPass, "secret1");
        agree(up.agreeCheckBox);
        // The submit result arrives asynchronously, so awaitStarted polls until the user info
        // screen's intent is queued.
        up.findViewById(R.id.btnSubmit).performClick();
        showsUser(awaitStarted(up, UserInfoActivity.class), "gina");
        // The sign-up screen closes itself once the user info screen has been started.
        assertTrue(up.isFinishing());

        // Clearing the session keeps the account but logs the user out, so the sign-in screen has
        // real work to do.
        ClientInfoProvider.clearSession(context);
        SignInActivity in = Robolectric.buildActivity(SignInActivity.class).setup().get();
        type(in, R.id.userNameEditText, "gina");
        type(in, R.id.passwordEditText, "secret1");
        agree(in.agreeCheckBox);
        in.findViewById(R.id.signInBtn).performClick();
        showsUser(awaitStarted(in, UserInfoActivity.class), "gina");
        // Checks that the stored session reflects the sign-in, not only that the next screen
        // opened.
        assertTrue(ClientInfoProvider.isLoggedIn(context));
    }

    // --- cloud configs and share codes: the two list screens ---

    @Test
    public void cloudFilesScreenListsTheSavedConfig() {
        // The cloud files list belongs to the signed-in user, so an account must exist before the
        // config is saved.
        signUp("hank");
        saveConfig(new SyncViewModel(), "Hank's keys");
        CloudMappingFilesActivity screen = Robolectric.buildActivity(CloudMappingFilesActivity.class).setup().get();
        // The adapter fills from a network answer after setup, so the count is polled instead of
        // read once.
        await(() -> screen.adapter.getItemCount() == 1);
        assertTrue(shows(screen, "Hank's keys"));
        upCloses(screen);
    }

    @Test
    public void shareCodeUsageScreenListsTheUsedCode() {
        signUp("iris");
        SyncViewModel owner = new SyncViewModel();
        int id = saveConfig(owner, "Iris's keys");
        // With its last argument true, startSync leaves the generated share code in
        // owner.deleteResult, and the cast below relies on that type.
        owner.startSync(context, id, true);
        String code = ((GenerateShareCodeResponse) success(owner.deleteResult)).getShareCode();
        // A second account uses the code, so the usage list is read as the code's user and not as
        // its owner.
        signUp("jack");
        SyncViewModel user = new SyncViewModel();
        // Using the share code for a package through the coroutine is what records a usage against
        // the code.
        launch(user, new PackageMappingCoroutine(user, context, code, "Game", "com.example.game", null));
        // Waits for the import to succeed before the usage screen is opened, otherwise the list
        // could still be empty.
        success(user.exportingState);
        ShareCodeUsageActivity screen = Robolectric.buildActivity(ShareCodeUsageActivity.class).setup().get();
        await(() -> screen.shareCodeUsageAdapter.getItemCount() == 1);
        assertTrue(shows(screen, code));
        upCloses(screen);
    }

    // --- the app detail screen: local mapping files ---

    @Test
    public void appDetailListsLocalFilesAndSwitchesTheActiveOne() {
        String pkg = "com.example.detail";
        // openAppDetail is expected to leave three local mapping files for this package, as the
        // count below asserts.
        AppDetailSettingsActivity screen = openAppDetail("Detail Game", pkg);
        assertTrue(shows(screen, "Detail Game"));
        RecyclerView list = screen.localMappingFilesRecyclerView;
        assertEquals(3, list.getAdapter().getItemCount());
        // Before any click, backupName reports the first profile as the active one.
        assertEquals("user1.json", FileUtils.backupName(pkg)); // the first profile is the active one
        assertEquals(View.VISIBLE, marker(list, 0));
        row(list, 1).performClick(); // the second profile's row, as the list binds it
        // The row's click handler finishes its work on the main looper, so the queue is run before
        // the active name is read again.
        ShadowLooper.idleMainLooper();
        assertEquals("user2.json", FileUtils.backupName(pkg));
        // marker builds a fresh row each time, so these reads show the state after the switch and
        // not views bound before it.
        assertEquals(View.VISIBLE, marker(list, 1));
        assertEquals(View.GONE, marker(list, 0));
    }

    // --- helpers ---

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * The box is only ticked when it is visible, so screens that hide the agreement still work.
     */
    private static void agree(CheckBox box) {
        if (box.getVisibility() == View.VISIBLE) {
            box.setChecked(true);
        }
    }

    /**
     * Polls the started intents of from until one names screen and returns it, failing with the
     * latest toast if none ever arrives.
     */
    private static Intent awaitStarted(Activity from, Class<? extends Activity> screen) {
        // A one-element array lets the lambda keep the match between polls, since it can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        awaitOrToast(() -> {
            // getNextStartedActivity removes the intent from the queue, so started intents for
            // other screens are dropped while the wait goes on.
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null && screen.getName().equals(intent.getComponent().getClassName())) {
                next[0] = intent;
            }
            // Once a match is stored the supplier keeps returning true even if later polls find
            // nothing.
            return next[0] != null;
        });
        return next[0];
    }

    private static void showsUser(Intent intent, String name) {
        // The started intent is replayed into a real UserInfoActivity so that the name can be read
        // off its views.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        // The user name is filled asynchronously, so the check polls until the text view shows it.
        await(() -> name.contentEquals(info.usernameTextView.getText()));
        AppStartTest.report(info);
    }

    /**
     * Runs pending main-looper work first, then joins every text in the window's view tree and
     * searches it for the given text.
     */
    static boolean shows(Activity screen, String text) {
        ShadowLooper.idleMainLooper();
        StringBuilder texts = new StringBuilder();
        // AppStartTest.collect fills texts from the decor view's tree; the match is a plain
        // substring search on the joined result.
        AppStartTest.collect(screen.getWindow().getDecorView(), texts);
        // Prints what the screen showed, so a failing contains check can be read off the test
        // output.
        System.out.println("[screen] " + screen.getClass().getSimpleName() + ":" + texts);
        return texts.toString().contains(text);
    }

    /** The screen's content starts below its action bar, whose up button the screen's own code closes it by. */
    static void upCloses(Activity screen) {
        // Compares window positions, which takes in both the bar's offset and the content's top
        // padding.
        ViewGroup bar = screen.findViewById(R.id.action_bar);
        View content = screen.findViewById(android.R.id.content);
        int[] barAt = new int[2];
        int[] contentAt = new int[2];
        bar.getLocationInWindow(barAt);
        content.getLocationInWindow(contentAt);
        // For example, a bar at y 0 with height 56 passes when the content sits at y 56, or at y 0
        // with 56 of top padding, and fails at y 0 with no padding.
        assertTrue("content below the bar", contentAt[1] + content.getPaddingTop() >= barAt[1] + bar.getHeight());
        // Clicks every ImageButton directly in the bar, which reaches the up button without
        // needing its id.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        // The finish triggered by the click may be posted, so the looper runs before isFinishing
        // is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(screen.getClass().getSimpleName() + " closes by its up button", screen.isFinishing());
    }

    /** The row the list shows at a position (the list's own adapter creates and binds it). */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        // The unchecked cast lets createViewHolder and bindViewHolder take the generic holder
        // type.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // A new holder is made outside the RecyclerView, so this works even when the list has
        // never laid out its children, and each call returns a new view.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        // Binding attaches the click listeners the adapter sets, so clicks on the returned view
        // run the screen's own handlers.
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Binds a fresh row, so the indicator's visibility reflects the adapter's current selection.
     */
    private static int marker(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.mapping_item_selected_indicator).getVisibility();
    }

    /**
     * Wraps await so that a timeout also reports the latest toast, which is where failed requests
     * tend to show their message.
     */
    private static void awaitOrToast(BooleanSupplier done) {
        try {
            await(done);
        } catch (AssertionError e) {
            // The original timeout is kept as the cause.
            throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), e);
        }
    }

}
