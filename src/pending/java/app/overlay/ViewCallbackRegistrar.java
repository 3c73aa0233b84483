package app.overlay;

import android.content.ContextWrapper;
import android.view.View;

import com.lzf.easyfloat.interfaces.FloatCallbacks;

import functions.PositionCallback;
import runtime.Callback;
import runtime.Intrinsics;
import core.Unit;

/**
 * Float-window registration callback that installs a ConfirmDialogBinder built from the captured
 * context, listener and view.
 */
public final class ViewCallbackRegistrar extends Callback implements PositionCallback {
    public final ContextWrapper context;
    public final AppConstants listener;
    public final View view;

    public ViewCallbackRegistrar(ContextWrapper contextWrapper, AppConstants appConstants, View view) {
        super(1);
        this.context = contextWrapper;
        this.listener = appConstants;
        this.view = view;
    }

    @Override // functions.PositionCallback
    public final Object invoke(Object obj) {
        FloatCallbacks.Builder registerCallback = (FloatCallbacks.Builder) obj;
        Intrinsics.checkNotNullParameter(registerCallback, "$this$registerCallback");
        // A new binder is created on every invoke, while the captured fields stay the same.
        ConfirmDialogBinder confirmDialogBinder = new ConfirmDialogBinder(this.context, this.listener, this.view);
        registerCallback.createResult(confirmDialogBinder);
        return Unit.INSTANCE;
    }
}
