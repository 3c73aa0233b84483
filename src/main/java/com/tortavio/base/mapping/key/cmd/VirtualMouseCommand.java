/*
 * Holds a virtual-mouse command that defaults to On at the middle of the screen. Macro.check
 * requires both type and position to be non-null, even for Off.
 */
package com.tortavio.base.mapping.key.cmd;

import com.tortavio.base.mapping.PositionData;

/**
 * Shows or hides the virtual mouse cursor; when shown it starts at position.
 */
public class VirtualMouseCommand extends MacroCommand {
    public MacroCommandSwitch type = MacroCommandSwitch.On;
    /**
     * A fresh object per command, so changing one command's position object cannot move another's.
     */
    public PositionData position = defaultPosition();

    public VirtualMouseCommand() {
        commandType = MacroCommandType.VirtualMouseCommand;
    }

    public VirtualMouseCommand(MacroCommandSwitch type, PositionData position) {
        this();
        this.type = type;
        this.position = position;
    }

    /**
     * The middle of the screen, as a new object each time.
     */
    public static PositionData defaultPosition() {
        return new PositionData(50.0f, 50.0f);
    }
}
