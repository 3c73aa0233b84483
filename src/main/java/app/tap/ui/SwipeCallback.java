/*
 * A one-argument Kotlin function object that stores the value it is invoked with into one
 * SimpleSwipe field, chosen by kind, so a single class can serve more than one picker.
 */
package app.tap.ui;

import com.tortavio.base.mapping.key.SimpleSwipe;
import com.tortavio.base.mapping.key.SwipeMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Writes the mode (kind 0) or the duration (kind 1) of a SimpleSwipe.
 */
public final class SwipeCallback extends Lambda implements Function1 {
    public final int kind;
    public final SimpleSwipe swipe;

    public SwipeCallback(SimpleSwipe swipe, int kind) {
        super(1);
        this.kind = kind;
        this.swipe = swipe;
    }

    @Override
    public final Object invoke(Object value) {
        SimpleSwipe swipe = this.swipe;
        // Kind 0 casts the value to SwipeMode. Every other kind, not only 1, reads it as a Number
        // and keeps its int part, so 1500.7 becomes 1500. A value of the wrong type throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                swipe.mode = (SwipeMode) value;
                break;
            default:
                swipe.duration = ((Number) value).intValue();
                break;
        }
        // Function1 has to return an object, and Unit.INSTANCE is Kotlin's no-value result.
        return Unit.INSTANCE;
    }
}
