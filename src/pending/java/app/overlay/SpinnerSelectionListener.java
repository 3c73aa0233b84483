package app.overlay;

import android.view.View;
import android.widget.AdapterView;

import app.functions.PositionCallback;
import app.functions.VoidAction;
import app.jvm.Callback;
import app.jvm.Intrinsics;

/**
 * The constructor fixes the mode: 1 for a PositionCallback/VoidAction pair, 0 for a
 * MappingFieldSetter/TaskLambda pair. The callbacks are cast back to those types when invoked.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final Callback onSelected;
    public final Object[] items;
    public final Callback onNothing;

    public SpinnerSelectionListener(PositionCallback positionCallback, Object[] items, VoidAction voidAction) {
        this.mode = 1;
        this.onSelected = (Callback)positionCallback;
        this.items = items;
        this.onNothing = (Callback)voidAction;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int n, long l) {
        Object object;
        switch (mode) {
            default: {
                Intrinsics.checkNotNullParameter(adapterView, "parent");
                Intrinsics.checkNotNullParameter(view, "view");
                // The position indexes items directly, so items must follow the adapter's order
                // and be at least as long as it.
                object = this.items[n];
                ((PositionCallback)this.onSelected).invoke(object);
                return;
            }
            // Mode 0 leaves the switch and runs the code after it.
            case 0: 
        }
        Intrinsics.checkNotNullParameter(adapterView, "parent");
        Intrinsics.checkNotNullParameter(view, "view");
        object = this.items[n];
        ((MappingFieldSetter)this.onSelected).invoke(object);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        switch (mode) {
            default: {
                Intrinsics.checkNotNullParameter(adapterView, "parent");
                ((VoidAction)this.onNothing).invoke();
                return;
            }
            case 0: 
        }
        Intrinsics.checkNotNullParameter(adapterView, "parent");
        ((TaskLambda)this.onNothing).invoke();
    }

    public SpinnerSelectionListener(MappingFieldSetter mappingFieldSetter, Object[] items, TaskLambda taskLambda) {
        this.mode = 0;
        this.onSelected = mappingFieldSetter;
        this.items = items;
        this.onNothing = taskLambda;
    }
}
