/*
 * One dialog click handler whose action is picked by kind, with target cast to the type that kind
 * needs. Kind 0 calls s() on its target and dismisses the dialog, kind 1 updates state from a
 * PermissionManager, kind 2 invokes a TaskLambda, and any other kind runs a Function0. A target of
 * the wrong type for its kind fails with ClassCastException on click.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import app.overlay.TaskLambda;

import app.permission.PermissionItem;
import app.permission.PermissionManager;

import com.bravora.master.PortalActivity;
import com.tortavio.master.models.ClientInfoProvider;

import android.content.DialogInterface;

import java.util.Iterator;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(this.kind) {
            case 0: {
                ((com.google.android.gms.internal.measurement.b_2) this.target).s();
                dialog.dismiss();
                return;
            }
            case 1: {
                // Kind 1 finds the manager's first item with its special flag set; if that
                // permission is still not granted, it stores false for the related step-2 setting
                // through ClientInfoProvider.
                PermissionManager this$0 = (PermissionManager) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Iterator iterator = this$0.items.iterator();
                Object found;
                // A linear search; found stays null when the list is empty or no item is flagged.
                do {
                    if(!iterator.hasNext()) {
                        found = null;
                        break;
                    }

                    found = iterator.next();
                } while(!((PermissionItem) found).isXiaomiSpecial);

                PermissionItem item = (PermissionItem) found;
                // grantedCheck is invoked as a Function0 returning Boolean; a granted permission
                // leaves the setting unchanged.
                if(item != null && !(Boolean) ((Function0) item.grantedCheck).invoke()) {
                    PortalActivity activity = this$0.activity;
                    ClientInfoProvider.setStep2XiaomiEnabled(activity, false);
                }

                return;
            }
            case 2: {
                ((TaskLambda) this.target).invoke();
                return;
            }
            default: {
                // Every kind other than 0, 1 and 2 lands here, for example 3.
                Function0 onConfirm = (Function0) this.target;
                Intrinsics.checkNotNullParameter(onConfirm, "$onConfirm");
                onConfirm.invoke();
                return;
            }
        }
    }
}
