package app.overlay;

import android.content.Context;
import android.view.View;

import app.macro.ui.MappingType2;
import com.google.android.material.button.MaterialButton;
import com.tortavio.base.mapping.BindingSlot;
import com.tortavio.base.mapping.Shortcut;

/**
 * Applies a chosen shortcut. It stores the shortcut in holder and the slot, updates the button's
 * text and content description, and then notifies callback.
 */
public final class ShortcutBindingAction extends N3.j_2 implements M3.p_2 {
    public final N3.o_2 holder;
    public final BindingSlot slot;
    public final MaterialButton button;
    public final View view;
    public final N3.j_2 callback;

    public ShortcutBindingAction(N3.o_2 objectRef, BindingSlot bindingSlot, MaterialButton materialButton, View view, M3.l_2 positionCallback) {
        super(2);
        this.holder = objectRef;
        this.slot = bindingSlot;
        this.button = materialButton;
        this.view = view;
        this.callback = (N3.j_2) positionCallback;
    }

    @Override
    public final Object a(Object obj, Object obj2) {
        Shortcut shortcut = (Shortcut) obj;
        MappingType2 mappingType = (MappingType2) obj2;
        N3.i_2.e(shortcut, "shortcut");
        N3.i_2.e(mappingType, "<anonymous parameter 1>");
        // The shortcut goes into holder in every case, while slot is optional and skipped when
        // null.
        this.holder.b = shortcut;
        BindingSlot bindingSlot = this.slot;
        if (bindingSlot != null) {
            bindingSlot.set(shortcut);
        }
        View view = this.view;
        Context context = view.getContext();
        N3.i_2.d(context, "getContext(...)");
        String showName = shortcut.getShowName();
        N3.i_2.d(showName, "getShowName(...)");
        String translated = OverlayHelper.translateKeyNames(context, showName);
        Y3.e_2 scope = ScopeHolder.scope;
        // The button text is built from the translated show name and the trigger suffix for this
        // shortcut.
        String str = com.google.android.gms.internal.measurement.e2_2.t(translated, MappingViewBinder.getTriggerSuffix(shortcut));
        MaterialButton materialButton = this.button;
        materialButton.setText(str);
        Context context2 = view.getContext();
        N3.i_2.d(context2, "getContext(...)");
        // The content description uses the same slot, which may be null, together with the
        // shortcut. callback runs only after the button is updated.
        materialButton.setContentDescription(BindingLabels.buildLabel(context2, this.slot, shortcut));
        ((M3.l_2) this.callback).invoke(shortcut);
        return z3.k_2.a;
    }
}
