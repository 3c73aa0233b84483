/*
 * Holds a tap command whose default point is 50,50; the second constructor may store null, which
 * Macro.check then reports.
 */
package com.tortavio.base.mapping.key.cmd;

import com.tortavio.base.mapping.PositionData;

/**
 * Taps a point.
 */
public class TapCommand extends MacroCommand {
    public PositionData position = new PositionData(50.0f, 50.0f);

    public TapCommand() {
        commandType = MacroCommandType.TapCommand;
    }

    public TapCommand(PositionData position) {
        this();
        this.position = position;
    }
}
