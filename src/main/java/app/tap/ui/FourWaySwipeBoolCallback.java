/*
 * Receives one value from a settings control and stores it into the FourWaySwipe field chosen by
 * kind. The value's runtime type must match that field: a Boolean for kind 0, a SwipeMode for kind
 * 1 and a Number for the rest. Otherwise the cast throws ClassCastException.
 */
package app.tap.ui;

import com.tortavio.base.mapping.key.FourWaySwipe;
import com.tortavio.base.mapping.key.SwipeMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Writes a setting of a FourWaySwipe: 0 two motions, 1 mode, 2 duration, 3 release delay.
 */
public final class FourWaySwipeBoolCallback extends Lambda implements Function1 {
    public final int kind;
    public final FourWaySwipe swipe;

    public FourWaySwipeBoolCallback(FourWaySwipe swipe, int kind) {
        super(1);
        this.kind = kind;
        this.swipe = swipe;
    }

    @Override
    public final Object invoke(Object value) {
        FourWaySwipe swipe = this.swipe;
        switch (this.kind) {
            case 0:
                swipe.isTwoMotion = (Boolean) value;
                break;
            case 1:
                swipe.mode = (SwipeMode) value;
                break;
            case 2:
                swipe.duration = ((Number) value).intValue();
                break;
            // Every kind above 2 lands here and writes the release delay.
            default:
                swipe.releaseDelay = ((Number) value).intValue();
                break;
        }
        return Unit.INSTANCE;
    }
}
