/*
 * Holds a delay command defaulting to 100; Macro.check accepts any delay of 0 or more.
 */
package com.tortavio.base.mapping.key.cmd;

/**
 * Waits before the next command.
 */
public class DelayCommand extends MacroCommand {
    /**
     * ms.
     */
    public int delay = 100;

    public DelayCommand() {
        commandType = MacroCommandType.DelayCommand;
    }

    public DelayCommand(int delay) {
        this();
        this.delay = delay;
    }
}
