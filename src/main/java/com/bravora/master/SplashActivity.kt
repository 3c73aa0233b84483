/*
 * Runs the start-up screen. When ads are restricted and the privacy terms have not been agreed, it
 * shows a non-cancellable dialog with clickable agreement and policy links and waits for one of
 * its buttons; otherwise it calls loadSplashAd at once. loadSplashAd initialises the application,
 * sets up the view models and the ad switch, starts background start-up work through
 * BackgroundRunner, asks the application to load an ad, and queues a UiActionTask that holds the
 * finish callback. checkSignature, reached through the companion's verifySignature, compares each
 * signing certificate's CRC32 with two fixed halves and writes a preference flag when none
 * matches.
 */
package com.bravora.master

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.tortavio.master.models.ClientInfoProvider
import app.ads.AdManager
import app.tls.Analytics
import com.bravora.master.BackgroundRunner as AsyncController
import app.permission.CommonUtils
import app.log.AppLogger
import app.overlay.TaskLambda
import app.overlay.UiActionTask
import app.ads.AdRestrictionUtils
import com.bravora.master.MultiCaseObserver as StateObserver
import com.tortavio.master.MappingManager as InputDeviceRegistry
import app.mapping.MainViewModel
import app.mapping.SessionViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.CRC32

class SplashActivity : BaseEdgeToEdgeActivity() {

    /**
     * Kept so onDestroy can dismiss it; a dialog still showing when its activity is destroyed
     * leaks its window.
     */
    var privacyDialog: AlertDialog? = null
    var adShown = false
    var navigated=false
    /** The two conditions for leaving the splash screen (InitLambda kinds 1 and 2). */
    @JvmField var isAdShown = false
    @JvmField var isPolicyAccepted = false

    /**
     * Assigned only in loadSplashAd, so they stay unset while the privacy dialog is pending, and
     * reading them then throws.
     */
    lateinit var userViewModel: SessionViewModel
    lateinit var viewModel: MainViewModel
    /** The same view model under the name InitLambda reads. */
    lateinit var apiViewModel: MainViewModel

