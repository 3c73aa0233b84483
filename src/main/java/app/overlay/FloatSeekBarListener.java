/*
 * Maps a seek bar's integer progress onto a float scale, computed as base plus progress times
 * step. On every progress change it shows the result in a text view through a format string and
 * passes the same Float to a callback. The touch start and stop handlers only check their
 * argument.
 */
package app.overlay;

import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Arrays;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FloatSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TextView valueView;
    public final float stepValue;
    public final float baseValue;
    public final Lambda callback;
    public final String format;

    public FloatSeekBarListener(float baseValue, float stepValue, TextView textView, String str, Function1 positionCallback) {
        this.baseValue = baseValue;
        this.stepValue = stepValue;
        this.valueView = textView;
        this.format = str;
        this.callback = (Lambda) positionCallback;
    }

    /**
     * Runs for programmatic setProgress calls as well as user drags, because fromUser is not
     * checked.
     */
    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // With base 0.5 and step 0.1, progress 3 gives 0.5 + 0.3, which is about 0.8 after float
        // rounding.
        Float valueOf = Float.valueOf((progress * this.stepValue) + this.baseValue);
        TextView textView = this.valueView;
        String str = this.format;
        Object[] args = {valueOf};
        // The format must take one Float argument, such as %.1f; an integer conversion like %d
        // throws IllegalFormatConversionException.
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
