/*
 * Runs the sign-in screen by wiring buttons, tabs, agreement links and the back button to helper
 * listeners, each given this activity and a small kind number, and by observing login-state and
 * result streams from two view models. The helpers reach the views through the public lateinit
 * fields, which throw if read before onCreate assigns them. A sign-in result comes back through
 * handleSignInResult, which re-enables the buttons and then either greets the user and moves on to
 * UserInfoActivity or shows the error text. Whether the agreement checkbox appears is decided
 * once, from the ad-restriction check.
 */
package com.bravora.master

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.tortavio.master.models.data.UserInfo
import app.tls.Analytics
import app.ui.CallbackAdapter as InsetsListener
import com.bravora.master.SignInStateObserver as UserStateObserver
import com.bravora.master.SignInResultObserver as SignInObserver
import app.mapping.ui.ClickDispatcher
import app.ads.AdRestrictionUtils
import app.mapping.MainViewModel
import app.mapping.SessionViewModel

class SignInActivity : BaseEdgeToEdgeActivity() {

    /**
     * Supplies the main, feedback, email and vip streams observed in onCreate.
     */
    lateinit var viewModel: MainViewModel
    /**
     * Holds the stateStore whose two login-state streams are observed in onCreate.
     */
    lateinit var userViewModel : SessionViewModel

    /**
     * setButtonsEnabled switches sign-in and sign-up together; the send-code button is not part of
     * that.
     */
    lateinit var signInButton: Button
    lateinit var signUpButton: Button
    lateinit var sendCodeButton: Button

    /**
     * Panels for the two login modes; the alias fields below point to these same objects.
     */
    lateinit var passwordLayout: LinearLayout
    lateinit var codeLayout: LinearLayout

    /**
     * Bound to the edPhone view, which emailInput also refers to.
     */
    lateinit var phoneInput: TextInputEditText
    lateinit var codeInput: TextInputEditText

    /** The same views under the names the tab, click and result helpers use. */
    lateinit var passwordLoginLayout: LinearLayout
    lateinit var emailLoginLayout: LinearLayout
    lateinit var emailInput: TextInputEditText
    lateinit var verificationCodeInput: TextInputEditText

    companion object {
        /** Read by the helpers as a marker only. */
        const val INITIAL_FLAG = 0
    }

    var dialog: AlertDialog? = null
    /** The reset-password dialog (built and closed by the click and result helpers). */
    @JvmField var resetPasswordDialog: AlertDialog? = null

    lateinit var agreeCheckBox: CheckBox

    /**
     * Visible exactly when agreeCheckBox is hidden, decided once in onCreate.
     */
    lateinit var spaceView: View

    /**
     * Set from AdRestrictionUtils.isAdRestricted in onCreate; true shows the agreement checkbox
     * and hides spaceView.
     */
    var showAgreement =false

    /**
     * Exposed as a plain Java field, without getter or setter.
     */
    @JvmField
    var countDownTimer: CountDownTimer? = null

