/*
 * Base of all commands; commandType stays null until a subclass constructor sets it.
 */
package com.tortavio.base.mapping.key.cmd;

/**
 * One step of a macro state. Each subclass sets its own commandType, which the JSON carries.
 */
public abstract class MacroCommand {
    public MacroCommandType commandType;
}
