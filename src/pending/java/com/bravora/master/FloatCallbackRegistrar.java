package com.bravora.master;

import com.lzf.easyfloat.interfaces.FloatCallbacks;

/**
 * Registers the float window callbacks. posX and posY go only to the create-result callback, and
 * dismiss reuses the shared INSTANCE.
 */
public final class FloatCallbackRegistrar extends N3.j_2 implements M3.l_2 {
    public final PairService service;
    public final int posX;
    public final int posY;

    public FloatCallbackRegistrar(PairService service, int x, int y) {
        super(1);
        this.service = service;
        this.posX = x;
        this.posY = y;
    }

    @Override
    public final Object invoke(Object builder) {
        FloatCallbacks.Builder callbacks = (FloatCallbacks.Builder) builder;
        PairWindowCallback callback = new PairWindowCallback(this.service, this.posX, this.posY);
        callbacks.createResult(callback);
        ShowViewAction showAction = new ShowViewAction(this.service);
        callbacks.show(showAction);
        PairServiceHideAction hideAction = new PairServiceHideAction(this.service);
        callbacks.hide(hideAction);
        PairFloatDismissAction dismissAction = PairFloatDismissAction.INSTANCE;
        callbacks.dismiss(dismissAction);
        return z3.k_2.a;
    }
}