    companion object {
        /** Read by the privacy dialog's listener as a marker only. */
        const val INITIAL_FLAG = 0

        /** The signing-certificate check, as InitLambda calls it after the start-up work. */
        @JvmStatic
        fun verifySignature(activity: SplashActivity) {
            activity.checkSignature()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The locale is applied before super.onCreate so that resources loaded during creation
        // already use it.
        CommonUtils.applyLocale(this, null)
        super.onCreate(savedInstanceState)

        // FLAG_LAYOUT_NO_LIMITS lets the window extend beyond the screen decorations.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        setContentView(R.layout.activity_splash)

        // Users who have already agreed, and builds without the restriction, go straight to
        // loadSplashAd.
        if (AdRestrictionUtils.isAdRestricted(this)) {
            // Show privacy dialog
            if (!ClientInfoProvider.isPrivacyAgreed(this)) {
                // Define spans for "User Agreement" and "Privacy Policy"
                val userAgreementText = getString(R.string.user_agreement)
                val privacyPolicyText = getString(R.string.privacy_policy)

                val text = getString(
                    R.string.agree_privacy_message,
                    userAgreementText,
                    privacyPolicyText
                )
                val spannableString = SpannableString(text)

                // A -1 from indexOf, when the formatted message lacks the phrase, leaves that part
                // unlinked; for example a phrase of length 8 found at index 20 is linked from 20
                // to 28.
                val userAgreementStart = text.indexOf(userAgreementText)
                val userAgreementEnd = userAgreementStart + userAgreementText.length
                if (userAgreementStart != -1) {
                    spannableString.setSpan(
                        LinkSpan(this, 0),
                        userAgreementStart,
                        userAgreementEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                val privacyPolicyStart = text.indexOf(privacyPolicyText)
                val privacyPolicyEnd = privacyPolicyStart + privacyPolicyText.length
                if (privacyPolicyStart != -1) {
                    spannableString.setSpan(
                        LinkSpan(this, 1),
                        privacyPolicyStart,
                        privacyPolicyEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                // setCancelable(false) stops back presses and outside taps from closing it, so one
                // of the two buttons must be chosen.
                privacyDialog = AlertDialog.Builder(this).apply {
                    setTitle(getString(R.string.tip))
                    setMessage(spannableString)
                    setCancelable(false)
                    setPositiveButton(getString(R.string.agree),PrivacyDialogClickListener(this@SplashActivity, 0))
                    setNegativeButton(getString(R.string.exit), PrivacyDialogClickListener(this@SplashActivity, 1))
                }.create()

                // The message view is looked up after show() because the dialog's content views
                // are installed then.
                privacyDialog?.show()
                // Make the link spans in the message clickable
                val privacyDialogMessage = privacyDialog?.findViewById<TextView>(android.R.id.message)
                privacyDialogMessage?.movementMethod = LinkMovementMethod.getInstance()
                privacyDialogMessage?.highlightColor = Color.TRANSPARENT
            } else { loadSplashAd() }
        } else { loadSplashAd() }

        // Shown only in restricted builds, underlined by wrapping its existing text in u tags.
        if (AdRestrictionUtils.isAdRestricted(this)) {
            val textView= findViewById<TextView>(R.id.tvPrivacyPolicy)
            textView.visibility= View.VISIBLE
            textView.text = Html.fromHtml("<u>${textView.text}</u>")
        }

        // The channel string is compared case-sensitively, and a match hides the bottom container.
        if (AdRestrictionUtils.getChannelInfo(this).ch.startsWith("lwj", false)) {
            findViewById<View>(R.id.containerBottom).visibility=View.GONE
        }

        Analytics.trackEvent(this, "splash", "showed", "Y")
    }

    // Flags the install in the prefs unless one signing certificate matches the expected CRC
    fun checkSignature() {
        // Input devices are loaded first, whatever the certificate check later finds.
        InputDeviceRegistry.getInstance().loadInputDevices(applicationContext)
        try {
            // A null signatures array skips the loop and falls through to setting the flag.
            val signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
            if (signatures != null) {
                for (signature in signatures) {
                    val crc = CRC32()
                    crc.update(signature.toCharsString().toByteArray())
                    val value = crc.value
                    // The 64-bit CRC value is split into its low and high 16-bit halves, each
                    // compared with a fixed number; a certificate matching both returns before the
                    // flag is written.
                    if ((value and 0xffffL).toInt() == 35616 && ((value shr 16) and 0xffffL).toInt() == 44591) {
                        return
                    }
                }
            }
        } catch (e: Exception) {
            // Lookup failure is treated like a mismatch
        }
        // Reached on a null array, on no match, or after any exception; apply() writes the value
        // asynchronously.
        getSharedPreferences("userInfoPrefs", Context.MODE_PRIVATE).edit().putBoolean("ip", true).apply()
    }

    /**
     * Copies an asset folder tree to a filesystem path, recursing into each entry whose own
     * listing is non-empty and copying the rest as files. An empty or missing asset path returns
     * at once, without creating the destination. For example, with asset path a holding a folder b
     * and a file c.txt, a/b is copied into destination/b and a/c.txt becomes destination/c.txt.
     */
    fun copyAssetsRecursively(assetPath: String, destinationPath: String) {
        try {
            val assetManager = assets
            val assetList = assetManager.list(assetPath)

            if (assetList.isNullOrEmpty()) return

            val destinationDir = File(destinationPath)
            if (!destinationDir.exists()) {
                val created = destinationDir.mkdirs()
                AppLogger.verbose("Creating directory: ${destinationDir.path} - Success: $created")
            }

            for (item in assetList) {

                val subAssetPath = "$assetPath/$item"
                val subAssetList = assetManager.list(subAssetPath)
                // Entries whose listing is empty are treated as files and opened as files.
                if (!subAssetList.isNullOrEmpty()) {
                    copyAssetsRecursively(subAssetPath, "$destinationPath/$item")
                } else {
                    val inputStream = assetManager.open(subAssetPath)
                    val outputFile = File(destinationPath, item)
                    // A failure while copying one file's bytes is logged and the loop moves on to
                    // the next item; FileOutputStream overwrites any file already there.
                    try {
                        inputStream?.use { input ->
                            FileOutputStream(outputFile).use { output ->
                                input.copyTo(output)
                            }
                        }
                    } catch (ex: IOException) {
                        AppLogger.error("Failed to copy asset file: $item", ex)
                        continue
                    }

                    AppLogger.verbose("Copied file: $item to ${outputFile.path}")
                }
            }
        } catch (e: IOException) {
            // Failures in listing or in opening an asset land here and end the copy at this level.
            AppLogger.error("Failed to get asset file list for path: $assetPath", e)
        }
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy while the activity's window is still valid.
        privacyDialog?.dismiss()
        privacyDialog = null
        super.onDestroy()
    }

    fun loadSplashAd() {
        val mApp=application
        // onCreate reaches this only when no privacy dialog is shown, so while the dialog is
        // pending, application setup and ads are put off.
        if (mApp is L6App){ mApp.initialize() }

        userViewModel = ViewModelProvider(this).get(SessionViewModel::class.java)
        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        apiViewModel = viewModel
        // StateObserver kind 4 handles the login-state stream.
        userViewModel.stateStore.loginStateLiveDataView.observe(this, StateObserver(4, this))

        // Ads are enabled only for users whom ClientInfoProvider counts as free, based on the
        // stored membership.
        val enable = ClientInfoProvider.isFreeUser(this, ClientInfoProvider.getMembership(this))
        AdManager.enableAds(enable)
        // Runs InitLambda kind 3 through BackgroundRunner, with a TaskLambda wrapping kind 1 as
        // the second task.
        AsyncController.execAsync(InitLambda(this, 3), TaskLambda(14,InitLambda(this, 1)))
        val onSplashFinished = InitLambda(this, 2)
        AppLogger.verbose("AdManager load ad start")
        try {
            val app = application as? L6App

            // The safe cast skips the ad load when the application is not an L6App, but the task
            // below is still queued.
            app?.loadAd(this, PortalLaunchAction.CLEAR_CACHE)

            val safetyHandler= UiActionTask(this, 9, onSplashFinished)
            // The finish callback is passed on inside UiActionTask kind 9, and the catch invokes
            // the same callback directly if any step above throws.
            AsyncController.execAsync(PortalLaunchAction.NOOP_SEVENTH, safetyHandler)

        } catch (e: Exception) {
            AppLogger.error("AdManager SplashAd general exception", e)
            // Invoked directly so that a failed ad setup still continues along the exit path.
            onSplashFinished.invoke()
        }
    }

    override fun onResume() {
        // Asks the application to load an ad, with a null action, on every resume, including the
        // first resume right after onCreate.
        super.onResume()
        val app=application
        if (app is L6App){
            app.loadAd(this,null)
        }
    }


}
