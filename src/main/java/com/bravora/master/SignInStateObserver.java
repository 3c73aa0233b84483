/*
 * Observer for the sign-in screen whose mode picks what it watches. In mode 0 it receives a user
 * and, once the user is non-null, opens the user info screen and finishes sign-in, so the screen
 * closes as soon as a user appears. In any other mode it receives a membership and recomputes
 * whether the ad manager has ads enabled.
 */
package com.bravora.master;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.tortavio.master.models.ClientInfoProvider;
import com.tortavio.master.models.data.GlobalAdConfig;
import com.tortavio.master.models.data.Membership;
import com.tortavio.master.models.data.User;

import app.ads.AdRestrictionUtils;
import app.ads.AdManager;
import app.log.AppLogger;
import kotlin.jvm.internal.Intrinsics;

public final class SignInStateObserver implements Observer {
   public final int mode;
   public final SignInActivity activity;

   public SignInStateObserver(SignInActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      switch(this.mode) {
      case 0:
         if ((User) value != null) {
            SignInActivity signInActivity = this.activity;
            signInActivity.startActivity(new Intent(signInActivity, UserInfoActivity.class));
            signInActivity.finish();
         }
         return;
      default:
         Membership membership = (Membership) value;
         ClientInfoProvider provider = ClientInfoProvider.INSTANCE;
         SignInActivity signInActivity = this.activity;
         provider.getClass();
         // Ads are on only if this check passes, the global ad config enables them and the context
         // is not restricted; any false input gives false.
         boolean eligible = ClientInfoProvider.disableAdsForDebugging(signInActivity, membership);
         AdManager manager = AdManager.instance;
         // Without an initialized manager the change is only logged and nothing is stored.
         if (manager == null) {
            AppLogger.log("AdManager.enableAds ignored: manager is not initialized");
         } else {
            boolean restricted = AdRestrictionUtils.isRestricted(manager.context);
            boolean enabled;
            if (eligible) {
               GlobalAdConfig config = AdManager.globalConfig;
               if (config == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("globalConfig");
                  throw null;
               }
               enabled = config.isEnable() && !restricted;
            } else {
               enabled = false;
            }
            manager.enabled = enabled;
         }
         return;
      }
   }
}
