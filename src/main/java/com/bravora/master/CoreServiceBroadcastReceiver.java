package com.bravora.master;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import lorbedex.LorbeDex;
import app.mapping.MembershipStore;
import app.membership.MembershipNotifier;
import app.overlay.DisplayCompat;

import com.tortavio.master.models.ClientInfoProvider;
import com.tortavio.master.models.data.Membership;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class CoreServiceBroadcastReceiver extends BroadcastReceiver {
    public final int kind;
    public final CoreService service;

    public CoreServiceBroadcastReceiver(CoreService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, android.content.Intent intent) {
        Context ctx = context;
        int kind = this.kind;

        Intrinsics.checkNotNullParameter(ctx, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        switch (kind) {
            case 0:
                if (Intrinsics.areEqual(intent.getAction(), "com.tortavio.master.CLEAR_KEY_SAVED_COUNT")) {
                    Integer cachedValue = DisplayCompat.cachedValue;

                    LorbeDex.INSTANCE.setInt(this.service, 0, "keySavedCount");
                    return;
                }
                return;
            case 1:
                if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.CONFIGURATION_CHANGED")) {
                    CoreService.requestRefresh(this.service, 5);
                    return;
                }
                return;
            default:
                if (Intrinsics.areEqual(intent.getAction(), "com.tortavio.master.VIP_STATUS_UPDATED") && intent.hasExtra("membership_updated_at")) {
                    String string = intent.getStringExtra("membership_json");
                    Membership membership = null;
                    long longExtra = intent.getLongExtra("membership_updated_at", 0L);

                    final ClientInfoProvider provider = ClientInfoProvider.INSTANCE;
                    Context identifier = this.service.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(identifier, "getApplicationContext(...)");

                    provider.getClass();

                    // Ignore broadcasts older than the membership already held
                    if (longExtra > ClientInfoProvider.membershipUpdatedAt) {
                        if (string != null) {
                            membership = (Membership) ClientInfoProvider.gson.fromJson(string, Membership.class);
                        }

                        ClientInfoProvider.membershipUpdatedAt = longExtra;
                        ClientInfoProvider.membership = membership;
                        ClientInfoProvider.membershipLoaded = true;

                        Lazy membershipStore = MembershipStore.instance;

                        MembershipNotifier.getInstance().onMembershipChanged(ClientInfoProvider.membership);
                        ClientInfoProvider.updateAdsEnabled(identifier, ClientInfoProvider.membership);
                    }
                    return;
                } else {
                    return;
                }
        }
    }
}
