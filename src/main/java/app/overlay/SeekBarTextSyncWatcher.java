/*
 * Keeps a SeekBar in step with numbers typed into an EditText, the reverse direction of
 * FormattedSeekBarListener. It uses a BooleanRef flag that, when shared with that listener, stops
 * the two from updating each other in a loop. Typed text is trimmed, parsed, clamped to the
 * min..max range and turned into a progress step. Empty or unparsable text is replaced with the
 * value the bar currently represents. The callback fires only when the progress actually changes.
 */
package app.overlay;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.SeekBar;

import kotlin.ranges.RangesKt;

import java.util.Arrays;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class SeekBarTextSyncWatcher implements TextWatcher {
    /**
     * Raised around every programmatic setText or setProgress call this class makes.
     */
    public final Ref.BooleanRef guard;
    public final SeekBar seekBar;
    public final EditText valueView;
    public final Lambda callback;
    public final int minValue;
    public final String format;
    public final int stepValue;
    public final int maxValue;

    public SeekBarTextSyncWatcher(Ref.BooleanRef flagHolder, int minValue, int maxValue, int stepValue, SeekBar seekBar, Function1 positionCallback, EditText editText, String str) {
        this.guard = flagHolder;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.stepValue = stepValue;
        this.seekBar = seekBar;
        this.callback = (Lambda) positionCallback;
        this.valueView = editText;
        this.format = str;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // While the flag is set, the text was written by code that holds the flag, so it is not
        // parsed back.
        if (this.guard.element) {
            return;
        }
        String trimmed = StringsKt.trim(String.valueOf(editable)).toString();
        SeekBar seekBar = this.seekBar;
        EditText editText = this.valueView;
        String str = this.format;
        Ref.BooleanRef flagHolder = this.guard;
        // An empty field is refilled with the bar's current value; for example, progress 3, step 5
        // and min 10 show 25. That setText calls afterTextChanged again, which returns at once
        // because the flag is up.
        if (trimmed.length() <= 0) {
            Integer shownValue = Integer.valueOf((seekBar.getProgress() * this.stepValue) + this.minValue);
            flagHolder.element = true;
            Object[] args = {shownValue};
            String text = String.format(str, Arrays.copyOf(args, 1));
            editText.setText(text);
            flagHolder.element = false;
            return;
        }
        // toIntOrNull gives null for text like "12a" or for a number beyond int range, and the
        // field is then reset the same way.
        Integer parsed = StringsKt.toIntOrNull(trimmed);
        if (parsed == null) {
            Integer shownValue = Integer.valueOf((seekBar.getProgress() * this.stepValue) + this.minValue);
            flagHolder.element = true;
            Object[] args = {shownValue};
            String text = String.format(str, Arrays.copyOf(args, 1));
            editText.setText(text);
            flagHolder.element = false;
            return;
        }
        // Example with min 10, max 100 and step 5: typing 250 clamps to 100, gives progress 18 and
        // leaves the field showing 250. Typing 27 gives progress 3 by integer division, so the bar
        // represents 25 while the callback receives 27.
        Integer clamped = Integer.valueOf(RangesKt.coerceIn(parsed.intValue(), this.minValue, this.maxValue));
        // stepValue must be nonzero, because division by 0 throws ArithmeticException.
        int progress = (clamped.intValue() - this.minValue) / this.stepValue;
        // If the progress is unchanged, both the bar update and the callback are skipped. This
        // includes a value that rounds down to the current step.
        if (progress != seekBar.getProgress()) {
            // If the bar's listener holds this same flag, its synchronous onProgressChanged
            // returns early instead of overwriting the text being typed.
            flagHolder.element = true;
            seekBar.setProgress(progress);
            flagHolder.element = false;
            ((Function1) this.callback).invoke(clamped);
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
    }
}
