/*
 * Holds a scene-switch command whose public constructor requires the scene name.
 */
package com.tortavio.base.mapping.key.cmd;

/**
 * Switches to the scene of that name.
 */
public class SwitchSceneCommand extends MacroCommand {
    public String sceneName;

    public SwitchSceneCommand(String sceneName) {
        commandType = MacroCommandType.SwitchSceneCommand;
        this.sceneName = sceneName;
    }

    // For Gson.
    private SwitchSceneCommand() {
        // Leaves the name null until Gson fills it; Macro.check fails a null or empty name.
        this(null);
    }
}
