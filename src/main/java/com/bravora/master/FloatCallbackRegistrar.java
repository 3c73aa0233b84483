/*
 * Fills the FloatCallbacks builder for the pair floating window of PairService. The create result
 * goes to PairWindowCallback with the stored x and y position, show and hide go to actions bound
 * to the same service, and dismiss goes to the shared logging PairFloatDismissAction. Returns
 * Unit, as a Kotlin Function1 must.
 */
package com.bravora.master;

import com.lzf.easyfloat.interfaces.FloatCallbacks;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FloatCallbackRegistrar extends Lambda implements Function1 {
    public final PairService service;
    public final int posX;
    public final int posY;

    public FloatCallbackRegistrar(PairService service, int x, int y) {
        // Arity 1 matches invoke taking the single builder argument.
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
        return Unit.INSTANCE;
    }
}
