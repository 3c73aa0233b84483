package app.overlay;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.tortavio.base.mapping.key.RotationState;

import java.util.IdentityHashMap;

import kotlin.jvm.functions.Function1;
import app.macro.ui.MacroStateAdapter;
import kotlin.text.StringsKt;

/**
 * Text watcher with two uses:
 *
 * <ul>
 *   <li><b>mode 0</b> &rarr; parses the text as a number, clamps it to
 *       {@code -99.999..99.999}, writes a clamped value back into the
 *       {@link EditText} and passes the value to the callback.</li>
 *   <li><b>mode 1</b> &rarr; stores the text for the {@link RotationState}
 *       in the adapter's edited names, if that state is being edited.</li>
 * </ul>
 */
public final class ValueTextWatcher implements TextWatcher {

    public final int mode;
    public final Object target;
    public final Object extra;

    public ValueTextWatcher(Function1 callback, EditText editText) {
        this.mode = 0;
        this.target = callback;
        this.extra = editText;
    }

    public ValueTextWatcher(MacroStateAdapter adapter, RotationState state) {
        this.mode = 1;
        this.target = adapter;
        this.extra = state;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // nothing to do in either mode
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void afterTextChanged(Editable s) {
        switch (mode) {
            case 0: {
                String value = (s != null) ? s.toString() : null;
                if (value == null) break;
                // A null parse result leaves the field and the callback untouched.
                Number parsed = StringsKt.toFloatOrNull(value);
                if (parsed == null) break;
                float fl = parsed.floatValue();
                // Bounds are inclusive, and an in-range value is passed on without rewriting the
                // text.
                if (-99.999f <= fl && fl <= 99.999f) {
                    ((Function1) target).invoke(fl);
                    break;
                }
                // Out-of-range input is replaced by the nearer bound, e.g. "150" becomes 99.999
                // and "-120" becomes -99.999. The field text is rewritten with the cursor at its
                // end before the callback runs.
                float corrected = fl < -99.999f ? -99.999f : 99.999f;
                ((EditText) extra).setText(String.valueOf(corrected));
                ((EditText) extra).setSelection(((EditText) extra).getText().length());
                ((Function1) target).invoke(corrected);
                break;
            }
            default: {
                MacroStateAdapter adapter = (MacroStateAdapter) target;
                // Only states already in editedNames are updated. The IdentityHashMap matches the
                // same RotationState object, not an equal one.
                if (adapter.editedNames.containsKey(extra)) {
                    IdentityHashMap<RotationState, String> map = adapter.editedNames;
                    String newText = (s != null) ? s.toString() : null;
                    // Null text is stored as an empty string.
                    if (newText == null) newText = "";
                    map.put((RotationState) extra, newText);
                }
                break;
            }
        }
    }
}
