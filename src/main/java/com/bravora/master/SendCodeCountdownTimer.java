/*
 * A 60-second countdown with a tick each second that shows the remaining time on a send-code
 * button and enables the button again when time runs out. Mode 0 drives the sign-in screen's
 * button and any other mode the sign-up screen's, so the activity passed in must be of the
 * matching type or the casts fail. Each tick writes the whole seconds left into the button text
 * through a format string resource. Finishing enables the button and sets its normal label.
 */
package com.bravora.master;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class SendCodeCountdownTimer extends CountDownTimer {
   public final int mode;
   public final BaseEdgeToEdgeActivity activity;

   public SendCodeCountdownTimer(BaseEdgeToEdgeActivity activity, int mode) {
      // 60000 ms in total with a tick every 1000 ms.
      super(60000L, 1000L);
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onFinish() {
      switch(this.mode) {
      case 0: {
         SignInActivity signInActivity = (SignInActivity) this.activity;
         // The same sendCodeButton field serves as a View to enable it and as a TextView to set
         // its label.
         View button = signInActivity.sendCodeButton;
         if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sendCodeButton");
            throw null;
         }
         button.setEnabled(true);
         TextView buttonText = signInActivity.sendCodeButton;
         if (buttonText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sendCodeButton");
            throw null;
         }
         buttonText.setText(signInActivity.getString(2131886949));
         return;
      }
      default: {
         // The cast here means any mode other than 0 requires a sign-up activity.
         SignUpActivity signUpActivity = (SignUpActivity) this.activity;
         View button = signUpActivity.sendCodeButton;
         if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sendCodeButton");
            throw null;
         }
         button.setEnabled(true);
         TextView buttonText = signUpActivity.sendCodeButton;
         if (buttonText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sendCodeButton");
            throw null;
         }
         buttonText.setText(signUpActivity.getString(2131886949));
         return;
      }
      }
   }

   @Override
   public final void onTick(long millisUntilFinished) {
      switch(this.mode) {
      case 0: {
         // Integer division truncates, so 59,999 ms left shows as 59.
         long seconds = millisUntilFinished / 1000L;
         SignInActivity signInActivity = (SignInActivity) this.activity;
         TextView buttonText = signInActivity.sendCodeButton;
         if (buttonText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sendCodeButton");
            throw null;
         }
         buttonText.setText(signInActivity.getString(2131886903, Long.valueOf(seconds)));
         return;
      }
      default: {
         long seconds = millisUntilFinished / 1000L;
         SignUpActivity signUpActivity = (SignUpActivity) this.activity;
         TextView buttonText = signUpActivity.sendCodeButton;
         if (buttonText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sendCodeButton");
            throw null;
         }
         buttonText.setText(signUpActivity.getString(2131886903, Long.valueOf(seconds)));
         return;
      }
      }
   }
}
