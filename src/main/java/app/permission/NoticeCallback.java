/*
 * Three-argument lambda used as a floating window's create-result handler: only when the first
 * argument is true does it reset the shared MouseCursorManager instance and then resize the
 * floating view tagged "L6Notice" through OverlayHelper with the stored context. The other two
 * arguments are ignored, and Unit is returned in every case.
 */
package app.permission;

import app.overlay.OverlayHelper;
import app.overlay.DisplayCompat;
import app.overlay.MouseCursorManager;


import android.content.ContextWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class NoticeCallback extends Lambda implements Function3 {
    public final ContextWrapper context;

    public NoticeCallback(ContextWrapper contextWrapper) {
        super(3);
        this.context = contextWrapper;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean booleanValue = (Boolean) obj;
        if (booleanValue) {
            Object lock = MouseCursorManager.lock;
            MouseCursorManager.getInstance().reset();
            Integer cachedApiLevel = DisplayCompat.cachedApiLevel;
            OverlayHelper.updateFloatSize(this.context, "L6Notice");
        }
        return Unit.INSTANCE;
    }
}
