/*
 * Kotlin one-argument lambda used as a callback-registration block: it receives a float callbacks
 * builder, installs a NoticeCallback carrying the context captured at construction as the
 * create-result handler, and returns Unit.
 */
package app.permission;

import android.content.ContextWrapper;

import com.lzf.easyfloat.interfaces.FloatCallbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FloatCallbackRegistrar extends Lambda implements Function1 {
    public final ContextWrapper context;

    public FloatCallbackRegistrar(ContextWrapper contextWrapper) {
        super(1);
        this.context = contextWrapper;
    }

    @Override
    public final Object invoke(Object obj) {
        FloatCallbacks.Builder builder2 = (FloatCallbacks.Builder) obj;
        Intrinsics.checkNotNullParameter(builder2, "$this$registerCallback");
        builder2.createResult(new NoticeCallback(this.context));
        return Unit.INSTANCE;
    }
}
