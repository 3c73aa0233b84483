/*
 * Registers a create-result handler on a floating-window callback builder for the shortcut editor
 * float. It does no binding itself. It carries the trigger type, binding slot, shortcut, display
 * flags, context, edit listener and result callback into a new ShortcutItemBinder, which binds the
 * views when the float's result arrives.
 */
package app.overlay;

import android.content.ContextWrapper;

import com.tortavio.base.mapping.BindingSlot;
import com.tortavio.base.mapping.Shortcut;
import com.tortavio.base.mapping.TriggerType;
import com.lzf.easyfloat.interfaces.FloatCallbacks;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ShortcutFloatRegistrar extends Lambda implements Function1 {
    public final TriggerType triggerType;
    public final BindingSlot slot;
    public final Shortcut shortcut;
    public final boolean allowEdit;
    public final boolean showTitle;
    public final boolean clickable;
    public final ContextWrapper wrapper;
    public final boolean showReset;
    public final FloatActionClickListener clickListener;
    public final Lambda callback;

    /**
     * Arguments are passed through unchanged and in the same order as ShortcutItemBinder's
     * constructor, so the two parameter lists must change together.
     */
    public ShortcutFloatRegistrar(TriggerType triggerType, BindingSlot slot, Shortcut shortcut, boolean allowEdit, boolean showTitle, boolean clickable, ContextWrapper wrapper, boolean showReset, FloatActionClickListener clickListener, Function2 callback) {
        super(1);
        this.triggerType = triggerType;
        this.slot = slot;
        this.shortcut = shortcut;
        this.allowEdit = allowEdit;
        this.showTitle = showTitle;
        this.clickable = clickable;
        this.wrapper = wrapper;
        this.showReset = showReset;
        this.clickListener = clickListener;
        // The callback must also be a Lambda, or this cast throws ClassCastException; it is cast
        // back to Function2 on use.
        this.callback = (Lambda) callback;
    }

    @Override
    public final Object invoke(Object param) {
        FloatCallbacks.Builder param2 = (FloatCallbacks.Builder) param;
        // A null builder is rejected here with Kotlin's parameter-null exception, before anything
        // is registered.
        Intrinsics.checkNotNullParameter(param2, "$this$registerCallback");
        // The callback is cast back to Function2 because ShortcutItemBinder's constructor takes
        // that type.
        param2.createResult(new ShortcutItemBinder(triggerType, slot, shortcut, allowEdit, showTitle, clickable, wrapper, showReset, clickListener, (Function2) callback));
        return Unit.INSTANCE;
    }

}
