/*
 * A one-argument function that installs a creation-result callback on the float builder it
 * receives. It keeps only the context, which is used to size the float.
 */
package app.overlay;

import android.content.Context;

import com.lzf.easyfloat.interfaces.FloatCallbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Callbacks of the "L6TvModeConfirmation" float that OverlayDisplayListener shows when a
 * presentation display is added: once the float is created, the cursor is reset and the float is
 * sized to the screen, as for the other full-screen floats.
 */
public final class RegisterTvFloatCallback extends Lambda<Object> implements Function1<Object, Object> {
    public final Context context;

    public RegisterTvFloatCallback(Context context) {
        super(1);
        this.context = context;
    }

    @Override
    public Object invoke(Object builder) {
        ((FloatCallbacks.Builder) builder).createResult((created, message, view) -> {
            // When creation fails, nothing is reset or resized.
            if (created) {
                MouseCursorManager.getInstance().reset();
                OverlayHelper.updateFloatSize(context, "L6TvModeConfirmation");
            }
            // Both the inner callback and invoke return Unit, as the Kotlin function types expect.
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
