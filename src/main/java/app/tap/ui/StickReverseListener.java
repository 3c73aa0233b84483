/*
 * Writes a switch's checked state into one flag of a CameraPanStick: kind 0 sets reverseX, kind 1
 * reverseY and any other kind switchXY. The button is only checked for null. The stick is changed
 * directly, with no redraw.
 */
package app.tap.ui;

import android.widget.CompoundButton;

import com.tortavio.base.mapping.key.CameraPanStick;

import kotlin.jvm.internal.Intrinsics;

/**
 * Applies the reverse-X, reverse-Y or swap-axes switch to a camera pan stick.
 */
public final class StickReverseListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final CameraPanStick stick;

    public StickReverseListener(CameraPanStick cameraPanStick, int kind) {
        this.kind = kind;
        this.stick = cameraPanStick;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Each branch throws if the button passed in is null, before the flag changes.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(compoundButton, "<anonymous parameter 0>");
                stick.reverseX = checked;
                return;
            case 1:
                Intrinsics.checkNotNullParameter(compoundButton, "<anonymous parameter 0>");
                stick.reverseY = checked;
                return;
            default:
                Intrinsics.checkNotNullParameter(compoundButton, "<anonymous parameter 0>");
                stick.switchXY = checked;
                return;
        }
    }
}
