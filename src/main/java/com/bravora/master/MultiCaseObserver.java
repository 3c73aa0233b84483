/*
 * Reacts to LiveData changes in one of several ways, chosen by the type given at construction.
 * Each case casts target and value to the types it expects. Case 0 moves a ConnectionActivity on
 * to PortalActivity once a connection is reported, and case 1 fills a port field. Cases 2 and 4
 * recompute ad enablement from a membership. Cases 3 and 5 route between the sign-up, user-info
 * and sign-in screens. Any other type moves a DialogFragment's view into its dialog once a
 * lifecycle owner appears. If a type is paired with the wrong target or value, it fails with
 * ClassCastException on the first change.
 */
package com.bravora.master;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.tortavio.master.models.ClientInfoProvider;
import com.tortavio.master.models.data.GlobalAdConfig;
import com.tortavio.master.models.data.Membership;
import com.tortavio.master.models.data.User;

import app.ads.AdManager;
import app.log.AppLogger;
import app.permission.ExecutorHolder;
import app.ads.AdRestrictionUtils;
import app.tls.Analytics;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public final class MultiCaseObserver implements androidx.lifecycle.Observer {
    /**
     * Selects the branch taken in onChanged and stays fixed for the observer's life.
     */
    public final int type;
    /**
     * Cast per case to ConnectionActivity, EditText, PortalActivity, SignUpActivity,
     * SplashActivity, UserInfoActivity or DialogFragment.
     */
    public final Object target;

    public MultiCaseObserver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0: {
                Boolean bool = (Boolean) value;
                AppLogger.verbose("ConnectionActivity l6ViewModel.isConnected=" + bool + " hasNavigatedToPortal=" + ((ConnectionActivity) this.target).hasNavigatedToPortal + " option=" + ((ConnectionActivity) this.target).option + " step=" + ((ConnectionActivity) this.target).step);
                // This map feeds the activation analytics event below. It is built even for a
                // false value, which only gets logged.
                HashMap map = new HashMap();
                map.put("option", String.valueOf(((ConnectionActivity) this.target).option));
                map.put("step", String.valueOf(((ConnectionActivity) this.target).step));
                map.put("band", Build.BRAND);
                map.put("api", String.valueOf(Build.VERSION.SDK_INT));
                if (bool.booleanValue()) {
                    // hasNavigatedToPortal is set and the isConnected observers are removed before
                    // anything else. That way a second true value cannot start PortalActivity
                    // twice.
                    if (!((ConnectionActivity) this.target).hasNavigatedToPortal) {
                        ((ConnectionActivity) this.target).hasNavigatedToPortal = true;
                        ((ConnectionActivity) this.target).l6ViewModel.repository.isConnected.removeObservers((ConnectionActivity) this.target);
                        ExecutorService executor = ExecutorHolder.executor;
                        Analytics.logEvent((ConnectionActivity) this.target, "connection", "activate_done", map);
                        // On API 30 and above, the pairing connection is torn down before leaving.
                        // The first activation time is stored, pairing is released, and the
                        // connect, command-output and pair observers are removed. The repository
                        // is then disconnected, onCleared is called and PairService is stopped.
                        if (Build.VERSION.SDK_INT >= 30) {
                            AdManager adManager = AdManager.instance;
                            // An uninitialized AdManager throws here, which aborts the whole
                            // navigation.
                            if (adManager == null) {
                                throw new IllegalStateException("AdManager is not initialized, call initialize() first.");
                            }
                            SharedPreferences sharedPreferences = adManager.frequencyLimiter.prefs;
                            String str = adManager.frequencyLimiter.firstActivateTimeKey;
                            // Only the first activation gets a timestamp; later connections leave
                            // the stored time alone. apply writes it asynchronously.
                            if (!sharedPreferences.contains(str)) {
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putLong(str, System.currentTimeMillis());
                                editor.apply();
                            }
                            ((ConnectionActivity) this.target).releasePairing();
                            ((ConnectionActivity) this.target).connectionViewModel.repository.getConnectAdb().removeObservers((ConnectionActivity) this.target);
                            ((ConnectionActivity) this.target).connectionViewModel.repository.getCommandOutput().removeObservers((ConnectionActivity) this.target);
                            ((ConnectionActivity) this.target).connectionViewModel.repository.getPairAdb().removeObservers((ConnectionActivity) this.target);
                            ((ConnectionActivity) this.target).connectionViewModel.repository.disconnect();
                            ((ConnectionActivity) this.target).connectionViewModel.onCleared();
                            // The activity is the context for the stop intent. stopService simply
                            // returns false if PairService is not running.
                            ConnectionActivity connectionActivity = (ConnectionActivity) this.target;
                            ((ConnectionActivity) this.target).stopService(new Intent(connectionActivity, (Class<?>) PairService.class));
                        }
                        ConnectionActivity connectionActivity = (ConnectionActivity) this.target;
                        Intent intent = new Intent(connectionActivity, (Class<?>) PortalActivity.class);
                        // setFlags replaces any flags on the intent with this combined value. The
                        // connection screen then finishes, so back does not return to it.
                        intent.setFlags(268468224);
                        ((ConnectionActivity) this.target).startActivity(intent);
                        ((ConnectionActivity) this.target).finish();
                    }
                }
                break;
            }
            case 1:
                Integer num = (Integer) value;
                // A null, zero or negative port leaves the field's current text in place. For
                // example, 37215 is written as "37215", while 0 is only logged.
                if (num == null || num.intValue() <= 0) {
                    AppLogger.verbose("pairing port unresolved, keeping current field value");
                } else {
                    ((EditText) this.target).setText(String.valueOf(num));
                }
                break;
            case 2: {
                PortalActivity portalActivity = (PortalActivity) this.target;
                int i = PortalActivity.ZERO;
                // A null membership counts as not VIP, so the account icon falls back to the plain
                // person icon.
                boolean isVip = value != null && ((Membership) value).isVip();
                ClientInfoProvider.INSTANCE.getClass();
                // Ads are enabled only for a free user, and only when the global ad config is on
                // and the device is not ad-restricted. Every other combination writes false.
                boolean isFreeUser = ClientInfoProvider.isFreeUser(portalActivity, (Membership) value);
                AdManager adManager = AdManager.instance;
                if (adManager != null) {
                    boolean adRestricted = AdRestrictionUtils.isAdRestricted(adManager.context);
                    boolean adsEnabled = false;
                    if (isFreeUser) {
                        GlobalAdConfig globalAdConfig = AdManager.globalConfig;
                        // globalConfig is read only for free users. If it is still unset at that
                        // point, this throws instead of choosing a value.
                        if (globalAdConfig == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("globalConfig");
                            throw null;
                        }
                        if (globalAdConfig.isEnable() && !adRestricted) {
                            adsEnabled = true;
                        }
                    }
                    adManager.enabled = adsEnabled;
                } else {
                    // Without an AdManager, the ad flag is left as it was and only a warning is
                    // logged. The icon update below still runs.
                    AppLogger.warn("AdManager.enableAds ignored: manager is not initialized");
                }
                ImageView imageView = portalActivity.accountButton;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("accountButton");
                    throw null;
                }
                imageView.setImageResource(isVip ? R.drawable.ic_person_vip_24 : R.drawable.ic_person_24);
                break;
            }
            case 3:
                // A non-null user means sign-up has finished, so user info opens and sign-up
                // closes. A null user is ignored.
                if ((User) value != null) {
                    SignUpActivity signUpActivity = (SignUpActivity) this.target;
                    signUpActivity.startActivity(new Intent(signUpActivity, (Class<?>) UserInfoActivity.class));
                    signUpActivity.finish();
                }
                break;
            case 4: {
                Membership membership = (Membership) value;
                ClientInfoProvider clientInfoProvider = ClientInfoProvider.INSTANCE;
                SplashActivity splashActivity = (SplashActivity) this.target;
                clientInfoProvider.getClass();
                // Makes the same ad decision as case 2, for the splash screen, with no icon
                // update.
                boolean isFreeUser = ClientInfoProvider.isFreeUser(splashActivity, membership);
                AdManager adManager = AdManager.instance;
                if (adManager != null) {
                    boolean adRestricted = AdRestrictionUtils.isAdRestricted(adManager.context);
                    boolean adsEnabled = false;
                    if (isFreeUser) {
                        GlobalAdConfig globalAdConfig = AdManager.globalConfig;
                        if (globalAdConfig == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("globalConfig");
                            throw null;
                        }
                        if (globalAdConfig.isEnable() && !adRestricted) {
                            adsEnabled = true;
                        }
                    }
                    adManager.enabled = adsEnabled;
                } else {
                    AppLogger.warn("AdManager.enableAds ignored: manager is not initialized");
                }
                break;
            }
            case 5:
                // Here null is the trigger: a missing user sends the user-info screen to sign-in
                // and finishes it.
                if (value == null) {
                    UserInfoActivity userInfoActivity = (UserInfoActivity) this.target;
                    userInfoActivity.startActivity(new Intent(userInfoActivity, (Class<?>) SignInActivity.class));
                    userInfoActivity.finish();
                }
                break;
            default:
                // A non-null owner means the fragment's view now exists; a null owner is ignored.
                androidx.lifecycle.LifecycleOwner owner = (androidx.lifecycle.LifecycleOwner) value;
                if (owner != null) {
                    DialogFragment dialogFragment = (DialogFragment) this.target;
                    // The view is moved only when the fragment is shown as a dialog. A view that
                    // already has a parent cannot be placed in the dialog, so that case throws.
                    if (dialogFragment.getShowsDialog()) {
                        View view = dialogFragment.requireView();
                        if (view.getParent() != null) {
                            throw new IllegalStateException("DialogFragment can not be attached to a container view");
                        }
                        if (dialogFragment.getDialog() != null) {
                            // Logs only when FragmentManager logging is enabled at level 3, which
                            // is Log.DEBUG.
                            if (FragmentManager.isLoggingEnabled(3)) {
                                Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + dialogFragment.getDialog());
                            }
                            // If the dialog has not been created yet, the view stays where it is.
                            dialogFragment.getDialog().setContentView(view);
                        }
                    }
                }
                break;
        }
    }
}
