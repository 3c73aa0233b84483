/*
 * Sign-up screen: onCreate finds the views, stores several under a second field name, and wires
 * the back, submit and get-code buttons, the tab listener, and observers on SessionViewModel's
 * user data and three MainViewModel LiveData; when an agreement is required it shows a checkbox
 * whose text carries clickable terms and privacy spans, otherwise a spacer. onResult turns a
 * result into a welcome toast and a switch to UserInfoActivity, or into an error toast; onDestroy
 * cancels any running countdown timer.
 */
package com.bravora.master;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.tortavio.master.models.data.UserInfo;

import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;

import app.ads.AdRestrictionUtils;
import app.mapping.MainViewModel;
import app.mapping.SessionViewModel;
import app.mapping.ui.ClickDispatcher;
import app.permission.ExecutorHolder;
import kotlin.Result.Failure;
import app.tls.Analytics;
import app.ui.ComponentFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.core.view.ViewCompat;
import kotlin.text.StringsKt;

public final class SignUpActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;
    public CheckBox agreeCheckBox;
    /**
     * Read once in onCreate; decides whether the checkbox or the spacer is visible.
     */
    public boolean agreementRequired;
    /**
     * Not assigned in this class; onDestroy cancels it if set.
     */
    public CountDownTimer countDownTimer;
    public Button submitButton;
    public Button getCodeButton;
    public LinearLayout phoneContainer;
    public LinearLayout emailContainer;
    public TextInputEditText passwordInput;
    public TextInputEditText verifyCodeInput;
    public View spaceView;
    public MainViewModel viewModel;
    /** The same views under the names the click, tab and result helpers use. */
    public TextInputEditText emailInput;
    public TextInputEditText verificationCodeInput;
    public Button signUpButton;
    public Button sendCodeButton;
    public LinearLayout passwordSignUpLayout;
    public LinearLayout emailSignUpLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Takes a Kotlin Result value: anything that is not a Failure is cast to UserInfo, greeted by
     * user name in a long toast, and followed by a switch to UserInfoActivity and finish(); a
     * Failure shows its exception's message instead.
     */
    public final void onResult(Object obj) {
        if (!(obj instanceof Failure)) {
            Toast.makeText(this, "Hello " + ((UserInfo) obj).getUser().getUsername(), 1).show();
            startActivity(new Intent(this, (Class<?>) UserInfoActivity.class));
            finish();
        }
        // For a success value exceptionOrNull gives null, so only one of the two toasts shows.
        Throwable error = ResultUnbox.exceptionOrNull(obj);
        if (error != null) {
            Toast.makeText(this, error.getMessage(), 1).show();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sign_up);
        // Read before the views are bound because the visibility choice below depends on it.
        this.agreementRequired = AdRestrictionUtils.isAgreementRequired(this);
        setTitle(R.string.sign_up);
        findViewById(R.id.btnBack).setOnClickListener(new SignUpClickListener(this, 0));
        ComponentFactory componentFactory = new ComponentFactory(17);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), componentFactory);
        this.viewModel = (MainViewModel) new ViewModelProvider(this).get(MainViewModel.class);
        ((SessionViewModel) new ViewModelProvider(this).get(SessionViewModel.class)).stateStore.userLiveData.observe(this, new MultiCaseObserver(3, this));
        TextInputEditText textInputEditText = (TextInputEditText) findViewById(R.id.etPhone);
        TextInputEditText textInputEditText2 = (TextInputEditText) findViewById(R.id.etEmail);
        View findViewById = findViewById(R.id.etPass);
        this.passwordInput = (TextInputEditText) findViewById;
        View findViewById2 = findViewById(R.id.etCode);
        this.verifyCodeInput = (TextInputEditText) findViewById2;
        this.verificationCodeInput = this.verifyCodeInput;
        this.emailInput = textInputEditText2;
        View findViewById3 = findViewById(R.id.btnSubmit);
        ((Button) findViewById3).setOnClickListener(new ClickDispatcher(this, textInputEditText, this.passwordInput, 10));
        this.submitButton = (Button) findViewById3;
        this.signUpButton = this.submitButton;
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        View findViewById4 = findViewById(R.id.phoneContainer);
        this.phoneContainer = (LinearLayout) findViewById4;
        View findViewById5 = findViewById(R.id.emailContainer);
        this.emailContainer = (LinearLayout) findViewById5;
        this.passwordSignUpLayout = this.phoneContainer;
        this.emailSignUpLayout = this.emailContainer;
        tabLayout.addOnTabSelectedListener(new TabSelectedHandler(this, 1));
        View findViewById6 = findViewById(R.id.btnGetCode);
        Button button = (Button) findViewById6;
        this.getCodeButton = button;
        this.sendCodeButton = button;
        // The value 1 serves as the mode for the get-code listener, the e-mail observer and the
        // privacy link span.
        final int i = 1;
        button.setOnClickListener(new SignUpClickListener(this, i));
        MainViewModel mainViewModel = this.viewModel;
        // Result, e-mail and feedback LiveData go to SignUpResultObserver modes 0, 1 and 2, each
        // tied to this activity's lifecycle so no callback arrives after destruction.
        mainViewModel.resultLiveDataView.observe(this, new SignUpResultObserver(this, 0));
        MainViewModel mainViewModel2 = this.viewModel;
        mainViewModel2.emailLiveDataView.observe(this, new SignUpResultObserver(this, i));
        MainViewModel mainViewModel3 = this.viewModel;
        mainViewModel3.feedbackLiveDataView.observe(this, new SignUpResultObserver(this, 2));
        View findViewById7 = findViewById(R.id.agreeCheckBox);
        this.agreeCheckBox = (CheckBox) findViewById7;
        View findViewById8 = findViewById(R.id.spaceView);
        this.spaceView = findViewById8;
        // Either the agreement checkbox or the spacer is shown, never both.
        View view = this.agreeCheckBox;
        int i2 = this.agreementRequired ? 0 : 8;
        view.setVisibility(i2);
        View view2 = this.spaceView;
        view2.setVisibility(!this.agreementRequired ? 0 : 8);
        String string = getString(R.string.terms_of_service);
        String string2 = getString(R.string.use_privacy);
        String string3 = getString(R.string.agree_terms, string, string2);
        SpannableString spannableString = new SpannableString(string3);
        int termsStart = StringsKt.indexOf(string3, string, 0, false);
        int length = string.length() + termsStart;
        // -1 means the text was not found and no span is set; length is then unused.
        if (termsStart != -1) {
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge is not pulled into
            // the link.
            spannableString.setSpan(new PolicyLinkSpan(this, 0), termsStart, length, 33);
        }
        int privacyStart = StringsKt.indexOf(string3, string2, 0, false);
        int length2 = string2.length() + privacyStart;
        if (privacyStart != -1) {
            spannableString.setSpan(new PolicyLinkSpan(this, i), privacyStart, length2, 33);
        }
        TextView textView = this.agreeCheckBox;
        textView.setText(spannableString);
        TextView textView2 = this.agreeCheckBox;
        // LinkMovementMethod routes taps to the clickable spans; without it the links would not
        // respond.
        textView2.setMovementMethod(LinkMovementMethod.getInstance());
        TextView textView3 = this.agreeCheckBox;
        // A transparent highlight keeps the tapped link from being shaded.
        textView3.setHighlightColor(0);
        ExecutorService executorService = ExecutorHolder.executor;
        // Logs that the sign-up screen was shown.
        Analytics.logEvent(this, "signUp", "showed", "password");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stopping the timer keeps its ticks from reaching this activity's views after it is gone.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
