/*
 * A checked-change listener that copies a switch's state into one MobaStick flag chosen by kind.
 */
package handlers;

import android.widget.CompoundButton;
import com.tortavio.base.mapping.key.MobaStick;

/**
 * Applies the reverse-X, reverse-Y or swap-axes switch to a MobaStick.
 */
public final class StickSwitchHandler implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final MobaStick stick;

    public StickSwitchHandler(MobaStick stick, int kind) {
        this.kind = kind;
        this.stick = stick;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // The button argument is not read; each switch has its own listener instance, which
        // carries its kind.
        MobaStick stick = this.stick;
        switch (this.kind) {
            case 0:
                stick.reverseX = checked;
                break;
            case 1:
                stick.reverseY = checked;
                break;
            // Every kind other than 0 or 1 sets switchXY.
            default:
                stick.switchXY = checked;
                break;
        }
    }
}
