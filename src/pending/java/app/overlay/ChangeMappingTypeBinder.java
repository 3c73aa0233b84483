package app.overlay;

import android.content.Context;
import android.view.View;

import app.cursor.CursorController;

public final class ChangeMappingTypeBinder extends N3.j_2 implements M3.q_2 {
    public final Context $context;

    public ChangeMappingTypeBinder(Context context) {
        super(3);
        this.$context = context;
    }

    @Override // M3.q_2
    public final Object invoke(Object p1, Object p2, Object obj) {
        boolean created = (Boolean) p1;
        View view = (View) obj;
        // Only on creation: refresh the cursor, then resize the float tagged
        // "L6ChangeMappingType". Nothing is bound to the view.
        if (created) {
            Object cursorManager = MouseCursorManager.INSTANCE;
            CursorController.getInstance().refresh();
            Integer cachedValue = DisplayCompat.cachedValue;
            OverlayHelper.updateFloatSize(this.$context, "L6ChangeMappingType");
        }
        return z3.k_2.a;
    }
}
