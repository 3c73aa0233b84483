/*
 * Callback for the mapping-type floating window's creation result. On success it refreshes the
 * mouse cursor and resizes the window tagged "L6ChangeMappingType" using the stored context.
 */
package app.overlay;

import android.content.Context;
import android.view.View;

import app.overlay.MouseCursorManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ChangeMappingTypeBinder extends Lambda implements Function3 {
    public final Context $context;

    public ChangeMappingTypeBinder(Context context) {
        super(3);
        this.$context = context;
    }

    @Override // Function3
    public final Object invoke(Object p1, Object p2, Object obj) {
        boolean created = (Boolean) p1;
        View view = (View) obj;
        // The first argument is the creation result; when it is false, the callback only returns
        // Unit.
        if (created) {
            Object cursorManager = MouseCursorManager.lock;
            MouseCursorManager.getInstance().refresh();
            Integer cachedValue = DisplayCompat.cachedValue;
            OverlayHelper.updateFloatSize(this.$context, "L6ChangeMappingType");
        }
        return Unit.INSTANCE;
    }
}
