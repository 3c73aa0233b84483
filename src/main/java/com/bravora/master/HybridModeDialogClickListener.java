/*
 * Handles button taps in the hybrid-mode test's dialogs. Action 0 saves a logcat file and, if that
 * works, replaces the activity's current dialog with a custom one built here: a text field, a
 * close button, and a second button that is handed the file. If saving fails, it shows a toast and
 * closes the activity a second later. Action 1 finishes with RESULT_OK, and any other action
 * finishes with no result set.
 */
package com.bravora.master;

import app.overlay.MultiActionClickListener;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

import app.permission.SupportToolsKt;
import kotlin.jvm.internal.Intrinsics;

public final class HybridModeDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final HybridModeTestActivity activity;

    public HybridModeDialogClickListener(HybridModeTestActivity hybridModeTestActivity, int i) {
        this.action = i;
        this.activity = hybridModeTestActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        HybridModeTestActivity hybridModeTestActivity = this.activity;
        switch (this.action) {
            case 0:
                int i2 = HybridModeTestActivity.testId;
                Intrinsics.checkNotNullParameter(hybridModeTestActivity, "this$0");
                // A null file means saving failed and leads to the toast branch below.
                File saveLogcat = SupportToolsKt.saveLogcat(hybridModeTestActivity);
                if (saveLogcat != null) {
                    Dialog dialog2 = hybridModeTestActivity.dialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                    // The open dialog is closed and the field cleared before the new one is built,
                    // so the activity holds at most one dialog at a time.
                    hybridModeTestActivity.dialog = null;
                    // When the activity is going away nothing is shown, and the saved file goes
                    // unused.
                    if (!hybridModeTestActivity.isFinishing() && !hybridModeTestActivity.isDestroyed()) {
                        Dialog dialog3 = new Dialog(hybridModeTestActivity);
                        View inflate = LayoutInflater.from(hybridModeTestActivity).inflate(2131492953, (ViewGroup) null);
                        dialog3.setContentView(inflate);
                        dialog3.setCancelable(true);
                        EditText editText = (EditText) inflate.findViewById(2131296563);
                        Button button = (Button) inflate.findViewById(2131296440);
                        Button button2 = (Button) inflate.findViewById(2131297430);
                        Window window = dialog3.getWindow();
                        if (window != null) {
                            window.setBackgroundDrawableResource(2131230872);
                            // Width is 90% of the screen width and height wraps content (-2); a
                            // 1080 px wide screen gives (int)(1080 * 0.9) = 972 px.
                            window.setLayout((int) (window.getContext().getResources().getDisplayMetrics().widthPixels * 0.9d), -2);
                            window.setDimAmount(0.5f);
                        }
                        editText.setHint(hybridModeTestActivity.getString(2131886584));
                        button.setOnClickListener(new HybridModeClickListener(hybridModeTestActivity, 1));
                        // The second button's MultiActionClickListener receives the text field,
                        // the button itself, the activity, the saved file and the dialog, with
                        // mode 2.
                        button2.setOnClickListener(new MultiActionClickListener(editText, button2, hybridModeTestActivity, saveLogcat, dialog3, 2));
                        hybridModeTestActivity.dialog = dialog3;
                        // Clears the activity's dialog field however this dialog is closed.
                        dialog3.setOnDismissListener(new HybridModeDismissListener(0, hybridModeTestActivity));
                        dialog3.show();
                        return;
                    }
                    return;
                }
                Toast.makeText(hybridModeTestActivity, hybridModeTestActivity.getString(2131886458), 0).show();
                // The 1000 ms delay leaves time to see the toast before HybridModeRunnable action
                // 2 finishes the activity.
                new Handler(Looper.getMainLooper()).postDelayed(new HybridModeRunnable(hybridModeTestActivity, 2), 1000L);
                return;
            case 1:
                int i4 = HybridModeTestActivity.testId;
                Intrinsics.checkNotNullParameter(hybridModeTestActivity, "this$0");
                // -1 is RESULT_OK, the result handed back to the caller.
                hybridModeTestActivity.setResult(-1);
                hybridModeTestActivity.finish();
                return;
            default:
                int i5 = HybridModeTestActivity.testId;
                Intrinsics.checkNotNullParameter(hybridModeTestActivity, "this$0");
                hybridModeTestActivity.finish();
                return;
        }
    }
}
