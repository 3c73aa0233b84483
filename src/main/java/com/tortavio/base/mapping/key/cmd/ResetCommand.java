/*
 * A command that carries no data; Macro.check always accepts it.
 */
package com.tortavio.base.mapping.key.cmd;

/**
 * Returns the macro to its first state.
 */
public class ResetCommand extends MacroCommand {

    public ResetCommand() {
        commandType = MacroCommandType.ResetCommand;
    }
}
