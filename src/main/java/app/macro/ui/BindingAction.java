/*
 * No-argument callback that pushes a MacroStateAdapter's current states to that adapter's
 * listener.
 */
package app.macro.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BindingAction extends Lambda implements Function0 {
    public final int kind;
    public final MacroStateAdapter adapter;

    public BindingAction(MacroStateAdapter macroStateAdapter, int i) {
        super(0);
        this.kind = i;
        this.adapter = macroStateAdapter;
    }

    @Override
    public final Object invoke() {
        MacroStateAdapter macroStateAdapter;
        // Both kinds run the same code. The listener receives the adapter's states field as it
        // stands when invoke runs, not a value captured at construction.
        switch (this.kind) {
            case 0:
                macroStateAdapter = this.adapter;
                macroStateAdapter.listener.invoke(macroStateAdapter.states);
                return Unit.INSTANCE;
            default:
                macroStateAdapter = this.adapter;
                macroStateAdapter.listener.invoke(macroStateAdapter.states);
                return Unit.INSTANCE;
        }
    }
}
