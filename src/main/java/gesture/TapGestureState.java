/*
 * Holds double-tap state that outside code updates, and passes it to a callback.
 */
package gesture;

import kotlin.jvm.functions.Function1;

/** Tells a tap from a double tap (two releases within 300 ms) and hands each tap on. */
public final class TapGestureState {
    public long lastTapTime;
    public boolean doubleTap;
    private final Function1<Boolean, ?> onTap;

    public TapGestureState(Function1<Boolean, ?> onTap) {
        this.onTap = onTap;
    }

    public void handleTap() {
        // Passes whatever doubleTap holds now, so callers must set it before calling.
        onTap.invoke(doubleTap);
    }
}
