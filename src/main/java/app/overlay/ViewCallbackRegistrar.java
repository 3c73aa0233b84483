/*
 * Builder block applied to a FloatCallbacks.Builder. It installs a ConfirmDialogBinder as the
 * createResult callback, passing in the context wrapper, KeymapContainer and view captured when
 * this object was built.
 */
package app.overlay;

import android.content.ContextWrapper;
import android.view.View;

import com.lzf.easyfloat.interfaces.FloatCallbacks;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ViewCallbackRegistrar extends Lambda implements Function1 {
    public final ContextWrapper context;
    public final KeymapContainer listener;
    public final View view;

    public ViewCallbackRegistrar(ContextWrapper contextWrapper, KeymapContainer appConstants, View view) {
        super(1);
        this.context = contextWrapper;
        this.listener = appConstants;
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        FloatCallbacks.Builder registerCallback = (FloatCallbacks.Builder) obj;
        Intrinsics.checkNotNullParameter(registerCallback, "$this$registerCallback");
        // A new binder is made on every invocation, but all of them share the same captured
        // context, listener and view references.
        ConfirmDialogBinder confirmDialogBinder = new ConfirmDialogBinder(this.context, this.listener, this.view);
        registerCallback.createResult(confirmDialogBinder);
        return Unit.INSTANCE;
    }
}
