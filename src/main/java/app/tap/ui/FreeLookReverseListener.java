/*
 * Mirrors a switch's checked state into the FreeLookStick field chosen by kind: 0 reverse X, 1
 * reverse Y, anything else swap axes. The button argument is not read, so the target field depends
 * only on kind, and no redraw follows.
 */
package app.tap.ui;

import android.widget.CompoundButton;
import com.tortavio.base.mapping.key.FreeLookStick;

/**
 * Applies the reverse-X, reverse-Y or swap-axes switch to a FreeLookStick.
 */
public final class FreeLookReverseListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final FreeLookStick stick;

    public FreeLookReverseListener(FreeLookStick stick, int kind) {
        this.kind = kind;
        this.stick = stick;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        FreeLookStick stick = this.stick;
        switch (this.kind) {
            case 0:
                stick.reverseX = checked;
                break;
            case 1:
                stick.reverseY = checked;
                break;
            default:
                stick.switchXY = checked;
                break;
        }
    }
}
