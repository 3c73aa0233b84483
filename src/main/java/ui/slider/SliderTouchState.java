/*
 * Holds the touch state of one slider: its track and thumb views, its orientation, a change
 * callback, and a mutable drag flag and drag offset that callers update during a gesture.
 */
package ui.slider;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.bravora.master.HybridModeLambda;

public final class SliderTouchState {
    public final View sliderTrack;
    public final View sliderThumb;
    public final boolean vertical;
    /**
     * Only the two views are null-checked, so `onChange` may be null.
     */
    public final HybridModeLambda onChange;
    public boolean dragging;
    /**
     * Public and mutable, with no bounds kept here; the class stores the value but does not read
     * it.
     */
    public float dragOffset;

    public SliderTouchState(View sliderTrack, View sliderThumb, boolean vertical, HybridModeLambda onChange) {
        Intrinsics.checkNotNullParameter(sliderTrack, "sliderTrack");
        Intrinsics.checkNotNullParameter(sliderThumb, "sliderThumb");
        this.sliderTrack = sliderTrack;
        this.sliderThumb = sliderThumb;
        this.vertical = vertical;
        this.onChange = onChange;
    }
}
