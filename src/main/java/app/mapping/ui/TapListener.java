/*
 * Click listener with two behaviours chosen by kind. Kind 0 passes index, a drawable resource id
 * from PresetAdapter mode 0, to that adapter's Function1 callback. Any other kind runs a tap-order
 * test in HybridModeTestActivity. There, index is the tapped button, and a tap is correct only
 * when it equals stepOrder at tapCount, so passing needs every listed step in sequence. The
 * activity's tapCount, numberButtons, passedSteps, testMode and stepTimer are shared state that
 * this listener reads and changes.
 */
package app.mapping.ui;

import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.bravora.master.HybridModeRunnable;
import com.bravora.master.HybridModeTestActivity;
import com.bravora.master.R;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TapListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int index;
    /**
     * The arguments are target, index and kind, in that order; PresetAdapter passes kind 0.
     */
    public TapListener(Object target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }
    @Override
    public final void onClick(View view) {
        int i = this.index;
        Object value = this.target;
        switch (this.kind) {
            case 0:
                PresetAdapter presetAdapter = (PresetAdapter) value;
                Intrinsics.checkNotNullParameter(presetAdapter, "this$0");
                // The int is boxed, so the callback receives the resource id as an Integer.
                Integer rs = (Integer) i;
                ((Function1) (Lambda) presetAdapter.callback).invoke(rs);
                break;
            default:
                int i0 = HybridModeTestActivity.stableFlag;
            HybridModeTestActivity activity = (HybridModeTestActivity) value;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            List list = activity.stepOrder;
            // For example, with stepOrder [2, 0, 1] and tapCount 0, only button 2 is accepted;
            // then 0, then 1.
            if (i == ((Number) list.get(activity.tapCount)).intValue()) {
                // Each correctly tapped button gets its own new drawable sized to buttonSize,
                // which marks it as done.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(1);
                gradientDrawable.setColor(-16711936);
                gradientDrawable.setSize(activity.buttonSize, activity.buttonSize);
                ((Button) activity.numberButtons.get(i)).setBackground(gradientDrawable);
                int tapCountz = activity.tapCount + 1;
                activity.tapCount = tapCountz;
                // When tapCount reaches the list size, the run is complete: 0 is recorded in
                // passedSteps, testMode advances, the step timer is cancelled if present, and
                // HybridModeRunnable code 1 is posted on the main looper to run after 200 ms.
                if (tapCountz >= list.size()) {
                    activity.passedSteps.add(0);
                    activity.testMode++;
                    CountDownTimer intervalTimer = activity.stepTimer;
                    if (intervalTimer != null) {
                        intervalTimer.cancel();
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new HybridModeRunnable(activity, 1), 200L);
                }
            } else {
                // A wrong tap restarts from step 0 and repaints every button in the reset colour,
                // so earlier correct taps are cleared on screen as well.
                activity.tapCount = 0;
                Iterator iterator = activity.numberButtons.iterator();
                while (iterator.hasNext()) {
                    Button button = (Button)iterator.next();
                    GradientDrawable gradientDrawable2 = new GradientDrawable();
                    gradientDrawable2.setShape(1);
                    gradientDrawable2.setColor(-16776961);

                    gradientDrawable2.setSize((int)activity.buttonSize, (int)activity.buttonSize);
                    button.setBackground(gradientDrawable2);
                }
                // The short toast tells the user the order was wrong, and the test stays on the
                // same stage.
                Toast.makeText(activity, activity.getString(R.string.test_wrong_steb), Toast.LENGTH_SHORT).show();
            }
            break;
        }
    }
}
