package app.control;

import android.widget.TextView;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import java.util.Locale;

import kotlin.jvm.functions.Function2;

/**
 * Listener of a RangeSeekBar in the editor (kind 11: the dpad arc amplitude): shows both ends as
 * "min - max" in the given format and hands them to the callback.
 */
public final class FormattedRangeListener implements OnRangeChangedListener {
    public final TextView label;
    public final String format;
    public final Function2 callback;
    public final int kind;

    public FormattedRangeListener(TextView label, String format, Function2 callback, int kind) {
        this.label = label;
        this.format = format;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
        this.label.setText(String.format(Locale.US, this.format, leftValue) + " - " + String.format(Locale.US, this.format, rightValue));
        this.callback.invoke(leftValue, rightValue);
    }

    @Override
    public final void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
    }

    @Override
    public final void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
    }
}
