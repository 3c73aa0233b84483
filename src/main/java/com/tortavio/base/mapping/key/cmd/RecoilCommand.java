/*
 * The level defaults to 0; Macro.check rejects only negative levels.
 */
package com.tortavio.base.mapping.key.cmd;

/**
 * Sets the recoil level (the index of a Recoil step).
 */
public class RecoilCommand extends MacroCommand {
    public int level = 0;

    public RecoilCommand() {
        commandType = MacroCommandType.RecoilCommand;
    }
}
