/*
 * The constant names are stored as text, so renaming one makes earlier saved commands of that kind
 * read as null.
 */
package com.tortavio.base.mapping.key.cmd;

/**
 * The kind of a macro command; stored as "commandType", where MacroCommandSerializer picks the class from it.
 */
public enum MacroCommandType {
    TapCommand,
    DelayCommand,
    AimingModeCommand,
    SwitchSceneCommand,
    ShortcutCommand,
    ResetCommand,
    RecoilCommand,
    VirtualMouseCommand
}
