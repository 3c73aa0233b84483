/*
 * Handles a tap on an item of a channel list dialog, where i is the tapped index into channels.
 * Action 0 treats channels as numbers: it resolves the picked channel's status through
 * LiveStreamController and refreshes the status views. Any other action treats them as channel
 * names: it starts a live-stream self-test for the picked one through the core service, then asks
 * the user for the outcome.
 */
package com.bravora.master;

import android.content.DialogInterface;
import android.os.Bundle;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import androidx.appcompat.app.AlertDialog;
import app.livestream.LiveStreamController;
import app.permission.AppExecutors;
import app.permission.SupportToolsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsDialogClickListener2 implements DialogInterface.OnClickListener {
    public final int action;
    public final SettingsActivity activity;
    /**
     * The element type depends on action: Number for 0, String otherwise; a list of the wrong type
     * fails with ClassCastException.
     */
    public final List channels;

    public SettingsDialogClickListener2(SettingsActivity settingsActivity, List list, int i) {
        this.action = i;
        this.activity = settingsActivity;
        this.channels = list;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingsActivity settingsActivity = this.activity;
        List list = this.channels;
        switch (this.action) {
            case 0:
                int i2 = SettingsActivity.DEFAULT_MODE;
                dialogInterface.dismiss();
                // Depends on the enum's declaration order: ordinal 2 and ordinal 3 each show their
                // own toast, other values show none, and reordering the enum changes which toast
                // appears.
                int ordinal = LiveStreamController.resolveStatus(settingsActivity, ((Number) list.get(i)).intValue()).ordinal();
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        ExecutorService executor = AppExecutors.executor;
                        SupportToolsKt.showToastById(settingsActivity, 2131886550);
                    }
                } else {
                    ExecutorService executor2 = AppExecutors.executor;
                    SupportToolsKt.showToastById(settingsActivity, 2131886574);
                }
                // Runs whatever the status was, so the views always show the latest state.
                settingsActivity.updateStatusViews();
                return;
            default:
                int i3 = SettingsActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(list, "$channels");
                String str = (String) list.get(i);
                // A fresh random UUID identifies this run and travels in the bundle together with
                // the channel.
                String uuid = UUID.randomUUID().toString();
                Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
                Bundle bundle = new Bundle();
                bundle.putString("extra_live_stream_session_id", uuid);
                bundle.putString("extra_live_stream_channel", str);
                // If the action cannot be sent, a toast is shown, nothing is stored and no dialog
                // opens.
                if (!SupportToolsKt.sendCoreServiceAction(settingsActivity, "com.tortavio.master.action.LIVE_STREAM_SELFTEST_START", "liveStreamSelfTest", bundle)) {
                    ExecutorService executor3 = AppExecutors.executor;
                    SupportToolsKt.showToastById(settingsActivity, 2131886558);
                    return;
                } else {
                    settingsActivity.pendingSessionId = uuid;
                    settingsActivity.pendingChannel = str;
                    String[] strArr = {settingsActivity.getString(2131886553), settingsActivity.getString(2131886552), settingsActivity.getString(2131886554)};
                    // Result codes in the same order as the three labels above;
                    // DialogClickListener with action 3 receives them.
                    String[] strArr2 = {"pass", "blackbox", "visible"};
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(settingsActivity);
                    alertDialogBuilder.setTitle(2131886551);
                    alertDialogBuilder.setMessage(2131886559);
                    DialogClickListener choiceListener = new DialogClickListener(settingsActivity, 3, strArr2);
                    AlertDialog.Builder alertParams = alertDialogBuilder;
                    alertParams.setItems(strArr, choiceListener);
                    // Cancelling reports a null result through SettingsCancelListener; the
                    // negative button goes to SettingsDialogClickListener with action 4.
                    alertParams.setOnCancelListener(new SettingsCancelListener(settingsActivity));
                    alertDialogBuilder.setNegativeButton(2131886221, new SettingsDialogClickListener(settingsActivity, 4));
                    alertDialogBuilder.create().show();
                    return;
                }
        }
    }
}
