/*
 * Observes a RecyclerView adapter but ignores every change notification. Its one working method,
 * triggerLayout, asks the target RecyclerView to lay itself out again.
 */
package com.bravora.master;

import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public final class RecyclerDataObserver extends RecyclerView.AdapterDataObserver {
    public final int mode;
    public final KeyEvent.Callback target;

    /**
     * The callback must be a RecyclerView, because triggerLayout casts it and would throw
     * ClassCastException otherwise.
     */
    public RecyclerDataObserver(KeyEvent.Callback callback, int i) {
        this.mode = i;
        this.target = callback;
    }

    public final void onItemRangeChanged(int positionStart, int itemCount) {}

    public final void onItemRangeInserted(int positionStart, int itemCount) {}

    public final void onItemRangeRemoved(int positionStart, int itemCount) {}

    public final void onItemRangeMoved(int fromPosition, int toPosition) {}

    // Posts the pending update when both flags are set, otherwise requests a full layout.
    public void triggerLayout() {
        RecyclerView recyclerView = (RecyclerView) this.target;
        if (recyclerView.hasFixedSize() && recyclerView.isAttachedToWindow()) {
            // Here requestLayout is deferred to the next animation frame instead of running at
            // once.
            recyclerView.postOnAnimation(recyclerView::requestLayout);
            return;
        }
        recyclerView.requestLayout();
    }
}
