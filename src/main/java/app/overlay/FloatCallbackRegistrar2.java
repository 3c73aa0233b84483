/*
 * Acts as two different Kotlin lambdas, depending on which constructor built it. The one-argument
 * form holds a container, a long and a context; given a FloatCallbacks.Builder, it registers a
 * LabelBuildCallback as the builder's createResult handler. The zero-argument form holds an edited
 * and an original MappingData together with a view, a context and a button, and hands them all to
 * MappingViewBinder.applyMapping. The fields belonging to the other form stay null, 0 or -1.
 */
package app.overlay;

import android.content.ContextWrapper;

import com.lzf.easyfloat.interfaces.FloatCallbacks;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import com.tortavio.base.mapping.MappingData;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FloatCallbackRegistrar2 extends Lambda<Object> implements Function1<Object, Object>, Function0<Object> {
    public final KeymapContainer owner;
    /**
     * Passed unchanged to LabelBuildCallback, which treats it as the generation to check a build
     * result against.
     */
    public final long longArg;
    public final ContextWrapper context;
    public FloatCallbackRegistrar2(KeymapContainer owner, long longArg, ContextWrapper context) {
        super(1);
        this.owner = owner;
        this.longArg = longArg;
        this.context = context;
        this.edited = null;
        this.view = null;
        this.editorContext = null;
        this.original = null;
        this.button = null;
        this.kind = -1;
    }

    // The mapping editor's save once the membership gate lets it through (kinds 0 to 3).
    public final MappingData edited;
    public final View view;
    public final Context editorContext;
    public final MappingData original;
    public final Button button;
    public final int kind;

    public FloatCallbackRegistrar2(MappingData edited, View view, Context context, MappingData original, Button button, int kind) {
        super(0);
        this.owner = null;
        this.longArg = 0L;
        this.context = null;
        this.edited = edited;
        this.view = view;
        this.editorContext = context;
        this.original = original;
        this.button = button;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        MappingViewBinder.applyMapping(edited, view, editorContext, original, button);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj) {
        FloatCallbacks.Builder registerCallback = (FloatCallbacks.Builder) obj;
        // registerCallback is the receiver of a builder-style lambda, so a null argument throws
        // here before anything is registered.
        Intrinsics.checkNotNullParameter(registerCallback, "$this$registerCallback");
        // The new callback captures owner, longArg and context, so a later build result can be
        // matched to this request.
        registerCallback.createResult(new LabelBuildCallback(owner, longArg, context));
        return Unit.INSTANCE;
    }
}
