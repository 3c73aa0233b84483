/*
 * A float create callback taking created, message and view. When created is true it resets the
 * mouse cursor and resizes the "L6Confirmation" float; when false it does nothing. created is
 * unboxed directly, so it must not be null.
 */
package app.overlay;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/** Create result of the "L6Confirmation" float: the cursor is reset and the float fills the screen. */
public final class DelayedTask extends Lambda implements Function3 {
    public final Context context;

    public DelayedTask(Context context) {
        super(3);
        this.context = context;
    }

    @Override
    public Object invoke(Object created, Object message, Object view) {
        if ((Boolean) created) {
            MouseCursorManager.getInstance().reset();
            OverlayHelper.updateFloatSize(context, "L6Confirmation");
        }
        return Unit.INSTANCE;
    }
}
