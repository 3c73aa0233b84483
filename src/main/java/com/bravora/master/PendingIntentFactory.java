package com.bravora.master;

import android.app.PendingIntent;
import android.content.Intent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PendingIntentFactory extends Lambda implements Function0 {
    public final int kind;
    public final CoreService service;

    public PendingIntentFactory(CoreService service, int kind) {
        super(0);
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        CoreService coreService = this.service;
        switch (kind) {
            case 0:
                android.content.Intent intent = new android.content.Intent(coreService, SplashActivity.class);
                int launchInitialState = CoreService.INITIAL_STATE;
                return PendingIntent.getActivity(coreService, 0, intent, 67108864);
            case 1:
                int exitInitialState = CoreService.INITIAL_STATE;
                return PendingIntent.getService(coreService, 0, new android.content.Intent(coreService, CoreService.class).setAction("ACTION_EXIT"), 67108864);
            default:
                int restartInitialState = CoreService.INITIAL_STATE;
                return PendingIntent.getService(coreService, 0, new android.content.Intent(coreService, CoreService.class).setAction("ACTION_RESTART"), 67108864);
        }
    }
}
