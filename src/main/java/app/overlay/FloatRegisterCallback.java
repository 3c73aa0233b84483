/*
 * Configures an EasyFloat callbacks builder by registering a DelayedTask, built from the captured
 * context, as the float's createResult handler; it returns Unit and does nothing else.
 */
package app.overlay;

import android.content.Context;

import com.lzf.easyfloat.interfaces.FloatCallbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FloatRegisterCallback extends Lambda implements Function1 {
    public final Context context;
    public FloatRegisterCallback(Context context) {
        super(1);
        this.context = context;
    }

    @Override
    public Object invoke(Object p0) {
        FloatCallbacks.Builder builder = (FloatCallbacks.Builder)p0;
        builder.createResult(new DelayedTask(context));
        return Unit.INSTANCE;
    }
}
