/*
 * Stores a chosen shortcut as the zoom-in or zoom-out key of a ZoomIo and shows it on a button.
 * Kind 0 writes zoomIn and any other kind writes zoomOut. Both build the label from the shortcut's
 * display name, translated through OverlayHelper.translateKeyNames with the view's context,
 * followed by MappingViewBinder.getTriggerSuffix for the same shortcut. The model is updated
 * before the label, so a failure while building the text still leaves the new shortcut stored.
 */
package app.tap.ui;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.overlay.DisplayCompat;
import app.overlay.MappingViewBinder;
import app.overlay.OverlayHelper;
import app.overlay.ScopeHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.tortavio.base.mapping.Shortcut;
import com.tortavio.base.mapping.key.ZoomIo;

import kotlin.jvm.functions.Function1;

/**
 * Stores the chosen zoom-in or zoom-out shortcut and shows it on the button.
 */
public final class ZoomShortcutBinder extends Lambda implements Function1 {
    public final int kind;
    public final ZoomIo zoom;
    /**
     * A MaterialButton used only through its TextView text.
     */
    public final MaterialButton label;
    public final View view;

    public ZoomShortcutBinder(ZoomIo zoomIo, MaterialButton materialButton, View view, int kind) {
        super(1);
        this.kind = kind;
        this.zoom = zoomIo;
        this.label = materialButton;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        final Unit unit = Unit.INSTANCE;
        final TextView textView = this.label;
        final View view = this.view;
        final ZoomIo zoomIo = this.zoom;
        switch (this.kind) {
            case 0:
                Shortcut shortcut = (Shortcut) obj;
                // A null shortcut throws before anything is stored.
                Intrinsics.checkNotNullParameter(shortcut, "shortcut");
                zoomIo.zoomIn = shortcut;
                Integer apiLevel = DisplayCompat.cachedApiLevel;
                Context context = view.getContext();
                // Both checks throw if the view has no context or the shortcut has no display
                // name, after zoomIn is already set.
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                String showName = shortcut.getShowName();
                Intrinsics.checkNotNullExpressionValue(showName, "getShowName(...)");
                String translateKeyNames = OverlayHelper.translateKeyNames(context, showName);
                CoroutineScope scope = ScopeHolder.scope;
                // The label is the translated key names directly followed by the trigger suffix,
                // with no separator added here.
                textView.setText(translateKeyNames + MappingViewBinder.getTriggerSuffix(shortcut));
                return unit;
            default:
                // Same steps as kind 0, but writing zoomOut.
                Shortcut outShortcut = (Shortcut) obj;
                Intrinsics.checkNotNullParameter(outShortcut, "shortcut");
                zoomIo.zoomOut = outShortcut;
                Integer outApiLevel = DisplayCompat.cachedApiLevel;
                Context outContext = view.getContext();
                Intrinsics.checkNotNullExpressionValue(outContext, "getContext(...)");
                String outShowName = outShortcut.getShowName();
                Intrinsics.checkNotNullExpressionValue(outShowName, "getShowName(...)");
                String outKeyNames = OverlayHelper.translateKeyNames(outContext, outShowName);
                CoroutineScope outScope = ScopeHolder.scope;
                textView.setText(outKeyNames + MappingViewBinder.getTriggerSuffix(outShortcut));
                return unit;
        }
    }
}
