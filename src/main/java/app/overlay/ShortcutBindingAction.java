/*
 * Receives a shortcut picked for a binding and pushes it to every place that needs it. It goes
 * into a shared ObjectRef, into the BindingSlot when there is one, onto a MaterialButton's text
 * and content description, and finally into a callback. The button text is the shortcut's show
 * name run through OverlayHelper.translateKeyNames, with MappingViewBinder's trigger suffix
 * appended. The content description comes from BindingLabels.buildLabel.
 */
package app.overlay;

import android.content.Context;
import android.view.View;

import app.macro.ui.MappingType2;
import com.google.android.material.button.MaterialButton;
import com.tortavio.base.mapping.BindingSlot;
import com.tortavio.base.mapping.Shortcut;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;

public final class ShortcutBindingAction extends Lambda implements Function2 {
    /**
     * Rewritten on each invoke, so code holding the same ObjectRef sees the latest shortcut.
     */
    public final Ref.ObjectRef holder;
    public final BindingSlot slot;
    public final MaterialButton button;
    public final View view;
    public final Lambda callback;

    public ShortcutBindingAction(Ref.ObjectRef objectRef, BindingSlot bindingSlot, MaterialButton materialButton, View view, Function1 positionCallback) {
        super(2);
        this.holder = objectRef;
        this.slot = bindingSlot;
        this.button = materialButton;
        this.view = view;
        this.callback = (Lambda) positionCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Shortcut shortcut = (Shortcut) obj;
        MappingType2 mappingType = (MappingType2) obj2;
        Intrinsics.checkNotNullParameter(shortcut, "shortcut");
        // The second argument is only null-checked; its value does not affect the result.
        Intrinsics.checkNotNullParameter(mappingType, "<anonymous parameter 1>");
        this.holder.element = shortcut;
        BindingSlot bindingSlot = this.slot;
        // A null slot skips only this step; the button, the ref and the callback are still
        // updated, and buildLabel still receives the null slot.
        if (bindingSlot != null) {
            bindingSlot.set(shortcut);
        }
        View view = this.view;
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        String showName = shortcut.getShowName();
        Intrinsics.checkNotNullExpressionValue(showName, "getShowName(...)");
        String translated = OverlayHelper.translateKeyNames(context, showName);
        CoroutineScope scope = ScopeHolder.scope;
        // The suffix is appended with no separator, so a translated name "Space" is followed
        // directly by whatever getTriggerSuffix returns.
        String str = translated + MappingViewBinder.getTriggerSuffix(shortcut);
        MaterialButton materialButton = this.button;
        materialButton.setText(str);
        Context context2 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        // The callback on the next line runs last, after the button's text and description already
        // show the new shortcut.
        materialButton.setContentDescription(BindingLabels.buildLabel(context2, this.slot, shortcut));
        ((Function1) this.callback).invoke(shortcut);
        return Unit.INSTANCE;
    }
}
