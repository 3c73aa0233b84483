/*
 * Kotlin function object for the callback-builder block of a floating window. On invoke it passes
 * its seven captured values, in constructor order, to a new FloatWindowLayoutBinder and installs
 * that as the builder's createResult callback.
 */
package app.overlay;

import android.content.ContextWrapper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.lzf.easyfloat.interfaces.FloatCallbacks;

public final class FloatCallbackInit
extends Lambda
implements Function1 {
    public final String tag;
    public final int offsetX;
    public final int offsetY;
    public final ContextWrapper wrapper;
    public final int gravity;
    public final KeymapContainer owner;
    public final int index;

    public FloatCallbackInit(String string, int n, int n2, ContextWrapper contextWrapper, int n3, KeymapContainer appConstants, int n4) {
        super(1);
        this.tag = string;
        this.offsetX = n;
        this.offsetY = n2;
        this.wrapper = contextWrapper;
        this.gravity = n3;
        this.owner = appConstants;
        this.index = n4;
    }

    /**
     * The argument must be a FloatCallbacks.Builder, and a null throws from the parameter check.
     * Each invocation installs a fresh binder built from the same captured values and returns
     * Unit.
     */
    @Override
    public final Object invoke(Object object) {
        FloatCallbacks.Builder builder = (FloatCallbacks.Builder)object;
        Intrinsics.checkNotNullParameter(builder, "\u0024this\u0024registerCallback");
        String string = this.tag;
        KeymapContainer appConstants = this.owner;
        int n = this.index;
        int n2 = this.offsetX;
        int n3 = this.offsetY;
        ContextWrapper contextWrapper = this.wrapper;
        int n4 = this.gravity;
        builder.createResult(new FloatWindowLayoutBinder(string, n2, n3, contextWrapper, n4, appConstants, n));
        return Unit.INSTANCE;
    }
}
