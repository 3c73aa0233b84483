/*
 * Holds one macro state with three command lists, all created empty so a new state can be walked
 * without null checks. It does not override equals or hashCode, and that is what gives it identity
 * equality.
 */
package com.tortavio.base.mapping.key;

import com.tortavio.base.mapping.key.cmd.MacroCommand;
import com.tortavio.base.mapping.key.cmd.MacroLoopType;

import java.util.ArrayList;
import java.util.List;

/**
 * One state of a macro. Each key press runs the current state's commands and moves on to the next
 * state. Equality is identity: the editor keys its edits by the state object.
 */
public class RotationState {
    public String stateName = "";
    public List<MacroCommand> keyDownCommands = new ArrayList<>();
    public List<MacroCommand> keyUpCommands = new ArrayList<>();
    /**
     * Repeated every loopInterval ms while the key is held (Hold) or after it is released
     * (Release).
     */
    public List<MacroCommand> loopCommands = new ArrayList<>();
    public MacroLoopType loopType = MacroLoopType.Hold;
    public int loopInterval = 100;

    public RotationState() {
    }

    /**
     * Only the name is set; the lists, loop type and interval keep their defaults.
     */
    public RotationState(String stateName) {
        this.stateName = stateName;
    }
}
