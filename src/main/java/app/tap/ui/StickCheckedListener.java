/*
 * Copies a switch's checked state into a DpadStick: kind 0 to reverse X, kind 1 to reverse Y, and
 * every other kind to swap axes. The button argument is not read and nothing is redrawn, so the
 * only effect is the field write.
 */
package app.tap.ui;

import android.widget.CompoundButton;
import com.tortavio.base.mapping.key.DpadStick;

/**
 * Applies the reverse-X, reverse-Y or swap-axes switch to a DpadStick.
 */
public final class StickCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final DpadStick stick;

    public StickCheckedListener(DpadStick stick, int kind) {
        this.kind = kind;
        this.stick = stick;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        DpadStick stick = this.stick;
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
