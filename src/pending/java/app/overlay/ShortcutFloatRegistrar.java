package app.overlay;

import android.content.ContextWrapper;

import com.tortavio.base.mapping.BindingSlot;
import com.tortavio.base.mapping.Shortcut;
import com.tortavio.base.mapping.TriggerType;
import com.lzf.easyfloat.interfaces.FloatCallbacks;

/**
 * Registration callback for the shortcut float: passes all ten constructor values unchanged to a
 * ShortcutItemBinder, which binds the controls once the float is created.
 */
public final class ShortcutFloatRegistrar extends N3.j_2 implements M3.l_2 {
    public final TriggerType triggerType;
    public final BindingSlot slot;
    public final Shortcut shortcut;
    public final boolean allowEdit;
    public final boolean showTitle;
    public final boolean clickable;
    public final ContextWrapper wrapper;
    public final boolean showReset;
    public final FloatActionClickListener clickListener;
    public final N3.j_2 callback;

    public ShortcutFloatRegistrar(TriggerType triggerType, BindingSlot slot, Shortcut shortcut, boolean allowEdit, boolean showTitle, boolean clickable, ContextWrapper wrapper, boolean showReset, FloatActionClickListener clickListener, M3.p_2 callback) {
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
        // The callback must also be an N3.j_2, or this cast throws ClassCastException; it is cast
        // back to M3.p_2 on use.
        this.callback = (N3.j_2) callback;
    }

    @Override
    public final Object invoke(Object param) {
        FloatCallbacks.Builder param2 = (FloatCallbacks.Builder) param;
        N3.i_2.e(param2, "$this$registerCallback");
        param2.createResult(new ShortcutItemBinder(triggerType, slot, shortcut, allowEdit, showTitle, clickable, wrapper, showReset, clickListener, (M3.p_2) callback));
        return z3.k_2.a;
    }

}
