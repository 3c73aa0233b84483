package app.listener;

import android.widget.CompoundButton;

import com.tortavio.base.mapping.key.Info;
import com.tortavio.base.mapping.key.RightButtonMove;

/**
 * Writes a switch of the editor: kind 2 whether an Info key shows the scene info, kind 4 whether a
 * RightButtonMove stops moving on a long release.
 */
public final class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (this.kind) {
            case 2:
                ((Info) this.target).showSceneInfo = checked;
                return;
            default:
                ((RightButtonMove) this.target).isStopMoveOnLongRelease = checked;
                return;
        }
    }
}
