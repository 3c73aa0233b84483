/*
 * A one-argument Kotlin function object that stores a PositionData into the offset, start or end
 * of a SimpleSwipe, picked by kind. It then rebinds the path view through
 * ActionDispatcher.bindSimpleSwipe, so the drawn swipe matches the new value.
 */
package app.tap.ui;

import android.view.View;
import com.tortavio.base.mapping.PositionData;
import com.tortavio.base.mapping.key.SimpleSwipe;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Writes a position of a SimpleSwipe (0 offset, 1 start, 2 end) and redraws the swipe.
 */
public final class SwipePositionCallback extends Lambda implements Function1 {
    public final int kind;
    public final SimpleSwipe swipe;
    public final View pathView;

    public SwipePositionCallback(SimpleSwipe swipe, View pathView, int kind) {
        super(1);
        this.kind = kind;
        this.swipe = swipe;
        this.pathView = pathView;
    }

    @Override
    public final Object invoke(Object value) {
        SimpleSwipe swipe = this.swipe;
        // Any kind other than 0 or 1 writes end.
        switch (this.kind) {
            case 0:
                swipe.offset = (PositionData) value;
                break;
            case 1:
                swipe.start = (PositionData) value;
                break;
            default:
                swipe.end = (PositionData) value;
                break;
        }
        // This runs after the store for every kind, so the view is rebound from the swipe's fields
        // as they now stand. Done before the store, it would show the previous position.
        ActionDispatcher.bindSimpleSwipe(this.pathView, swipe);
        return Unit.INSTANCE;
    }
}
