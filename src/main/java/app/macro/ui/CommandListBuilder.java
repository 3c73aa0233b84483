/*
 * No-argument callback that appends one default macro command, chosen by kind, to a shared command
 * list. Kinds 0 to 7 each add a different command type and return the Boolean from List.add. Any
 * other kind adds nothing and returns the list itself, so callers get a different result type in
 * that case.
 */
package app.macro.ui;

import com.tortavio.base.mapping.PositionData;
import com.tortavio.base.mapping.key.cmd.AimingModeCommand;
import com.tortavio.base.mapping.key.cmd.DelayCommand;
import com.tortavio.base.mapping.key.cmd.MacroCommandAimingType;
import com.tortavio.base.mapping.key.cmd.RecoilCommand;
import com.tortavio.base.mapping.key.cmd.ResetCommand;
import com.tortavio.base.mapping.key.cmd.ShortcutCommand;
import com.tortavio.base.mapping.key.cmd.SwitchSceneCommand;
import com.tortavio.base.mapping.key.cmd.TapCommand;
import com.tortavio.base.mapping.key.cmd.VirtualMouseCommand;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.overlay.SceneManager;

public final class CommandListBuilder extends Lambda implements Function0 {
    public final int kind;
    public final List commands;

    public CommandListBuilder(int i, List list) {
        super(0);
        this.kind = i;
        this.commands = list;
    }

    @Override
    public final Object invoke() {
        PositionData positionData;
        switch (this.kind) {
            case 0:
                // A new tap starts at position (50, 50).
                positionData = new PositionData(50.0f, 50.0f);
                return Boolean.valueOf(this.commands.add(new TapCommand(positionData)));
            case 1:
                return Boolean.valueOf(this.commands.add(new ShortcutCommand()));
            case 2:
                // A new delay starts at 100.
                return Boolean.valueOf(this.commands.add(new DelayCommand(100)));
            case 3:
                // A new aiming-mode command starts switched Off.
                return Boolean.valueOf(this.commands.add(new AimingModeCommand(MacroCommandAimingType.Off)));
            case 4:
                // SceneManager.sceneName is read when invoke runs, so the command targets
                // whichever scene is current at that moment rather than at construction.
                return Boolean.valueOf(this.commands.add(new SwitchSceneCommand(SceneManager.sceneName)));
            case 5:
                return Boolean.valueOf(this.commands.add(new ResetCommand()));
            case 6:
                return Boolean.valueOf(this.commands.add(new RecoilCommand()));
            case 7:
                return Boolean.valueOf(this.commands.add(new VirtualMouseCommand()));
            default:
                return this.commands;
        }
    }
}
