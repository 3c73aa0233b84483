package com.bravora.master;

import android.content.DialogInterface;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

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
                ClearOfflineDevicesCoroutine portalCoroutine = new ClearOfflineDevicesCoroutine(2, null);
                EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
                // (3 & 1) != 0 is always true, so the second argument is always emptyContext.
                CoroutineContext coroutineContext = CoroutineContextKt.newCoroutineContext(emptyContext, (3 & 1) != 0 ? emptyContext : null);
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                // Dispatchers.getDefault() is added unless the context already is it or already holds a ContinuationInterceptor.Key
                // element.
                if (!(coroutineContext == defaultDispatcher || coroutineContext.get(ContinuationInterceptor.Key) != null)) {
                    coroutineContext = coroutineContext.plus(defaultDispatcher);
                }
                BuildersKt.launch(GlobalScope.INSTANCE, coroutineContext, CoroutineStart.DEFAULT, portalCoroutine);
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
