/*
 * Tab selection handler used by three screens, where the mode names the target type: 0 the sign-in
 * activity, 1 the sign-up activity, anything else a ViewPager. For the two activities, tab 0 shows
 * the password form and hides the email form, and tab 1 does the opposite. Each switch also logs
 * an analytics event naming the form shown; other positions or a null tab change nothing. For the
 * pager, the selected tab's position becomes the pager's current page. Unselect and reselect
 * events are ignored.
 */
package com.bravora.master;

import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;
import app.permission.ExecutorHolder;
import app.tls.Analytics;
import com.google.android.material.tabs.TabLayout;

public final class TabSelectedHandler implements TabLayout.OnTabSelectedListener {
   public final int mode;
   /**
    * Typed as KeyEvent.Callback so both activities and a ViewPager fit. Each branch casts it to
    * the type its mode expects, so a mode that does not match the target fails with a
    * ClassCastException.
    */
   public final KeyEvent.Callback target;

   public TabSelectedHandler(KeyEvent.Callback target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void onTabSelected(TabLayout.Tab tab) {
      KeyEvent.Callback target = this.target;
      switch (this.mode) {
         case 0: {
            Integer position;
            // A null tab gives a null position, which fails both checks below and leaves both
            // layouts as they are.
            if (tab != null) {
               position = tab.getPosition();
            } else {
               position = null;
            }
            SignInActivity activity = (SignInActivity) target;
            if (position == null || position.intValue() != 0) {
               // Positions other than 0 and 1 leave both forms untouched and log nothing.
               if (position != null && position.intValue() == 1) {
                  ExecutorService executor = ExecutorHolder.executor;
                  Analytics.logEvent(activity, "signIn", "showed", "email");
                  View passwordLayout = activity.passwordLoginLayout;
                  if (passwordLayout == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("passwordLoginLayout");
                     throw null;
                  }
                  // The password form is removed from layout and the email form shown, so the two
                  // forms swap and only one is visible.
                  passwordLayout.setVisibility(8);
                  View emailLayout = activity.emailLoginLayout;
                  if (emailLayout == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("emailLoginLayout");
                     throw null;
                  }
                  emailLayout.setVisibility(0);
               }
            } else {
               ExecutorService executor = ExecutorHolder.executor;
               Analytics.logEvent(activity, "signIn", "showed", "password");
               View passwordLayout = activity.passwordLoginLayout;
               if (passwordLayout == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("passwordLoginLayout");
                  throw null;
               }
               passwordLayout.setVisibility(0);
               View emailLayout = activity.emailLoginLayout;
               if (emailLayout == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("emailLoginLayout");
                  throw null;
               }
               emailLayout.setVisibility(8);
            }
            return;
         }
         case 1: {
            Integer position;
            if (tab != null) {
               position = tab.getPosition();
            } else {
               position = null;
            }
            SignUpActivity activity = (SignUpActivity) target;
            // Same tab rules as the sign-in branch, applied to the sign-up layouts with the signUp
            // event category.
            if (position == null || position.intValue() != 0) {
               if (position != null && position.intValue() == 1) {
                  ExecutorService executor = ExecutorHolder.executor;
                  Analytics.logEvent(activity, "signUp", "showed", "email");
                  View passwordLayout = activity.passwordSignUpLayout;
                  if (passwordLayout == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("passwordSignUpLayout");
                     throw null;
                  }
                  passwordLayout.setVisibility(8);
                  View emailLayout = activity.emailSignUpLayout;
                  if (emailLayout == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("emailSignUpLayout");
                     throw null;
                  }
                  emailLayout.setVisibility(0);
               }
            } else {
               ExecutorService executor = ExecutorHolder.executor;
               Analytics.logEvent(activity, "signUp", "showed", "password");
               View passwordLayout = activity.passwordSignUpLayout;
               if (passwordLayout == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("passwordSignUpLayout");
                  throw null;
               }
               passwordLayout.setVisibility(0);
               View emailLayout = activity.emailSignUpLayout;
               if (emailLayout == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("emailSignUpLayout");
                  throw null;
               }
               emailLayout.setVisibility(8);
            }
            return;
         }
         default: {
            // The tab position maps straight to the pager page; for example, tab 2 shows page 2.
            int position = tab.getPosition();
            ((ViewPager) target).setCurrentItem(position);
            return;
         }
      }
   }

   @Override
   public final void onTabUnselected(TabLayout.Tab tab) {
   }

   @Override
   public final void onTabReselected(TabLayout.Tab tab) {
   }
}
