/*
 * Consumes the release of the back key (code 4, ACTION_UP) so the dialog ignores it; every other
 * key event, the back press included, passes through.
 */
package com.bravora.master;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        int i2 = HybridModeTestActivity.testId;
        return i == 4 && keyEvent.getAction() == 1;
    }
}
