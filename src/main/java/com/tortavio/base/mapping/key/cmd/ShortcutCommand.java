/*
 * Holds a key and what to do with it; Macro.check requires a shortcut that reports itself valid
 * and a non-null action.
 */
package com.tortavio.base.mapping.key.cmd;

import com.tortavio.base.mapping.Shortcut;

/**
 * Presses and/or releases a key, as if the user had, so the mappings on that key run.
 */
public class ShortcutCommand extends MacroCommand {
    public Shortcut shortcut = new Shortcut();
    public ShortcutAction action = ShortcutAction.DownAndUp;

    public ShortcutCommand() {
        commandType = MacroCommandType.ShortcutCommand;
    }
}
