/*
 * Stores a radius or eight-way flag into a FourWaySwipe, then hands the updated swipe and the path
 * view to ActionDispatcher.bindFourWaySwipe, so the drawing follows every edit.
 */
package app.tap.ui;

import android.view.View;
import com.tortavio.base.mapping.key.FourWaySwipe;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Writes the radius (kind 0) or the eight-way switch (kind 1) of a FourWaySwipe and redraws it.
 */
public final class FourWaySwipeCallback extends Lambda implements Function1 {
    public final int kind;
    public final FourWaySwipe swipe;
    public final View pathView;

    public FourWaySwipeCallback(FourWaySwipe swipe, View pathView, int kind) {
        super(1);
        this.kind = kind;
        this.swipe = swipe;
        this.pathView = pathView;
    }

    @Override
    public final Object invoke(Object value) {
        FourWaySwipe swipe = this.swipe;
        switch (this.kind) {
            case 0:
                // Any Number is accepted; an Int of 120 becomes 120.0f.
                swipe.radius = ((Number) value).floatValue();
                break;
            default:
                swipe.isEightWay = (Boolean) value;
                break;
        }
        // Runs after the switch for both kinds, so the drawing is built from the value just
        // written.
        ActionDispatcher.bindFourWaySwipe(this.pathView, swipe);
        return Unit.INSTANCE;
    }
}
