/*
 * No-argument callback with two uses chosen by constructor. The two-argument form resets a stick
 * mouse mapping's stick type, and the four-argument form saves an edited mapping through
 * MappingViewBinder.
 */
package app.overlay;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import com.tortavio.base.mapping.MappingData;

public final class MappingAction
extends Lambda
implements Function0 {
    public final MappingData mapping;
    public final MappingData otherMapping;
    public final View view;
    public final Context context;

    /** The stick-type selector selected nothing (kind 9): the stick mouse keeps the right stick. */
    public MappingAction(int kind, Object target) {
        super(0);
        this.mapping = (MappingData) target;
        this.otherMapping = null;
        this.view = null;
        this.context = null;
    }

    public MappingAction(MappingData mappingData, MappingData mappingData2, View view, Context context) {
        super(0);
        this.mapping = mappingData;
        this.otherMapping = mappingData2;
        this.view = view;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // A null view marks the two-argument form. Its mapping must be a StickMouse or the cast
        // throws ClassCastException.
        if (this.view == null) {
            ((com.tortavio.base.mapping.key.StickMouse) this.mapping).stickType = com.tortavio.base.mapping.key.StickType.RStick;
            return Unit.INSTANCE;
        }
        CoroutineScope scope = ScopeHolder.scope;
        View view = this.view;
        // Both mappings, the view and the context are passed as captured, so this writes whatever
        // state they hold when the action runs, not when it was built.
        MappingViewBinder.saveMappingChange(this.mapping, this.otherMapping, view, this.context);
        return Unit.INSTANCE;
    }
}
