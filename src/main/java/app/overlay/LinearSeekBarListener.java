/*
 * Turns seek bar progress into an integer value, computed as base plus progress times step. On
 * every change it shows the value in a TextView through a one-argument format string and hands the
 * same Integer to a callback. Unlike the EditText variant, it has no guard flag, so no change is
 * skipped.
 */
package app.overlay;

import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Arrays;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LinearSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TextView valueView;
    public final int stepValue;
    public final Lambda callback;
    public final String format;
    public final int baseValue;

    public LinearSeekBarListener(int baseValue, int stepValue, TextView textView, String str, Function1 positionCallback) {
        this.baseValue = baseValue;
        this.stepValue = stepValue;
        this.valueView = textView;
        this.format = str;
        this.callback = (Lambda) positionCallback;
    }

    /**
     * Also called for programmatic progress changes, because fromUser is ignored.
     */
    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // Example: base -50, step 10 and progress 7 give 20. This is plain int arithmetic and
        // wraps on overflow.
        Integer valueOf = Integer.valueOf((this.stepValue * progress) + this.baseValue);
        TextView textView = this.valueView;
        String str = this.format;
        Object[] args = {valueOf};
        // The format needs an integer conversion such as %d; a float conversion like %f throws
        // IllegalFormatConversionException.
        String text = String.format(str, Arrays.copyOf(args, 1));
        textView.setText(text);
        ((Function1) this.callback).invoke(valueOf);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }
}
