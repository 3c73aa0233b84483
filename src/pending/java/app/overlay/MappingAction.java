package app.overlay;

import android.content.Context;
import android.view.View;

import app.functions.VoidAction;
import app.jvm.Callback;
import app.lang.Unit;
import app.scope.AppScope;
import com.tortavio.base.mapping.MappingData;

/**
 * Zero-argument action. When invoked, it saves a change between the two mappings for the given
 * view and context, and it always returns Unit.
 */
public final class MappingAction
extends Callback
implements VoidAction {
    public final MappingData mapping;
    public final MappingData otherMapping;
    public final View view;
    public final Context context;

    public MappingAction(MappingData mappingData, MappingData mappingData2, View view, Context context) {
        super(0);
        this.mapping = mappingData;
        this.otherMapping = mappingData2;
        this.view = view;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        AppScope scope = ScopeHolder.scope;
        View view = this.view;
        MappingViewBinder.saveMappingChange(this.mapping, this.otherMapping, view, this.context);
        return Unit.INSTANCE;
    }
}
