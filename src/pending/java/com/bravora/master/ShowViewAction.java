package com.bravora.master;

import android.view.View;

/**
 * One-argument callback given a View; it logs the "show" float state through the service.
 */
public final class ShowViewAction extends N3.j_2 implements M3.l_2 {
    public final PairService pairService;

    public ShowViewAction(PairService pairService) {
        super(1);
        this.pairService = pairService;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        // The argument must be a non-null View.
        N3.i_2.e(view, "view");
        int defaultRequestCode = PairService.defaultRequestCode;
        pairService.logFloatState(view, "show");
        return z3.k_2.a;
    }
}
