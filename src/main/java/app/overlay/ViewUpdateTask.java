/*
 * Runnable bound to a SkipScreenshotHelper whose kind selects the job. Kind 0 invalidates the
 * helper's view. Any other kind moves that view between the tracker's shown and attached
 * collections, according to the helper's skipping flag, and then reapplies the tracker status.
 * Both jobs do nothing once the helper is destroyed, so a run posted before teardown has no effect
 * afterwards.
 */
package app.overlay;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ViewUpdateTask implements Runnable {
    public final int kind;
    public final SkipScreenshotHelper helper;

    public ViewUpdateTask(SkipScreenshotHelper skipScreenshotHelper, int i) {
        this.kind = i;
        this.helper = skipScreenshotHelper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                SkipScreenshotHelper this$0 = this.helper;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (!this$0.destroyed) {
                    // Schedules a redraw of the helper's view.
                    this$0.view.invalidate();
                    break;
                }
                break;
            default:
                SkipScreenshotHelper this$02 = this.helper;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                if (!this$02.destroyed) {
                    boolean z = this$02.skipping;
                    View view = this$02.view;
                    // While skipping, the view leaves shownViews and joins attachedViews, and
                    // otherwise the reverse happens. The membership changes before applyStatus, so
                    // that call sees the new state.
                    if (z) {
                        ViewVisibilityTracker.shownViews.remove(view);
                        ViewVisibilityTracker.attachedViews.add(view);
                        ViewVisibilityTracker.applyStatus();
                        break;
                    } else {
                        ViewVisibilityTracker.attachedViews.remove(view);
                        ViewVisibilityTracker.shownViews.add(view);
                        ViewVisibilityTracker.applyStatus();
                        break;
                    }
                }
                break;
        }
    }
}
