package app.tasks;

import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

/** Posted after the rows of a dropdown list were added (kind 5): the list is laid out and scrolled into view. */
public final class StreamDrainer implements Runnable {
    public final int kind;
    public final View view;

    public StreamDrainer(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        view.requestLayout();
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof ScrollView) {
                ((ScrollView) parent).smoothScrollTo(0, view.getTop());
                return;
            }
        }
    }
}
