package com.bravora.master;

import android.content.Context;
import app.permission.CommonUtils;
import kotlin.ResultKt;
import lorbedex.LorbeDex;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that yields the stored display id for the service.
 */
public final class CoreServiceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CoreService service;

    public CoreServiceCoroutine(CoreService coreService, Continuation continuation) {
        super(2, continuation);
        this.service = coreService;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        return ((CoreServiceCoroutine) create(scope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CoreServiceCoroutine(this.service, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int initMarker = CoreService.INIT_MARKER;
        Context context = this.service;
        context.getClass();
        LorbeDex lorbeDex = LorbeDex.INSTANCE;
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        int i = 0;
        // A null result means no display id is stored.
        Integer displayId = LorbeDex.getInt(applicationContext, 0, "ui_display_id_v1");
        // The observer is registered and the cache seeded only outside the main process, and only
        // when a value exists.
        if (displayId != null && !CommonUtils.isMainProcess(applicationContext)) {
            lorbeDex.registerObserver(applicationContext);
            LorbeDex.cache.put("ui_display_id_v1", displayId);
        }
        if (displayId != null) {
            i = displayId.intValue();
        }
        // Returns 0 when no display id is stored.
        return new Integer(i);
    }
}
