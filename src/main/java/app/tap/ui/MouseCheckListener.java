/*
 * Mirrors one switch's checked state into a StickMouse: kind 0 reverses X, kind 1 reverses Y, and
 * any other kind swaps the axes. The button passed in is not read, only kind decides the field,
 * and no redraw follows the change.
 */
package app.tap.ui;

import android.widget.CompoundButton;
import com.tortavio.base.mapping.key.StickMouse;

/**
 * Applies the reverse-X, reverse-Y or swap-axes switch to a StickMouse.
 */
public final class MouseCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final StickMouse mouse;

    public MouseCheckListener(StickMouse mouse, int kind) {
        this.kind = kind;
        this.mouse = mouse;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        StickMouse mouse = this.mouse;
        switch (this.kind) {
            case 0:
                mouse.reverseX = checked;
                break;
            case 1:
                mouse.reverseY = checked;
                break;
            default:
                mouse.switchXY = checked;
                break;
        }
    }
}
