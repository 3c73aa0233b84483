package com.bravora.master;

import android.content.Context;
import app.permission.CommonUtils;
import app.tls.Analytics;
import lorbedex.LorbeDex;

/**
 * Coroutine body that yields the stored display id for the service.
 */
public final class CoreServiceCoroutine extends F3.g_2 implements M3.p_2 {
    public final CoreService service;

    public CoreServiceCoroutine(CoreService coreService, D3.f_2 continuation) {
        super(2, continuation);
        this.service = coreService;
    }

    @Override
    public final Object a(Object obj, Object obj2) {
        U3.s_2 scope = (U3.s_2) obj;
        return ((CoreServiceCoroutine) c((D3.f_2) obj2, scope)).i(z3.k_2.a);
    }

    @Override
    public final D3.f_2 c(D3.f_2 continuation, Object obj) {
        return new CoreServiceCoroutine(this.service, continuation);
    }

    @Override
    public final Object i(Object obj) {
        E3.a_2 coroutineSingletons = E3.a_2.COROUTINE_SUSPENDED;
        Analytics.throwOnFailure(obj);
        int initMarker = CoreService.INIT_MARKER;
        Context context = this.service;
        context.getClass();
        LorbeDex lorbeDex = LorbeDex.INSTANCE;
        Context applicationContext = context.getApplicationContext();
        N3.i_2.d(applicationContext, "getApplicationContext(...)");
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
