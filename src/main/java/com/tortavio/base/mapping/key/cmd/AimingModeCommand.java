/*
 * Holds a macro aiming command, defaulting to Off with a null position. Macro.check requires only
 * a non-null aimingType, so a null position passes.
 */
package com.tortavio.base.mapping.key.cmd;

import com.tortavio.base.mapping.PositionData;

/**
 * Leaves or enters aiming. Entering may start the aim touch at position; null uses the Aiming
 * mapping's own position.
 */
public class AimingModeCommand extends MacroCommand {
    public MacroCommandAimingType aimingType = MacroCommandAimingType.Off;
    public PositionData position;

    public AimingModeCommand() {
        commandType = MacroCommandType.AimingModeCommand;
    }

    public AimingModeCommand(MacroCommandAimingType aimingType) {
        // Each constructor chains to the one before it, so commandType is always set.
        this();
        this.aimingType = aimingType;
    }

    public AimingModeCommand(MacroCommandAimingType aimingType, PositionData position) {
        this(aimingType);
        this.position = position;
    }
}
