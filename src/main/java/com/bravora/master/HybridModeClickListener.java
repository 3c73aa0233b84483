/*
 * Button listener for HybridModeTestActivity: action 0 ends the test through finishTest, and any
 * other value just closes the activity with finish.
 */
package com.bravora.master;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class HybridModeClickListener implements View.OnClickListener {
    /**
     * HybridModeDialogClickListener uses action 1 for the close button of its log dialog, so that
     * button leaves the activity.
     */
    public final int action;
    public final HybridModeTestActivity activity;

    public HybridModeClickListener(HybridModeTestActivity hybridModeTestActivity, int i) {
        this.action = i;
        this.activity = hybridModeTestActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HybridModeTestActivity hybridModeTestActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = HybridModeTestActivity.testId;
                Intrinsics.checkNotNullParameter(hybridModeTestActivity, "this$0");
                hybridModeTestActivity.finishTest();
                return;
            default:
                int i2 = HybridModeTestActivity.testId;
                Intrinsics.checkNotNullParameter(hybridModeTestActivity, "this$0");
                hybridModeTestActivity.finish();
                return;
        }
    }
}
