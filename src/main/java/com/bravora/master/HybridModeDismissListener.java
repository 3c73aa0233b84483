/*
 * Clears stored state when a dialog closes. The target is held as a plain Object and cast per
 * action, so the caller must pair them correctly: actions 0 and 1 expect a HybridModeTestActivity
 * and drop its dialog or alertDialog reference, and any other action expects a PermissionManager.
 * A wrong pairing fails with ClassCastException.
 */
package com.bravora.master;

import android.content.DialogInterface;

import java.util.ArrayList;

import app.mapping.ui.PresetAdapter;
import app.permission.PermissionManager;
import kotlin.jvm.internal.Intrinsics;

public final class HybridModeDismissListener implements DialogInterface.OnDismissListener {
    public final int action;
    public final Object activity;

    public HybridModeDismissListener(int i, Object obj) {
        this.action = i;
        this.activity = obj;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        Object obj = this.activity;
        switch (this.action) {
            case 0:
                int i = HybridModeTestActivity.testId;
                Intrinsics.checkNotNullParameter((HybridModeTestActivity) obj, "this$0");
                ((HybridModeTestActivity) obj).dialog = null;
                return;
            case 1:
                int i2 = HybridModeTestActivity.testId;
                Intrinsics.checkNotNullParameter((HybridModeTestActivity) obj, "this$0");
                ((HybridModeTestActivity) obj).alertDialog = null;
                return;
            default:
                PermissionManager permissionManager = (PermissionManager) obj;
                Intrinsics.checkNotNullParameter(permissionManager, "this$0");
                PresetAdapter presetAdapter = permissionManager.adapter;
                if (presetAdapter != null) {
                    // Each item is refreshed as its own one-item range, covering every position
                    // from 0 to size - 1; three items give three calls, for positions 0, 1 and 2.
                    int size = ((ArrayList) presetAdapter.items).size();
                    for (int i3 = 0; i3 < size; i3++) {
                        presetAdapter.notifyItemRangeChanged(i3, 1);
                    }
                }
                // All of the manager's dialog state is dropped together, so nothing from the
                // closed dialog is still held.
                permissionManager.adapter = null;
                permissionManager.dialog = null;
                permissionManager.pendingPermissions = null;
                permissionManager.onFinished = null;
                return;
        }
    }
}
