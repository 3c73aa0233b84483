/*
 * Turns the active mode of a key binding into display text, icons and emoji for the overlay.
 * modeName and iconFor give CursorOnly and AimingOnly their own string and drawable, and send
 * every other mode, including Always, to the tap default. buildModeEmoji and buildLabel first take
 * the mode that a slot's policy yields. Without a slot they fall back to the shortcut's own mode
 * and then to Always. updateButton reads the binding stored on a view's tag and redraws its mode
 * button with the same icon and string mapping.
 */
package app.overlay;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bravora.master.R;
import com.tortavio.base.mapping.ActiveMode;
import com.tortavio.base.mapping.BindingPolicy;
import com.tortavio.base.mapping.BindingSlot;
import com.tortavio.base.mapping.MappingData;
import com.tortavio.base.mapping.Shortcut;

/** Names, icons and descriptions of the active mode of a binding (callers also name it ShortcutLabel). */
public final class BindingLabels {
    private BindingLabels() {
    }

    /**
     * mode must not be null, because a Java switch on a null enum throws NullPointerException;
     * buildLabel replaces null with Always before calling.
     */
    public static String modeName(Context context, ActiveMode mode) {
        switch (mode) {
            case CursorOnly:
                return context.getString(R.string.touch_mode_cursor_only);
            case AimingOnly:
                return context.getString(R.string.touch_mode_aiming_only);
            default:
                return context.getString(R.string.touch_mode_always);
        }
    }

    public static String roleName(Context context, BindingSlot slot) {
        // With no slot the fixed role "shortcut" is returned, and context is never read.
        return slot != null ? slot.role : "shortcut";
    }

    public static int iconFor(ActiveMode mode) {
        switch (mode) {
            case CursorOnly:
                return R.drawable.ic_mouse;
            case AimingOnly:
                return R.drawable.ic_key_aiming;
            default:
                return R.drawable.ic_key_tap;
        }
    }

    /** The emoji after a key name for a mode other than Always. */
    public static String buildModeEmoji(Shortcut shortcut, MappingData mapping) {
        if (shortcut == null) {
            return "";
        }
        ActiveMode mode = null;
        if (mapping != null) {
            for (BindingSlot slot : BindingSlot.all(mapping)) {
                // The match is by identity, not equality, and the loop has no break. When several
                // slots hold this same shortcut object, the last slot's effective mode wins.
                if (slot.get() == shortcut) {
                    mode = BindingPolicy.effective(slot, shortcut);
                }
            }
        }
        // Without a matching slot, the shortcut's own mode is used only when its restriction is
        // None and the mode is set. Any restriction forces Always, which yields the empty string
        // below.
        if (mode == null) {
            mode = BindingPolicy.restriction(shortcut) == BindingPolicy.Restriction.None && shortcut.activeMode != null
                    ? shortcut.activeMode : ActiveMode.Always;
        }
        switch (mode) {
            case CursorOnly:
                return "\uD83D\uDDB1";
            case AimingOnly:
                return "\uD83C\uDFAF";
            default:
                return "";
        }
    }

    /** Content description of a shortcut button: key name and mode. */
    public static String buildLabel(Context context, BindingSlot slot, Shortcut shortcut) {
        // With a slot, the policy's effective mode is used; without one, the shortcut's stored
        // mode is used, and null reads as Always below. shortcut is dereferenced unconditionally,
        // so it must not be null.
        ActiveMode mode = slot != null ? BindingPolicy.effective(slot, shortcut) : shortcut.activeMode;
        String key = OverlayHelper.translateKeyNames(context, shortcut.getShowName());
        return key + ", " + modeName(context, mode != null ? mode : ActiveMode.Always);
    }

    public static String describeBinding(Context context, BindingSlot slot, Shortcut shortcut) {
        return buildLabel(context, slot, shortcut);
    }

    /** Shows the mode of the binding held in the reader view's TAG_Shortcut tag on its mode button. */
    public static void updateButton(View view) {
        Object tag = view.getTag(R.id.TAG_Shortcut);
        if (!(tag instanceof BindingEntry)) {
            return;
        }
        BindingEntry entry = (BindingEntry) tag;
        // The icon and the accessibility description are both derived from this one mode, so the
        // picture and the spoken text agree.
        ActiveMode mode = entry.resolveMode(entry.shortcut);
        View button = view.findViewById(R.id.imgDelete);
        if (button instanceof ImageView) {
            ((ImageView) button).setImageResource(iconFor(mode));
            button.setContentDescription(modeName(view.getContext(), mode));
        }
    }
}
