package app.overlay;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/** Create result of a float: the cursor is reset and a tagged float is made to fill the screen. */
public final class DelayedTask extends Lambda implements Function3 {
    public final Context context;
    public final String tag;

    public DelayedTask(Context context) {
        this(context, null);
    }

    public DelayedTask(Context context, String tag) {
        super(3);
        this.context = context;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object created, Object message, Object view) {
        if ((Boolean) created) {
            MouseCursorManager.getInstance().reset();
            if (tag != null) {
                OverlayHelper.updateFloatSize(context, tag);
            }
        }
        return Unit.INSTANCE;
    }
}
