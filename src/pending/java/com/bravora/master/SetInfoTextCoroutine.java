package com.bravora.master;

import android.widget.TextView;

import app.tls.Analytics;

/**
 * Coroutine body that fills one info TextView with a string resource in a single step, with no
 * suspension point.
 */
public final class SetInfoTextCoroutine extends F3.g_2 implements M3.p_2 {
    public final L6InfoActivity activity;

    public SetInfoTextCoroutine(L6InfoActivity l6InfoActivity, D3.f_2 continuation) {
        super(2, continuation);
        this.activity = l6InfoActivity;
    }

    @Override
    public final Object a(Object obj, Object obj2) {
        return ((SetInfoTextCoroutine) c((D3.f_2) obj2, (U3.s_2) obj)).i(z3.k_2.a);
    }

    @Override
    public final D3.f_2 c(D3.f_2 continuation, Object obj) {
        return new SetInfoTextCoroutine(this.activity, continuation);
    }

    @Override
    public final Object i(Object obj) {
        E3.a_2 coroutineSingletons = E3.a_2.COROUTINE_SUSPENDED;
        Analytics.throwOnFailure(obj);
        ((TextView) this.activity.findViewById(2131297343)).setText(this.activity.getString(2131886585));
        return z3.k_2.a;
    }
}
