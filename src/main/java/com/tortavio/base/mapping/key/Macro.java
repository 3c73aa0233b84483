/*
 * Holds macro data: rotation states, each with key-down, key-up and loop command lists, plus the
 * old flat lists and a reset shortcut. check walks every state and its three lists in that order,
 * handing each list to firstInvalid. firstInvalid asks isValid about each non-null command, and
 * the first failure is returned so the caller can point at it. isValid switches on the command's
 * commandType and casts to the matching class, so a command's type tag must agree with its class.
 */
package com.tortavio.base.mapping.key;

import com.tortavio.base.mapping.MappingType;
import com.tortavio.base.mapping.Shortcut;
import com.tortavio.base.mapping.SingleKeyMappingData;
import com.tortavio.base.mapping.key.cmd.AimingModeCommand;
import com.tortavio.base.mapping.key.cmd.DelayCommand;
import com.tortavio.base.mapping.key.cmd.MacroCommand;
import com.tortavio.base.mapping.key.cmd.RecoilCommand;
import com.tortavio.base.mapping.key.cmd.ShortcutCommand;
import com.tortavio.base.mapping.key.cmd.SwitchSceneCommand;
import com.tortavio.base.mapping.key.cmd.TapCommand;
import com.tortavio.base.mapping.key.cmd.VirtualMouseCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a list of commands per key press, rotating through its states. resetShortcut returns to the
 * first state.
 */
public class Macro extends SingleKeyMappingData {
    public List<RotationState> states = new ArrayList<>();
    /**
     * Commands of files written before states existed; the editor moves them into the first state
     * and clears them.
     */
    public List<MacroCommand> keyDownCommands = new ArrayList<>();
    public List<MacroCommand> keyUpCommands = new ArrayList<>();
    public boolean isSyncPos = false;
    public Shortcut resetShortcut = new Shortcut();

    public Macro() {
        mappingType = MappingType.Macro;
    }

    /**
     * The first command that cannot run, or null when every command of every state can.
     */
    public MacroCommand check() {
        // A missing state list counts as nothing to check, so it passes.
        if (states == null) {
            return null;
        }
        for (RotationState state : states) {
            // Lists are tried down, then up, then loop, and each later call runs only while
            // nothing has failed, so a bad key-down command is reported even when the loop list
            // also has one.
            MacroCommand failed = firstInvalid(state.keyDownCommands);
            if (failed == null) failed = firstInvalid(state.keyUpCommands);
            if (failed == null) failed = firstInvalid(state.loopCommands);
            if (failed != null) {
                return failed;
            }
        }
        return null;
    }

    /**
     * Null lists and null entries are skipped rather than reported, so only a present command with
     * bad content fails.
     */
    private static MacroCommand firstInvalid(List<MacroCommand> commands) {
        if (commands == null) {
            return null;
        }
        for (MacroCommand command : commands) {
            if (command != null && !isValid(command)) {
                return command;
            }
        }
        return null;
    }

    private static boolean isValid(MacroCommand command) {
        // Each cast relies on commandType matching the object's class; if they disagree, the cast
        // throws ClassCastException.
        switch (command.commandType) {
            case TapCommand:
                return ((TapCommand) command).position != null;
            case DelayCommand:
                // A delay of 0 passes; only negative values such as -1 fail.
                return ((DelayCommand) command).delay >= 0;
            case AimingModeCommand:
                return ((AimingModeCommand) command).aimingType != null;
            case SwitchSceneCommand: {
                String sceneName = ((SwitchSceneCommand) command).sceneName;
                // A null or empty name fails; a name of only spaces passes, because only isEmpty
                // is tested.
                return sceneName != null && !sceneName.isEmpty();
            }
            case ShortcutCommand: {
                ShortcutCommand shortcutCommand = (ShortcutCommand) command;
                return shortcutCommand.shortcut != null && shortcutCommand.shortcut.isValid()
                        && shortcutCommand.action != null;
            }
            case RecoilCommand:
                return ((RecoilCommand) command).level >= 0;
            case VirtualMouseCommand: {
                VirtualMouseCommand mouseCommand = (VirtualMouseCommand) command;
                return mouseCommand.type != null && mouseCommand.position != null;
            }
            // Reset carries no data to check, and any type without its own case is accepted as
            // well.
            case ResetCommand:
            default:
                return true;
        }
    }
}
