// Stand-in for Play services measurement's internal delayed task (not served): runs once on the main looper after a delay.
package app.control;

import android.os.Handler;
import android.os.Looper;

public abstract class BaseTask implements Runnable {
    public final ConfirmDialogListener owner;
    private Handler handler;

    public BaseTask(ConfirmDialogListener owner) {
        this.owner = owner;
    }

    public void schedule(long delayMillis) {
        cancel();
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(this, delayMillis);
    }

    public void cancel() {
        if (handler != null) handler.removeCallbacks(this);
    }
}
