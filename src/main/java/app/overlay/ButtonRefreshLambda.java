/*
 * Captures everything the mapping editor's save needs and, when invoked with no arguments, passes
 * it to MappingViewBinder.handleMappingEdit, returning Unit. The fields are final and hold the
 * caller's own objects. Later changes to those mappings are therefore seen, but the view, button
 * and isNew flag are fixed at construction.
 */
package app.overlay;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.tortavio.base.mapping.MappingData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The save of the mapping editor, run once the membership gate lets it through. */
public final class ButtonRefreshLambda extends Lambda<Unit> implements Function0<Unit> {
    public final Context context;
    public final View view;
    public final Button button;
    public final MappingData edited;
    public final MappingData original;
    public final boolean isNew;

    public ButtonRefreshLambda(Context context, View view, Button button, MappingData edited, MappingData original, boolean isNew) {
        // Arity 0 matches Function0: the save takes no arguments.
        super(0);
        this.context = context;
        this.view = view;
        this.button = button;
        this.edited = edited;
        this.original = original;
        this.isNew = isNew;
    }

    @Override
    public Unit invoke() {
        MappingViewBinder.handleMappingEdit(context, view, button, edited, original, isNew);
        return Unit.INSTANCE;
    }
}
