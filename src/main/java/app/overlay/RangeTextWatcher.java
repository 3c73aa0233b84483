/*
 * Keeps an integer field within min..max. Text that parses in range is passed to the callback as
 * is, and an out-of-range value is replaced in the field by the nearer bound, which is passed on.
 * Text that is not an int does nothing.
 */
package app.overlay;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Parses the text as an integer; values outside {@code min..max} are clamped and
 * written back into the field. The value is passed to the callback.
 */
public final class RangeTextWatcher implements TextWatcher {

    public final int min;
    public final int max;
    public final Lambda callback;
    public final EditText editText;

    public RangeTextWatcher(int min, int max, Function1 callback, EditText editText) {
        this.min = min;
        this.max = max;
        this.callback = (Lambda) callback;
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String string = editable != null ? editable.toString() : null;
        if (string != null) {
            // toIntOrNull gives null for empty text, a lone minus sign or a number beyond int
            // range, so such text reaches neither the field nor the callback.
            Number numParseInt = StringsKt.toIntOrNull(string);
            if (numParseInt != null) {
                int iIntValue = numParseInt.intValue();
                if (min <= iIntValue && iIntValue <= max) {
                    ((Function1) callback).invoke(iIntValue);
                    return;
                }
                // Example: with min 1 and max 10, typing 25 writes 10 and moves the cursor to the
                // end, while -3 writes 1.
                int i = iIntValue < min ? min : max;
                editText.setText(String.valueOf(i));
                editText.setSelection(editText.getText().length());
                ((Function1) callback).invoke(i);
            }
        }
    }
}
