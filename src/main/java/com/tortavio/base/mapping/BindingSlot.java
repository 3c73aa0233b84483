/*
 * Builds, for one mapping object, an ordered list of named slots. Each slot pairs a role string
 * with lambdas that read and write one Shortcut field of that object. all() checks the owner
 * against each mapping type in turn and appends the slots of every type it matches, so an owner
 * matching several types gets all their slots. find() searches that list by role, and isEnabled()
 * combines a shortcut's validity with per-role feature flags on the owner.
 * MappingData.collectShortcuts walks all() in order to rebuild the owner's flat shortcut list from
 * the enabled slots.
 */
package com.tortavio.base.mapping;

import com.tortavio.base.mapping.key.Dpad;
import com.tortavio.base.mapping.key.DpadStick;
import com.tortavio.base.mapping.key.FourWaySwipe;
import com.tortavio.base.mapping.key.Macro;
import com.tortavio.base.mapping.key.MobaDpad;
import com.tortavio.base.mapping.key.Recoil;
import com.tortavio.base.mapping.key.RightButtonMove;
import com.tortavio.base.mapping.key.StickMouse;
import com.tortavio.base.mapping.key.Tap;
import com.tortavio.base.mapping.key.ZoomIo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

/*
 * A binding slot exposes one named shortcut of a mapping through a getter/setter pair.
 */

public final class BindingSlot {
    /**
     * The mapping whose field this slot reads and writes; role is the name all() gives that field,
     * and it is what find() and isEnabled() compare against.
     */
    public final MappingData owner;
    public final String role;

    /**
     * Both lambdas capture the owner, so get() returns the field's current value and set() assigns
     * straight into the owner's field, not into the slot.
     */
    private final Supplier<Shortcut> getter;
    private final Consumer<Shortcut> setter;

    /**
     * Private, so slots are only created through add() inside all().
     */
    private BindingSlot(MappingData owner, String role, Supplier<Shortcut> getter, Consumer<Shortcut> setter) {
        this.owner = owner;
        this.role = role;
        this.getter = getter;
        this.setter = setter;
    }

    /**
     * All shortcut slots for a mapping, in a fixed order.
     * For a MobaDpad only the "shortcut" slot is kept.
     */
    public static List<BindingSlot> all(MappingData owner) {
        // Slots are appended in the order of the checks below, and collectShortcuts copies that
        // order into the owner's shortcut list, so reordering the blocks changes that list.
        List<BindingSlot> slots = new ArrayList<>();
        // Computed before any slot is added because it drives both the "shortcut" block below and
        // the final filter.
        boolean isMultiShortcut = owner instanceof MobaDpad;

        if (owner instanceof SingleKeyMappingData) {
            SingleKeyMappingData data = (SingleKeyMappingData) owner;
            add(
                    slots,
                    data,
                    "shortcut",
                    () -> data.shortcut,
                    value -> data.shortcut = value
            );
        }
        // A MobaDpad gets its "shortcut" slot here, read from its own shortcut field.
        if (isMultiShortcut) {
            MobaDpad dpad = (MobaDpad) owner;
            add(
                    slots,
                    dpad,
                    "shortcut",
                    () -> dpad.shortcut,
                    value -> dpad.shortcut = value
            );
        }
        if (owner instanceof Tap) {
            Tap tap = (Tap) owner;
            add(
                    slots,
                    tap,
                    "modeSwitchShortcut",
                    () -> tap.modeSwitchShortcut,
                    value -> tap.modeSwitchShortcut = value
            );
        }
        if (owner instanceof Recoil) {
            Recoil recoil = (Recoil) owner;
            add(
                    slots,
                    recoil,
                    "fireShortcut",
                    () -> recoil.fireShortcut,
                    value -> recoil.fireShortcut = value
            );
        }
        if (owner instanceof Macro) {
            Macro macro = (Macro) owner;
            add(
                    slots,
                    macro,
                    "resetShortcut",
                    () -> macro.resetShortcut,
                    value -> macro.resetShortcut = value
            );
        }
        if (owner instanceof StickMouse) {
            StickMouse mouse = (StickMouse) owner;
            add(
                    slots,
                    mouse,
                    "clickShort",
                    () -> mouse.clickShort,
                    value -> mouse.clickShort = value
            );
        }
        if (owner instanceof RightButtonMove) {
            RightButtonMove move = (RightButtonMove) owner;
            add(
                    slots,
                    move,
                    "stopMoveShortcut",
                    () -> move.stopMoveShortcut,
                    value -> move.stopMoveShortcut = value
            );
            add(
                    slots,
                    move,
                    "keepStraightShortcut",
                    () -> move.keepStraightShortcut,
                    value -> move.keepStraightShortcut = value
            );
        }

        if (owner instanceof ZoomIo) {
            ZoomIo io = (ZoomIo) owner;
            add(
                    slots,
                    io,
                    "zoomIn",
                    () -> io.zoomIn,
                    value -> io.zoomIn = value
            );
            add(
                    slots,
                    io,
                    "zoomOut",
                    () -> io.zoomOut,
                    value -> io.zoomOut = value
            );
        }

        // Types with several shortcut fields add one slot per field; a Dpad yields five, in the
        // order up, down, left, right, changeRadiusShortcut.
        if (owner instanceof Dpad) {
            Dpad dpad = (Dpad) owner;
            add(
                    slots,
                    dpad,
                    "up",
                    () -> dpad.up,
                    value -> dpad.up = value
            );
            add(
                    slots,
                    dpad,
                    "down",
                    () -> dpad.down,
                    value -> dpad.down = value
            );
            add(
                    slots,
                    dpad,
                    "left",
                    () -> dpad.left,
                    value -> dpad.left = value
            );
            add(
                    slots,
                    dpad,
                    "right",
                    () -> dpad.right,
                    value -> dpad.right = value
            );
            add(
                    slots,
                    dpad,
                    "changeRadiusShortcut",
                    () -> dpad.changeRadiusShortcut,
                    value -> dpad.changeRadiusShortcut = value
            );
        }

        if (owner instanceof DpadStick) {
            DpadStick stick = (DpadStick) owner;
            add(
                    slots,
                    stick,
                    "changeRadiusShortcut",
                    () -> stick.changeRadiusShortcut,
                    value -> stick.changeRadiusShortcut = value
            );
        }

        // Nine slots: central first, then the four straight directions, then the four diagonals,
        // which isEnabled turns off unless eight-way is on.
        if (owner instanceof FourWaySwipe) {
            FourWaySwipe swipe = (FourWaySwipe) owner;
            add(
                    slots,
                    swipe,
                    "central",
                    () -> swipe.central,
                    value -> swipe.central = value);

            add(
                    slots,
                    swipe,
                    "up",
                    () -> swipe.up,
                    value -> swipe.up = value
            );
            add(
                    slots,
                    swipe,
                    "down",
                    () -> swipe.down,
                    value -> swipe.down = value
            );
            add(
                    slots,
                    swipe,
                    "left",
                    () -> swipe.left,
                    value -> swipe.left = value
            );
            add(
                    slots,
                    swipe,
                    "right",
                    () -> swipe.right,
                    value -> swipe.right = value
            );
            add(
                    slots,
                    swipe,
                    "upLeft",
                    () -> swipe.upLeft,
                    value -> swipe.upLeft = value
            );
            add(
                    slots,
                    swipe,
                    "downLeft",
                    () -> swipe.downLeft,
                    value -> swipe.downLeft = value
            );
            add(
                    slots,
                    swipe,
                    "upRight",
                    () -> swipe.upRight,
                    value -> swipe.upRight = value
            );
            add(
                    slots,
                    swipe,
                    "downRight",
                    () -> swipe.downRight,
                    value -> swipe.downRight = value
            );
        }

        // For a MobaDpad, every slot whose role is not "shortcut" is removed, including any added
        // by other branches the owner also matched.
        if (isMultiShortcut) {
            slots.removeIf(slot -> !slot.role.equals("shortcut"));
        }
        return slots;
    }

