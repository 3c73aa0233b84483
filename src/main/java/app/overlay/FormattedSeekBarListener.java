/*
 * Integer seek bar listener that writes base plus progress times step into an EditText and
 * forwards the value to a callback. While a BooleanRef flag is set, it skips all work. It raises
 * that same flag around its own setText call, so a text watcher that checks the flag can ignore
 * the echo of this update.
 */
package app.overlay;

import android.widget.EditText;
import android.widget.SeekBar;

import java.util.Arrays;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FormattedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * While this is true, progress changes are ignored entirely: no text update and no callback.
     */
    public final Ref.BooleanRef guard;
    public final EditText valueView;
    public final Lambda callback;
    public final int baseValue;
    public final String format;
    public final int stepValue;

    public FormattedSeekBarListener(Ref.BooleanRef flagHolder, int baseValue, int stepValue, EditText editText, String str, Function1 positionCallback) {
        this.guard = flagHolder;
        this.baseValue = baseValue;
        this.stepValue = stepValue;
        this.valueView = editText;
        this.format = str;
        this.callback = (Lambda) positionCallback;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // If a SeekBarTextSyncWatcher holding this same ref moved the bar, the flag is true here
        // and the text is left as the user typed it.
        if (this.guard.element) {
            return;
        }
        // Example: base 10, step 5 and progress 4 give 30.
        int value = (this.stepValue * progress) + this.baseValue;
        EditText editText = this.valueView;
        Ref.BooleanRef flagHolder = this.guard;
        // Raised before setText, because setText runs text watchers synchronously before it
        // returns.
        flagHolder.element = true;
        String str = this.format;
        Integer valueOf = Integer.valueOf(value);
        String text = String.format(str, Arrays.copyOf(new Object[]{valueOf}, 1));
        editText.setText(text);
        // Cleared before the callback runs, so later edits and any edits made by the callback are
        // not suppressed.
        flagHolder.element = false;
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
