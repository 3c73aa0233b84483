package com.bravora.master;

import android.view.View;

/**
 * Records the given view's float state under the "hide" label; it has no other effect.
 */
public final class PairServiceHideAction extends N3.j_2 implements M3.l_2 {
    public final PairService service;

    public PairServiceHideAction(PairService pairService) {
        super(1);
        this.service = pairService;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        N3.i_2.e(view, "view");
        int i = PairService.defaultRequestCode;
        this.service.logFloatState(view, "hide");
        return z3.k_2.a;
    }
}
