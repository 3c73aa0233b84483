package com.bravora.master;

import android.content.DialogInterface;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DialogClickListener3 implements DialogInterface.OnClickListener {

    public final int kind;
    public final Lambda listener;

    /**
     * The action must also be a Lambda, or the constructor cast throws.
     */
    public DialogClickListener3(Function0 action, int kind) {
        this.kind = kind;
        this.listener = (Lambda) action;
    }

    /** The portal's form: its dialogs run the action for any button. */
    public DialogClickListener3(Function0 action) {
        this(action, 1);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Lambda callback = this.listener;

        // Both kinds invoke the action the same way, and the pressed button is ignored.
        switch (this.kind) {
            case 0: {
                int initialPage = AppDetailSettingsActivity.INITIAL_PAGE;
                ((Function0) callback).invoke();
                return;
            }

            default: {
                int zero = PortalActivity.ZERO;
                ((Function0) callback).invoke();
                return;
            }

        }
    }
}