    /**
     * Returns a slot with the given role, or throws.
     */
    public static BindingSlot find(MappingData owner, String role) {
        // Rebuilds the whole list on each call and returns the first slot whose role matches, so
        // where two slots share a role the earlier one in all() order wins.
        for (BindingSlot slot : all(owner)) {
            if (slot.role.equals(role)) return slot;
        }
        // Reached for any role that all() does not produce for this owner, including roles a
        // MobaDpad loses to the filter; the message names the mapping type and the role.
        throw new IllegalArgumentException("Unknown binding: " + owner.mappingType + "." + role);
    }

    public Shortcut get() {
        return getter.get();
    }

    // A slot is enabled when it holds a valid shortcut and its owner's feature for that role is switched on.
    public boolean isEnabled() {
        // A null or invalid shortcut disables the slot whatever its flags. A valid one is then
        // gated by the owner's flag for that role, and any role without a flag counts as enabled.
        if (get() != null && get().isValid()) {
            // The role check matters because each flag covers one role only, so a Tap with
            // isMultiProfile false still reports its other roles as enabled.
            if (owner instanceof Tap && role.equals("modeSwitchShortcut")) {
                return ((Tap) owner).isMultiProfile;
            }
            if (owner instanceof Dpad && role.equals("changeRadiusShortcut")) {
                return ((Dpad) owner).enableRadiusChange;
            }
            if (owner instanceof DpadStick && role.equals("changeRadiusShortcut")) {
                return ((DpadStick) owner).enableRadiusChange;
            }
            // Example: a FourWaySwipe with a valid upLeft shortcut and isEightWay false reports
            // that slot as disabled, while a valid up slot stays enabled.
            if (owner instanceof FourWaySwipe && (role.equals("upLeft") || role.equals("upRight")
                    || role.equals("downLeft") || role.equals("downRight"))) {
                return ((FourWaySwipe) owner).isEightWay;
            }
            return true;
        }
        return false;
    }

    /**
     * Writes through to the owner's field only; the owner's shortcuts list changes only when
     * collectShortcuts rebuilds it.
     */
    public void set(Shortcut value) {
        setter.accept(value);
    }

    /**
     * The single place slots are constructed, which keeps the per-type blocks in all() short.
     */
    private static void add(List<BindingSlot> out, MappingData owner, String role, Supplier<Shortcut> getter, Consumer<Shortcut> setter) {
        out.add(new BindingSlot(owner, role, getter, setter));
    }
}
