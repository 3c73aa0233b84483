// Stand-in for RangeSeekBar's OnRangeChangedListener (com.jaygoo.widget), written from this app's calls.
package com.jaygoo.widget;

/** Told of a RangeSeekBar's changes. */
public interface OnRangeChangedListener {
    /** The range is now leftValue..rightValue; isFromUser is true when a drag moved it. */
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    /** The user touched the left (isLeft) or the right thumb. */
    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    /** The user let go of the thumb. */
    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
