package com.bravora.master;

import android.content.DialogInterface;

/**
 * Dialog button handler chosen by caseIndex. The DevicesActivity constructor always selects case 0
 * and does not keep the activity.
 */
public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final int caseIndex;

    public DialogClickListener2(int i) {
        this.caseIndex = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.caseIndex) {
            case 0:
                int devicesMarker = DevicesActivity.INIT_MARKER;
                PortalCoroutine portalCoroutine = new PortalCoroutine(2, null);
                D3.l_2 emptyContext = D3.l_2.a;
                // (3 & 1) != 0 is always true, so the second argument is always emptyContext.
                D3.k_2 coroutineContext = U3.u_2.f(emptyContext, (3 & 1) != 0 ? emptyContext : null, true);
                a4.d_2 defaultDispatcher = U3.B_2.a;
                // U3.B_2.a is added unless the context already is it or already holds a D3.g_2.a
                // element.
                if (!(coroutineContext == defaultDispatcher || coroutineContext.a(D3.g_2.a) != null)) {
                    coroutineContext = coroutineContext.t(defaultDispatcher);
                }
                U3.a_2 coroutine = new U3.x_2(coroutineContext, true, 1);
                coroutine.O(1, coroutine, portalCoroutine);
                return;
            case 1:
                int dismissMarker = SettingsActivity.INIT_MARKER;
                dialogInterface.dismiss();
                return;
            case 2:
                int cancelMarker = SettingsActivity.INIT_MARKER;
                // Does nothing, leaving the dialog to its default handling.
                return;
            default:
                int userInfoMarker = UserInfoActivity.INIT_MARKER;
                dialogInterface.dismiss();
                return;
        }
    }

    public DialogClickListener2(DevicesActivity activity) {
        this.caseIndex = 0;
    }
}
