/*
 * One-argument callback that takes a view, has its PairService log the floating view's state as
 * "hide", and returns Unit.
 */
package com.bravora.master;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class PairServiceHideAction extends Lambda implements Function1 {
    public final PairService service;

    public PairServiceHideAction(PairService pairService) {
        super(1);
        this.service = pairService;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        // A null view throws here, before the service is touched.
        Intrinsics.checkNotNullParameter(view, "view");
        int i = PairService.defaultRequestCode;
        this.service.logFloatState(view, "hide");
        return Unit.INSTANCE;
    }
}
