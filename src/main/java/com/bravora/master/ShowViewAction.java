/*
 * A one-argument function object: given a View, it asks the held PairService to log its float
 * state under "show" and returns Unit; a null view fails checkNotNullParameter first.
 */
package com.bravora.master;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ShowViewAction extends Lambda implements Function1 {
    public final PairService pairService;

    public ShowViewAction(PairService pairService) {
        super(1);
        this.pairService = pairService;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "view");
        int defaultRequestCode = PairService.defaultRequestCode;
        pairService.logFloatState(view, "show");
        return Unit.INSTANCE;
    }
}
