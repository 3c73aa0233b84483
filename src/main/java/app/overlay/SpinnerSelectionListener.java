/*
 * Spinner selection listener that maps the selected position to an element of a fixed items array
 * and passes it to one callback. It calls a second callback when nothing is selected. The
 * constructors set mode 1 for generic Kotlin functions and mode 0 for a MappingFieldSetter with a
 * TaskLambda. Both modes behave the same and differ only in the cast.
 */
package app.overlay;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final Lambda onSelected;
    public final Object[] items;
    public final Lambda onNothing;

    public SpinnerSelectionListener(Function1 positionCallback, Object[] items, Function0 voidAction) {
        this.mode = 1;
        this.onSelected = (Lambda)positionCallback;
        this.items = items;
        this.onNothing = (Lambda)voidAction;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int n, long l) {
        Object object;
        switch (mode) {
            default: {
                Intrinsics.checkNotNullParameter(adapterView, "parent");
                // The selected view must be non-null or the parameter check throws.
                Intrinsics.checkNotNullParameter(view, "view");
                // The position indexes items directly, so the array must match the adapter's order
                // and length. For example, position 2 of {"A","B","C"} passes "C", and a position
                // past the end throws.
                object = this.items[n];
                ((Function1)this.onSelected).invoke(object);
                return;
            }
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
                ((Function0)this.onNothing).invoke();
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
