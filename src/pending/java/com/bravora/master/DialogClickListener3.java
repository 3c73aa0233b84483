package com.bravora.master;

import android.content.DialogInterface;

public final class DialogClickListener3 implements DialogInterface.OnClickListener {

    public final int kind;
    public final N3.j_2 listener;

    /**
     * The action must also be an N3.j_2, or the constructor cast throws.
     */
    public DialogClickListener3(M3.a_2 action, int kind) {
        this.kind = kind;
        this.listener = (N3.j_2) action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        N3.j_2 callback = this.listener;

        // Both kinds invoke the action the same way, and the pressed button is ignored.
        switch (this.kind) {
            case 0: {
                int initialPage = AppDetailSettingsActivity.INITIAL_PAGE;
                ((M3.a_2) callback).invoke();
                return;
            }

            default: {
                int zero = PortalActivity.ZERO;
                ((M3.a_2) callback).invoke();
                return;
            }

        }
    }
}
