// Stand-in for the private state of AndroidX AutoScrollHelper (ListViewAutoScrollHelper) that TaskRunnable 10 reads.
package app.scroll;

import android.view.View;
import android.widget.ListView;

public class AutoScroller {
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;
    public final ScrollAnimator animator = new ScrollAnimator();
    public View target;
    public ListView listView;

    public boolean shouldAnimate() {
        return false;
    }
}
