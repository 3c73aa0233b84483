package app.overlay;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.tortavio.base.mapping.BindingSlot;
import com.tortavio.base.mapping.Shortcut;
import com.tortavio.base.mapping.TriggerType;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Opens the shortcut reader for one binding. ShortcutBindingAction receives the result, along with
 * the holder, slot, button, view and callback.
 */
public final class ShortcutClickListener implements View.OnClickListener {

    public final Ref.ObjectRef holder;
    public final MaterialButton button;
    public final BindingSlot slot;
    public final boolean repeat;
    public final boolean refreshLayout;
    public final View view;
    public final Lambda callback;

    public ShortcutClickListener(BindingSlot l6ButtonView, Ref.ObjectRef refreshLayout, boolean repeat, boolean refreshLayout2, MaterialButton materialButton, View view, Function1 callback) {
        this.slot = l6ButtonView;
        this.holder = refreshLayout;
        this.repeat = repeat;
        this.refreshLayout = refreshLayout2;
        this.button = materialButton;
        this.view = view;
        this.callback = (Lambda) callback;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final Ref.ObjectRef refreshLayout = this.holder;
        MaterialButton button = this.button;
        View view2 = this.view;
        Intrinsics.checkNotNullParameter(view2, "$view");
        Lambda callback = this.callback;
        BindingSlot l6ButtonView = this.slot;
        // The shortcut comes from the slot when there is one. If the slot is null or gives null,
        // the holder's b is used, and it must then be non-null or reading triggerType throws.
        Shortcut macroBinding = l6ButtonView != null ? l6ButtonView.get() : null;
        if (macroBinding == null) {
            macroBinding = (Shortcut) refreshLayout.element;
        }
        Shortcut macroBinding2 = macroBinding;
        final Ref.ObjectRef refreshLayout2 = refreshLayout;
        final MaterialButton materialButton = button;
        final View view3 = view2;
        final Function1 callback2 = (Function1) callback;
        ShortcutBindingAction onAction = new ShortcutBindingAction(refreshLayout2, l6ButtonView, materialButton, view3, callback2);
        int i = RenderStateHolder.activeSceneId;
        final TriggerType triggerType = macroBinding2.triggerType;
        Intrinsics.checkNotNullExpressionValue(triggerType, "triggerType");
        boolean repeat = this.repeat;
        boolean refresh = this.refreshLayout;
        KeymapOverlays.showShortcutReader(repeat, triggerType, refresh, macroBinding2, l6ButtonView, onAction, 66);
    }
}
