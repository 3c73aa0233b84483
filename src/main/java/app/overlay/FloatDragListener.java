package app.overlay;

import android.view.MotionEvent;
import android.view.View;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Drag callback for a float. Any drag hides the secondary float group, and the view and event are
 * used for nothing else.
 */
public final class FloatDragListener extends Lambda implements Function2 {
    public final KeymapContainer owner;

    public FloatDragListener(KeymapContainer AppConstants) {
        super(2);
        this.owner = AppConstants;
    }

    @Override
    public final Object invoke(Object viewArg, Object eventArg) {
        View view = (View) viewArg;
        MotionEvent motionEvent = (MotionEvent) eventArg;
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        Integer num = DisplayCompat.cachedApiLevel;
        OverlayHelper.hideFloats(this.owner.floatsSecondary);
        return Unit.INSTANCE;
    }
}
