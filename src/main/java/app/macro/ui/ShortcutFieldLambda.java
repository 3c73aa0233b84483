/*
 * Writes one picked value into a ShortcutCommand. Built with mode 0, it casts the value to
 * ShortcutAction and sets action; with any other mode, it casts to Shortcut and sets shortcut.
 */
package app.macro.ui;

import com.tortavio.base.mapping.Shortcut;
import com.tortavio.base.mapping.key.cmd.ShortcutAction;
import com.tortavio.base.mapping.key.cmd.ShortcutCommand;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

// Sets the shortcut command's action (mode 0) or its shortcut.
public final class ShortcutFieldLambda extends Lambda implements Function1 {

	public final ShortcutCommand command;
	public final int mode;

	public ShortcutFieldLambda(ShortcutCommand command, int mode) {
		super(1);
		this.mode = mode;
		this.command = command;
	}

	@Override
	public final Object invoke(Object value) {
		switch (mode) {
			case 0:
				// A value of the wrong type throws ClassCastException, and null throws from the
				// Kotlin check, before the command changes.
				ShortcutAction action = (ShortcutAction) value;
				Intrinsics.checkNotNullParameter(action, "mode");
				command.action = action;
				return Unit.INSTANCE;
			default:
				Shortcut sc = (Shortcut) value;
				Intrinsics.checkNotNullParameter(sc, "it");
				command.shortcut = sc;
				return Unit.INSTANCE;
		}
	}
}
