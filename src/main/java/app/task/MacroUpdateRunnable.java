/*
 * Rebuilds a macro's preview markers inside the view's fl_container frame. It first takes its own
 * entry out of ActionDispatcherExtra.pendingUpdates, then clears the frame and walks every
 * RotationState in order. Through MappingHelper it adds one view for each TapCommand that has a
 * position and each AimingModeCommand that turns aiming On with a position. The pendingUpdates map
 * is keyed by view and is guarded by synchronizing on the map itself.
 */
package app.task;

import android.view.View;
import android.widget.FrameLayout;

import com.bravora.master.R;
import com.tortavio.base.mapping.key.Macro;
import com.tortavio.base.mapping.key.RotationState;
import com.tortavio.base.mapping.key.cmd.AimingModeCommand;
import com.tortavio.base.mapping.key.cmd.MacroCommand;
import com.tortavio.base.mapping.key.cmd.MacroCommandAimingType;
import com.tortavio.base.mapping.key.cmd.TapCommand;

import java.util.List;
import java.util.WeakHashMap;

import app.control.MappingHelper;
import app.tap.ui.ActionDispatcherExtra;
import kotlin.jvm.internal.Ref;

/**
 * The pending redraw of a macro's path preview (MappingHelper.postUpdateTask): marks every tap of
 * every state (key down K↓, key up K↑, loop LP, numbered per list, with the state number when
 * there are several states) and every aiming-on position.
 */
public final class MacroUpdateRunnable implements Runnable {
    public final View view;
    public final Macro macro;
    /** Holds this runnable, so it can tell whether it is still the task pending for the view. */
    public final Ref.ObjectRef self;
    public final int kind;

    public MacroUpdateRunnable(View view, Macro macro, Ref.ObjectRef self, int kind) {
        this.view = view;
        this.macro = macro;
        this.self = self;
        this.kind = kind;
    }

    @Override
    public final void run() {
        WeakHashMap pending = ActionDispatcherExtra.pendingUpdates;
        synchronized (pending) {
            // The entry is removed only while it is still this task. If a newer task was stored
            // for the same view in the meantime, that one stays pending, and this run still
            // redraws.
            if (pending.get(this.view) == this.self.element) {
                pending.remove(this.view);
            }
        }
        // A view without the container draws nothing.
        FrameLayout frame = (FrameLayout) this.view.findViewById(R.id.fl_container);
        if (frame == null) {
            return;
        }
        // Clearing first keeps markers from an earlier run from piling up. The frame is emptied
        // even when states turns out to be null, so such a macro leaves it blank.
        frame.removeAllViews();
        List<RotationState> states = this.macro.states;
        if (states == null) {
            return;
        }
        // several is true only for two or more states and is passed to every marker.
        boolean several = states.size() > 1;
        int stateNumber = 0;
        for (RotationState state : states) {
            // stateNumber is 1-based, so the first state is numbered 1.
            stateNumber++;
            // The list codes passed are 1 for key down, 0 for key up and 2 for loop. Lists are
            // added in that order, so in the FrameLayout the loop markers end up on top.
            draw(frame, state.keyDownCommands, stateNumber, 1, several);
            draw(frame, state.keyUpCommands, stateNumber, 0, several);
            draw(frame, state.loopCommands, stateNumber, 2, several);
        }
    }

    private void draw(FrameLayout frame, List<MacroCommand> commands, int stateNumber, int list, boolean several) {
        if (commands == null) {
            return;
        }
        // tapNumber restarts for each list and counts only taps that have a position. For example,
        // tap, tap without position, tap gives the numbers 1 and 2.
        int tapNumber = 0;
        for (MacroCommand command : commands) {
            if (command instanceof TapCommand && ((TapCommand) command).position != null) {
                tapNumber++;
                MappingHelper.addTapCommandView(this.view, frame, (TapCommand) command, stateNumber, list, tapNumber, several);
            } else if (command instanceof AimingModeCommand) {
                AimingModeCommand aiming = (AimingModeCommand) command;
                // Aiming markers get no number and do not advance tapNumber.
                if (aiming.aimingType == MacroCommandAimingType.On && aiming.position != null) {
                    MappingHelper.addAimingModeView(this.view, frame, aiming);
                }
            }
        }
    }
}
