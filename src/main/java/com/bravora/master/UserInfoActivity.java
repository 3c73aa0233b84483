/*
 * Account screen: onCreate informs the app object, gets SessionViewModel and MainViewModel, binds
 * header and detail views, underlines the link-style actions, builds the license-key dialog,
 * attaches observers for login, user and membership data and seven MainViewModel LiveData that
 * each feed a UserInfoHandler mode, sets the click listeners, and only then calls loadInitialData
 * and logs that the screen was shown. Apart from snDialog and snDialogInput, onCreate leaves the
 * dialog and timer fields null; onDestroy cancels the timer if one was set.
 */
package com.bravora.master;

import android.app.Application;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.imageview.ShapeableImageView;
import com.tortavio.master.models.data.User;

import java.util.concurrent.ExecutorService;

import app.ads.AdRestrictionUtils;
import androidx.lifecycle.ViewModelProvider;
import androidx.appcompat.app.AlertDialog;
import app.mapping.MainViewModel;
import app.mapping.SessionViewModel;
import app.permission.ExecutorHolder;
import kotlin.text.StringsKt;
import app.tls.Analytics;

public final class UserInfoActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;
    public static final int INIT_MARKER = 0;
    public SessionViewModel userViewModel;
    public MainViewModel apiViewModel;
    public AlertDialog emailDialog;
    public AlertDialog logoutDialog;
    public TextView changePasswordButton;
    public TextView bindEmailTextView;
    public TextView bindPhoneTextView;
    public long refreshInterval;
    public User user;
    public PendingEmailCodeRequest pendingRequest;
    public AlertDialog unbindDialog;
    public View changePasswordView;
    public View divider;
    public TextView nicknameTextView;
    public TextView detailTextView;
    public Button unbindButton;
    public EditText emailInput;
    public CountDownTimer countDownTimer;
    public AlertDialog snDialog;
    public EditText snDialogInput;
    public ShapeableImageView avatarImage;
    public TextView userIdTextView;
    public TextView usernameTextView;
    /** The header: avatar, user name and the membership line; the e-mail row. */
    public android.widget.ImageView avatar;
    public TextView headerUsernameTextView;
    public TextView headerExpireInfoTextView;
    public TextView emailTextView;
    /** The password dialogs; the result handlers close them as infoDialog / serialDialog. */
    public AlertDialog changePasswordDialog;
    public AlertDialog setPasswordDialog;
    public AlertDialog infoDialog;
    public AlertDialog serialDialog;
    /** The bind-e-mail dialog and its views (set each time it opens). */
    public AlertDialog bindEmailDialog;
    public View emailInputLayout;
    public View codeInputLayout;
    public TextView emailSentTextView;
    public TextView countdownTextView;
    public TextView phoneTextView;
    public EditText emailEditText;
    public Button sendCodeButton;
    /** The e-mail code request waiting for its answer (null when none is pending). */
    public PendingEmailCodeRequest dialogHelper;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Wraps the text in <u> tags and parses it with Html.fromHtml, so characters such as '<' in
     * the text are read as markup rather than shown.
     */
    public static void underlineText(TextView textView, String str) {
        textView.setText(Html.fromHtml("<u>" + str + "</u>"));
    }

    /**
     * Empty messages are dropped; duration 0 is LENGTH_SHORT.
     */
    public final void showToast(String str) {
        if (str.length() > 0) {
            Toast.makeText(this, str, 0).show();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_user_info);
        Application application = getApplication();
        // Any Application that is not L6App skips the notification.
        L6App app = application instanceof L6App ? (L6App) application : null;
        // onUserInfoOpened runs before any view is bound.
        if (app != null) {
            app.onUserInfoOpened();
        }
        setTitle(R.string.user_info);
        // Both view models come from this activity's ViewModelProvider, so they outlive
        // configuration changes and are shared by every observer created here.
        this.userViewModel = (SessionViewModel) new ViewModelProvider(this).get(SessionViewModel.class);
        this.apiViewModel = (MainViewModel) new ViewModelProvider(this).get(MainViewModel.class);
        SessionViewModel sessionViewModel2 = this.userViewModel;
        // Login state goes to MultiCaseObserver mode 5, tied to this activity's lifecycle.
        sessionViewModel2.stateStore.loginLiveData.observe(this, new MultiCaseObserver(5, this));
        View findViewById = findViewById(R.id.avatarImage);
        this.avatarImage = (ShapeableImageView) findViewById;
        View findViewById2 = findViewById(R.id.userId);
        this.userIdTextView = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.username);
        this.usernameTextView = (TextView) findViewById3;
        // The second names point at the same views, e.g. text set through headerExpireInfoTextView
        // appears in the R.id.userId view.
        this.avatar = this.avatarImage;
        this.headerUsernameTextView = this.usernameTextView;
        this.headerExpireInfoTextView = this.userIdTextView;
        this.emailTextView = (TextView) findViewById(R.id.email_text);
        TextView textView = (TextView) findViewById(R.id.dnickname);
        TextView textView2 = (TextView) findViewById(R.id.dphone);
        TextView textView3 = (TextView) findViewById(R.id.dsvip);
        TextView textView4 = (TextView) findViewById(R.id.dExpired);
        TextView textView5 = (TextView) findViewById(R.id.dvip);
        TextView textView6 = (TextView) findViewById(R.id.dmlogin);
        View findViewById4 = findViewById(R.id.btnChangePassword);
        this.changePasswordButton = (TextView) findViewById4;
        TextView textView7 = (TextView) findViewById(R.id.btnUnbindPhone);
        TextView textView8 = (TextView) findViewById(R.id.btnUnbindEmail);
        View logoutButton = (Button) findViewById(R.id.btnLogout);
        Button button = (Button) findViewById(R.id.btnBuyVip);
        View findViewById5 = findViewById(R.id.btnBindEmail);
        this.bindEmailTextView = (TextView) findViewById5;
        View findViewById6 = findViewById(R.id.btnBindPhone);
        this.bindPhoneTextView = (TextView) findViewById6;
        TextView textView9 = this.changePasswordButton;
        // Each link-style action keeps its current label and only gains an underline.
        String obj = textView9.getText().toString();
        underlineText(textView9, obj);
        TextView textView10 = this.bindEmailTextView;
        underlineText(textView10, textView10.getText().toString());
        underlineText(textView7, textView7.getText().toString());
        underlineText(textView8, textView8.getText().toString());
        MainViewModel mainViewModel = this.apiViewModel;
        // Every FunctionObserver here uses mode 5 around a UserInfoHandler; feedback goes to
        // handler 5, version to 6, and further down main to 0, status to 1, refresh to 2, cache to
        // 3 and dialog to 4.
        mainViewModel.feedbackLiveDataView.observe(this, new FunctionObserver(new UserInfoHandler(this, 5), 5));
        MainViewModel mainViewModel2 = this.apiViewModel;
        mainViewModel2.versionLiveDataView.observe(this, new FunctionObserver(new UserInfoHandler(this, 6), 5));
        TextView bindEmailView = this.bindEmailTextView;
        // UserInfoClickListener modes: bind e-mail 9, change password 0, unbind phone 4, unbind
        // e-mail 5, buy 6 and logout 7.
        bindEmailView.setOnClickListener(new UserInfoClickListener(this, 9));
        EditText editText = new EditText(this);
        // Input type 1 is TYPE_CLASS_TEXT, a plain single-line text field.
        editText.setInputType(1);
        editText.setHint(getString(R.string.license_key_placeholder));
        this.snDialogInput = editText;
        FrameLayout frameLayout = new FrameLayout(this);
        // Converts 16 dp to pixels, truncating: density 2.0 gives 32 px, density 1.5 gives 24 px.
        int i3 = (int) (16 * frameLayout.getResources().getDisplayMetrics().density);
        frameLayout.setPadding(i3, i3, i3, i3);
        EditText editText2 = this.snDialogInput;
        frameLayout.addView(editText2);
        // Title, message, the padded key field and up to three buttons are set on this one
        // builder.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        String string = getString(R.string.enter_license);
        AlertDialog.Builder alertParams = alertDialogBuilder;
        alertParams.setTitle(string);
        alertParams.setMessage(getString(R.string.enter_activation_key));
        alertParams.setView(frameLayout);
        alertParams.setPositiveButton(getString(R.string.activate), null);
        String clearText = getString(R.string.clear);
        // Clear uses DialogClickListener2 mode 3; activate and purchase get no listener at this
        // point.
        DialogClickListener2 clearListener = new DialogClickListener2(3);
        alertParams.setNegativeButton(clearText, clearListener);
        // The purchase button is offered only outside the "lwj" channel.
        String ch = AdRestrictionUtils.loadConfig(this).getCh();
        // ignoreCase is false, so the match is case-sensitive: "lwj2" hides the purchase button
        // but "LWJ2" keeps it.
        if (!StringsKt.startsWith(ch, "lwj", false)) {
            alertParams.setNeutralButton(getString(R.string.purchase), null);
        }
        // The dialog is created but not shown here; snDialogInput keeps its key field.
        this.snDialog = alertDialogBuilder.create();
        SessionViewModel sessionViewModel3 = this.userViewModel;
        // User data fills the nickname and phone rows; membership data fills the dsvip, dExpired,
        // dvip and dmlogin rows and the buy button.
        sessionViewModel3.stateStore.userLiveData.observe(this, new UserInfoObserver(this, textView, textView2));
        SessionViewModel sessionViewModel4 = this.userViewModel;
        sessionViewModel4.stateStore.vipLiveData.observe(this, new UserInfoObserver2(this, textView3, textView4, textView5, textView6, button));
        TextView textView11 = this.changePasswordButton;
        textView11.setOnClickListener(new UserInfoClickListener(this, 0));
        textView7.setOnClickListener(new UserInfoClickListener(this, 4));
        textView8.setOnClickListener(new UserInfoClickListener(this, 5));
        button.setOnClickListener(new UserInfoClickListener(this, 6));
        MainViewModel mainViewModel3 = this.apiViewModel;
        mainViewModel3.mainLiveDataView.observe(this, new FunctionObserver(new UserInfoHandler(this, 0), 5));
        MainViewModel mainViewModel4 = this.apiViewModel;
        mainViewModel4.statusLiveDataView.observe(this, new FunctionObserver(new UserInfoHandler(this, 1), 5));
        MainViewModel mainViewModel5 = this.apiViewModel;
        mainViewModel5.cacheLiveDataView.observe(this, new FunctionObserver(new UserInfoHandler(this, 3), 5));
        MainViewModel mainViewModel6 = this.apiViewModel;
        mainViewModel6.dialogLiveDataView.observe(this, new FunctionObserver(new UserInfoHandler(this, 4), 5));
        MainViewModel mainViewModel7 = this.apiViewModel;
        mainViewModel7.refreshLiveDataView.observe(this, new FunctionObserver(new UserInfoHandler(this, 2), 5));
        logoutButton.setOnClickListener(new UserInfoClickListener(this, 7));
        MainViewModel mainViewModel8 = this.apiViewModel;
        // Called after every observer and listener is attached.
        mainViewModel8.loadInitialData(this);
        ExecutorService executorService = ExecutorHolder.executor;
        // Logs that the account screen was shown.
        Analytics.logEvent(this, "userinfo", "showed", "Y");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        CountDownTimer countDownTimer = this.countDownTimer;
        // Cancelling stops ticks from updating views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
