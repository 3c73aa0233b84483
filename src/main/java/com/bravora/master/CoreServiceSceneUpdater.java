package com.bravora.master;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CoreServiceSceneUpdater extends Lambda implements Function2 {
    public final int kind;
    public final CoreService service;

    public CoreServiceSceneUpdater(CoreService service, int kind) {
        super(2);
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        CoreService coreService = this.service;
        switch (kind) {
            case 0:
                List scenes = (List) obj;
                String string = (String) obj2;
                Intrinsics.checkNotNullParameter(scenes, "scenes");
                Intrinsics.checkNotNullParameter(string, "activeSceneName");
                coreService.floatEvents.update(string, scenes);
                return Unit.INSTANCE;
            case 1:
                List strings = (List) obj;
                String string2 = (String) obj2;
                Intrinsics.checkNotNullParameter(strings, "strings");
                Intrinsics.checkNotNullParameter(string2, "s");
                coreService.floatHost.update(string2, strings);
                return Unit.INSTANCE;
            case 2:
                List scenes2 = (List) obj;
                String activeSceneName = (String) obj2;
                Intrinsics.checkNotNullParameter(scenes2, "scenes");
                Intrinsics.checkNotNullParameter(activeSceneName, "activeSceneName");
                coreService.floatEvents.update(activeSceneName, scenes2);
                return Unit.INSTANCE;
            default:
                List strings2 = (List) obj;
                String string4 = (String) obj2;
                Intrinsics.checkNotNullParameter(strings2, "strings");
                Intrinsics.checkNotNullParameter(string4, "s");
                coreService.floatHost.update(string4, strings2);
                return Unit.INSTANCE;
        }
    }
}
