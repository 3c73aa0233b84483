/*
 * Built for each edit from a slot, an optional shortcut and a flag. The mapping is read from the
 * slot once, at construction, and resolveMode decides which active mode a picked shortcut gets.
 */
package app.overlay;

import com.tortavio.base.mapping.ActiveMode;
import com.tortavio.base.mapping.BindingPolicy;
import com.tortavio.base.mapping.BindingSlot;
import com.tortavio.base.mapping.MappingData;
import com.tortavio.base.mapping.Shortcut;

/**
 * The binding the shortcut reader edits, kept in the reader view's R.id.TAG_Shortcut tag: the
 * slot of the mapping, its shortcut, and whether an active mode may be chosen for it.
 */
public final class BindingEntry {
    public final BindingSlot slot;
    public Shortcut shortcut;
    public final boolean useFallback;
    public final MappingData mapping;

    public BindingEntry(BindingSlot slot, Shortcut shortcut, boolean useFallback) {
        this.slot = slot;
        // A null shortcut becomes an empty Shortcut, so readers never find null here; the field
        // stays writable for the reader to replace.
        this.shortcut = shortcut != null ? shortcut : new Shortcut();
        this.useFallback = useFallback;
        // With no slot, mapping is null, and resolveMode uses only the shortcut's own restriction.
        this.mapping = slot != null ? slot.owner : null;
    }

    /** The mode the shortcut gets in this slot: Always when the slot or key doesn't allow another. */
    public ActiveMode resolveMode(Shortcut value) {
        if (slot != null) {
            return BindingPolicy.effective(slot, value);
        }
        // Without a slot, any restriction or an unset mode gives Always; for example, an
        // unrestricted shortcut with a null activeMode gets Always, and one set to another mode
        // keeps it.
        if (BindingPolicy.restriction(value) != BindingPolicy.Restriction.None || value.activeMode == null) {
            return ActiveMode.Always;
        }
        return value.activeMode;
    }
}
