/*
 * Runnable that acts on one TextView by mode: mode 0 gives it focus, and any other mode scrolls it
 * to the end of its text.
 */
package app.overlay;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.bravora.master.L6InfoActivity;

public final class ViewActionRunnable implements Runnable {
    public final int mode;
    public final TextView target;

    public ViewActionRunnable(TextView textView, int n) {
        this.mode = n;
        this.target = textView;
    }

    @Override
    public final void run() {
        TextView textView = this.target;
        switch (mode) {
            default: {
                int n = L6InfoActivity.flags;
                Intrinsics.checkNotNullParameter(textView, "\u0024this_scrollToBottom");
                // The overflow is the top of the line past the last one, which is the full text
                // height, minus the view height. For example, 20 lines ending at 600 px in a 400
                // px view scroll to 200, and text shorter than the view scrolls to 0.
                int n3 = textView.getLayout().getLineTop(textView.getLineCount()) - textView.getHeight();
                if (n3 > 0) {
                    textView.scrollTo(0, n3);
                    return;
                }
                textView.scrollTo(0, 0);
                return;
            }
            case 0: 
        }
        Intrinsics.checkNotNullParameter(textView, "\u0024this_apply");
        textView.requestFocus();
    }
}
