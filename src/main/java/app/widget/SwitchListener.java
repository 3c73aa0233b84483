/*
 * A check-change listener that copies the switch's state straight into the Moba's isRootCast
 * field, whatever kind it was built with.
 */
package app.widget;

import android.widget.CompoundButton;

import com.tortavio.base.mapping.key.Moba;

/**
 * The root-cast switch of a Moba key (kind 3, the only kind used).
 */
public final class SwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Moba moba;

    public SwitchListener(int kind, Moba moba) {
        this.kind = kind;
        this.moba = moba;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // Written on every state change, including one made by setChecked from code.
        this.moba.isRootCast = checked;
    }
}