    /**
     * The buttons are re-enabled first so they recover on both outcomes; on success the user name
     * is toasted, UserInfoActivity starts and this activity finishes, and on failure the exception
     * message is toasted.
     */
    @JvmName("handleSignInResult")
    fun handleSignInResult(result: Result<UserInfo>) {
        setButtonsEnabled(true)
        result.onSuccess { userInfo ->
            Toast.makeText(this, "Hello ${userInfo.user.username}", Toast.LENGTH_LONG).show()
            startActivity(Intent(this@SignInActivity, UserInfoActivity::class.java))
            finish()
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            Toast.makeText(this@SignInActivity, error.message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Covers only sign-in and sign-up; sendCodeButton keeps its own state.
     */
    fun setButtonsEnabled(enable: Boolean) {
        signInButton.isEnabled = enable
        signUpButton.isEnabled = enable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mail_login)

        val app=application
        // initialize runs only when the application object is an L6App; under any other
        // Application class this step is skipped.
        if (app is L6App){ app.initialize() }

        // Read once here, so a later change in the restriction has no effect until the activity is
        // created again.
        showAgreement =  AdRestrictionUtils.isAdRestricted(this)
        setTitle(R.string.vip)
        // Setup back button
        val backButton: ImageButton = findViewById(R.id.backButton)
        backButton.setOnClickListener(SignInClickListener(this, 0))

        // Apply insets listener to root layout
        val rootLayout = findViewById<View>(R.id.rootLayout)
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, InsetsListener(16))

        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        userViewModel = ViewModelProvider(this).get(SessionViewModel::class.java)

        // Both stateStore streams use the same observer class, told apart by the second argument
        // (0 and 1).
        userViewModel.stateStore.loginStateLiveData.observe(this@SignInActivity, UserStateObserver(this, 0))

        userViewModel.stateStore.loginStateLiveDataView.observe(this@SignInActivity, UserStateObserver(this, 1))

        val nameInput = findViewById<TextInputEditText>(R.id.userNameEditText)
        val passwordInput = findViewById<TextInputEditText>(R.id.passwordEditText)
        signInButton = findViewById(R.id.signInBtn)
        // The dispatcher gets both input fields directly, because they are locals and are not kept
        // as fields.
        signInButton.setOnClickListener(ClickDispatcher(this,nameInput , passwordInput,9))

        signUpButton = findViewById(R.id.signUpBtn)
        signUpButton.setOnClickListener(SignInClickListener(this, 1))


        // This stream and the three observed near the end are all handled by SignInObserver, kinds
        // 0 to 3.
        viewModel.mainLiveDataView.observe(this@SignInActivity, SignInObserver(this, 0))

        val llivDphoneCheckIn = findViewById<LinearLayout>(R.id.llivDphoneCheckIn)
        // The phone check-in row is always hidden on this screen.
        llivDphoneCheckIn.visibility = View.GONE

        val tab: TabLayout = findViewById(R.id.tabLogin)
        passwordLayout = findViewById<LinearLayout>(R.id.llPassword)
        codeLayout = findViewById<LinearLayout>(R.id.llCode)
        phoneInput = findViewById<TextInputEditText>(R.id.edPhone)
        codeInput = findViewById<TextInputEditText>(R.id.edCode)
        // The aliases are assigned after the originals, so both names refer to the same views when
        // the helpers read them.
        passwordLoginLayout = passwordLayout
        emailLoginLayout = codeLayout
        emailInput = phoneInput
        verificationCodeInput = codeInput
        sendCodeButton = findViewById<Button>(R.id.btGetCode)
        agreeCheckBox = findViewById<CheckBox>(R.id.agree_checkbox)
        spaceView = findViewById<View>(R.id.spaceView)

        if (showAgreement) {
            agreeCheckBox.visibility = View.VISIBLE
            spaceView.visibility = View.GONE
        } else {
            agreeCheckBox.visibility = View.GONE
            spaceView.visibility = View.VISIBLE

        }



        val agreementLinkSpan = getString(R.string.user_agreement)
        val privacyLinkSpan = getString(R.string.privacy_policy)
        val fullText = getString(R.string.agree_and_continue, agreementLinkSpan, privacyLinkSpan)
        val spannableString = SpannableString(fullText)

        // Make the agreement and privacy parts of the text clickable
        val agreementStartIndex = fullText.indexOf(agreementLinkSpan)
        val agreementEndIndex = agreementStartIndex + agreementLinkSpan.length
        // indexOf gives -1 when the formatted string lacks the phrase, and the span is then
        // skipped; otherwise it covers the end-exclusive range, e.g. a 14-character phrase at
        // index 10 spans 10 to 24.
        if (agreementStartIndex != -1) {
            spannableString.setSpan(
                AgreementLinkSpan(this, 0),
                agreementStartIndex,
                agreementEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Searched from the start of the full text, independently of the agreement match.
        val privacyStartIndex = fullText.indexOf(privacyLinkSpan)
        val privacyEndIndex = privacyStartIndex + privacyLinkSpan.length
        if (privacyStartIndex != -1) {
            spannableString.setSpan(
                AgreementLinkSpan(this, 1),
                privacyStartIndex,
                privacyEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        agreeCheckBox.text = spannableString
        // LinkMovementMethod lets the clickable spans receive taps, and the transparent highlight
        // removes the coloured box drawn over a tapped link.
        agreeCheckBox.movementMethod = LinkMovementMethod.getInstance()
        agreeCheckBox.highlightColor = Color.TRANSPARENT
        tab.addOnTabSelectedListener(TabSelectedHandler(this, 0))

        val textView= findViewById<TextView>(R.id.privacyPolicy)
        textView.setOnClickListener(SignInClickListener(this, 2))
        // Wraps the view's existing text in u tags, without escaping it, so Html.fromHtml renders
        // it underlined.
        textView.text = Html.fromHtml("<u>${textView.text}</u>")

        sendCodeButton.setOnClickListener(SignInClickListener(this, 3))

        viewModel.feedbackLiveDataView.observe(this@SignInActivity, SignInObserver(this, 1))

        viewModel.emailLiveDataView.observe(this@SignInActivity, SignInObserver(this, 2))

        viewModel.vipLiveDataView.observe(this@SignInActivity, SignInObserver(this, 3))


        // Records the screen as shown, with password as the reported mode.
        Analytics.trackEvent(this, "signIn", "showed", "password")
    }


}
