package app.control;

import android.os.Handler;
import android.widget.Button;

import com.bravora.master.PortalActivity;

import kotlin.jvm.internal.Ref;

/**
 * Countdown of a dialog button that may be pressed only after a few seconds (kind 7, the portal's
 * action dialogs): once a second the button shows the seconds left, at 0 it shows its own label
 * again and is enabled. Removing it from the handler stops the countdown.
 */
public final class DelayedTask implements Runnable {
    public final Ref.IntRef seconds;
    public final Button button;
    public final PortalActivity activity;
    public final Handler handler;
    public final int kind;
    public CharSequence label;

    public DelayedTask(Ref.IntRef seconds, Button button, PortalActivity activity, Handler handler, int kind) {
        this.seconds = seconds;
        this.button = button;
        this.activity = activity;
        this.handler = handler;
        this.kind = kind;
        this.label = button != null ? button.getText() : null;
    }

    @Override
    public final void run() {
        if (this.button == null || this.activity.isFinishing()) {
            return;
        }
        if (this.seconds.element > 0) {
            this.button.setEnabled(false);
            this.button.setText(this.label + " (" + this.seconds.element + ")");
            this.seconds.element--;
            this.handler.postDelayed(this, 1000L);
        } else {
            this.button.setText(this.label);
            this.button.setEnabled(true);
        }
    }
}
