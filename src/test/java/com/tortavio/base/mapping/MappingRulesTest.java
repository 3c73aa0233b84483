/*
 * Checks the mapping model's own validity rules in plain JUnit, with no Android runtime or files:
 * when a composite key counts as complete, when two shortcuts clash, how BindingPolicy classes a
 * binding, and when a macro's check reports a problem.
 */
package com.tortavio.base.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tortavio.base.mapping.key.Dpad;
import com.tortavio.base.mapping.key.Macro;
import com.tortavio.base.mapping.key.cmd.SwitchSceneCommand;
import com.tortavio.base.mapping.key.cmd.TapCommand;
import org.junit.Test;

public class MappingRulesTest {
    @Test
    public void aDpadNeedsAllFourDirections() {
        Dpad dpad = new Dpad();
        dpad.up = new Shortcut("W", "");
        dpad.down = new Shortcut("S", "");
        dpad.left = new Shortcut("A", "");
        // With three of the four directions set, updateShortcuts reports false.
        assertFalse(dpad.updateShortcuts());
        dpad.right = new Shortcut("D", "");
        assertTrue(dpad.updateShortcuts());
        // Once right is set, it reports true and builds one shortcut per direction, four in all.
        assertEquals(4, dpad.shortcuts.size());
    }

    @Test
    public void shortcutsClashOnKeyAndModifierAndAnUnsetOneNever() {
        assertTrue(new Shortcut("W", "").basicEquals(new Shortcut("W", "")));
        // The same key with a different modifier is not a clash.
        assertFalse(new Shortcut("W", "Ctrl").basicEquals(new Shortcut("W", "")));
        // Two unset shortcuts never match, so empty bindings do not count as clashing.
        assertFalse(new Shortcut().basicEquals(new Shortcut()));
    }

    @Test
    public void restrictionsOfEmptyComboAndPlainKeys() {
        Shortcut combo = new Shortcut("W", "Ctrl");
        assertEquals(BindingPolicy.Restriction.Combination, BindingPolicy.restriction(combo));
        // An unset shortcut is classed Empty, and one with a modifier is classed Combination.
        assertEquals(BindingPolicy.Restriction.Empty, BindingPolicy.restriction(new Shortcut()));
        assertEquals(BindingPolicy.Restriction.None, BindingPolicy.restriction(new Shortcut("W", "")));
    }

    @Test
    public void aMacroSceneSwitchWithoutANameCannotRun() {
        Macro macro = new Macro();
        macro.shortcut = new Shortcut("E", "");
        com.tortavio.base.mapping.key.RotationState state = new com.tortavio.base.mapping.key.RotationState();
        state.keyDownCommands.add(new TapCommand(new PositionData(1f, 1f)));
        macro.states.add(state);
        // A null from check means the macro passes; a single tap in one state is enough.
        assertNull(macro.check());
        // A key-up scene switch with a null scene name makes check return a problem.
        state.keyUpCommands.add(new SwitchSceneCommand(null));
        assertNotNull(macro.check());
    }
}
