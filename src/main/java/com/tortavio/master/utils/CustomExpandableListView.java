/*
 * An expandable list that lifts its own height limit so that an enclosing scroller does the
 * scrolling.
 */
package com.tortavio.master.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/** An ExpandableListView inside a scrolling panel: it takes the height of all its rows. */
public class CustomExpandableListView extends ExpandableListView {
    public CustomExpandableListView(Context context) {
        super(context);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size fits in the spec's low bits below its two mode bits and is large enough that
        // AT_MOST never clips a row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
