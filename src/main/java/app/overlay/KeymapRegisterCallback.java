/*
 * Kotlin lambda run on the builder of the keymap float's callbacks. It registers a
 * KeymapBuildCallback as the create-result handler, passing on the same container, generation and
 * context so the result can be checked against the generation current when it arrives.
 */
package app.overlay;

import android.content.ContextWrapper;

import com.lzf.easyfloat.interfaces.FloatCallbacks;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Registers {@link KeymapBuildCallback} as the create-result callback of the
 * keymap float window.
 */
public final class KeymapRegisterCallback extends Lambda implements Function1 {

    public final KeymapContainer container;
    public final long generation;
    public final ContextWrapper context;

    public KeymapRegisterCallback(KeymapContainer container, long generation, ContextWrapper context) {
        super(1);
        this.container = container;
        this.generation = generation;
        this.context = context;
    }

    @Override
    public Object invoke(Object obj) {
        FloatCallbacks.Builder builder = (FloatCallbacks.Builder) obj;
        // Throws when the builder is null, before any callback is registered.
        Intrinsics.checkNotNullParameter(builder, "$this$registerCallback");
        builder.createResult(
                new KeymapBuildCallback(container, generation, context));
        return Unit.INSTANCE;
    }
}
