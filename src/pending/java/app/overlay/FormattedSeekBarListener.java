package app.overlay;

import android.widget.EditText;
import android.widget.SeekBar;

import java.util.Arrays;

/**
 * Shows baseValue + stepValue * progress in the EditText through format, then passes it to
 * callback. For example, base 10, step 5 and progress 3 give 25.
 */
public final class FormattedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final N3.l_2 guard;
    public final EditText valueView;
    public final N3.j_2 callback;
    public final int baseValue;
    public final String format;
    public final int stepValue;

    public FormattedSeekBarListener(N3.l_2 flagHolder, int baseValue, int stepValue, EditText editText, String str, M3.l_2 positionCallback) {
        this.guard = flagHolder;
        this.baseValue = baseValue;
        this.stepValue = stepValue;
        this.valueView = editText;
        this.format = str;
        this.callback = (N3.j_2) positionCallback;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        N3.i_2.e(seekBar, "seekBar");
        // SeekBarTextSyncWatcher sets guard.a around seekBar.setProgress. Returning here keeps
        // that update from rewriting the text it came from.
        if (this.guard.a) {
            return;
        }
        int value = (this.stepValue * progress) + this.baseValue;
        EditText editText = this.valueView;
        N3.l_2 flagHolder = this.guard;
        // guard.a stays true during setText, so a SeekBarTextSyncWatcher sharing the same holder
        // ignores this edit.
        flagHolder.a = true;
        String str = this.format;
        Integer valueOf = Integer.valueOf(value);
        String text = String.format(str, Arrays.copyOf(new Object[]{valueOf}, 1));
        editText.setText(text);
        flagHolder.a = false;
        ((M3.l_2) this.callback).invoke(valueOf);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        N3.i_2.e(seekBar, "seekBar");
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        N3.i_2.e(seekBar, "seekBar");
    }
}
