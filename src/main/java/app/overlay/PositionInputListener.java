/*
 * Combines a numeric value pushed into it with the number currently typed in an EditText into a
 * PositionData, and passes that to a callback. The mode decides which coordinate slot the pushed
 * value takes.
 */
package app.overlay;

import android.widget.EditText;

import com.tortavio.base.mapping.PositionData;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.text.StringsKt;

public final class PositionInputListener extends Lambda<Unit> implements Function1<Object, Unit> {
    public final Lambda callback;
    public final EditText valueView;
    public final int mode;

    public PositionInputListener(EditText editText, Function1 positionCallback, int mode) {
        super(1);
        this.mode = mode;
        this.valueView = editText;
        this.callback = (Lambda) positionCallback;
    }

    // Mode 0 puts the new value first and the text field's value second; other modes swap them.
    @Override
    public final Unit invoke(Object obj) {
        switch (mode) {
            case 0:
                float value = ((Number) obj).floatValue();
                // toFloatOrNull gives null for empty or non-numeric text, such as "" or "1.2.3",
                // and the callback is then skipped. So a half-typed field never produces a
                // position.
                Number parsed = StringsKt.toFloatOrNull(valueView.getText().toString());
                // Example: in mode 0, value 120 and field text "45.5" give PositionData(120,
                // 45.5).
                if (parsed != null) {
                    ((Function1) callback).invoke(new PositionData(value, parsed.floatValue()));
                }
                return Unit.INSTANCE;
            default:
                float value2 = ((Number) obj).floatValue();
                Number parsed2 = StringsKt.toFloatOrNull(this.valueView.getText().toString());
                // Example: in mode 1, value 120 and text "45.5" give PositionData(45.5, 120).
                if (parsed2 != null) {
                    ((Function1) callback).invoke(new PositionData(parsed2.floatValue(), value2));
                }
                return Unit.INSTANCE;
        }
    }
}
