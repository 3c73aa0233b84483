package app.overlay;

import android.widget.EditText;

import com.tortavio.base.mapping.PositionData;

/**
 * Combines a new value with the number in the text field into a PositionData.
 */
public final class PositionInputListener extends N3.j_2 implements M3.l_2 {
    public final N3.j_2 callback;
    public final EditText valueView;
    public final int mode;

    public PositionInputListener(EditText editText, M3.l_2 positionCallback, int mode) {
        super(1);
        this.mode = mode;
        this.valueView = editText;
        this.callback = (N3.j_2) positionCallback;
    }

    // Mode 0 puts the new value first and the text field's value second; other modes swap them.
    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                float value = ((Number) obj).floatValue();
                Number parsed = T3.l_2.w(valueView.getText().toString());
                // When the field does not parse, callback is not called and the new value is
                // dropped.
                if (parsed != null) {
                    ((M3.l_2) callback).invoke(new PositionData(value, parsed.floatValue()));
                }
                return z3.k_2.a;
            default:
                float value2 = ((Number) obj).floatValue();
                Number parsed2 = T3.l_2.w(this.valueView.getText().toString());
                if (parsed2 != null) {
                    ((M3.l_2) callback).invoke(new PositionData(parsed2.floatValue(), value2));
                }
                return z3.k_2.a;
        }
    }
}
