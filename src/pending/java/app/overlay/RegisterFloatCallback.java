package app.overlay;

import android.content.Context;

import com.lzf.easyfloat.interfaces.FloatCallbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/** Create result of the "L6Confirmation" float: the cursor is reset and the float fills the screen. */
public final class RegisterFloatCallback extends Lambda implements Function1 {
    public final Context context;

    public RegisterFloatCallback(Context context) {
        super(1);
        this.context = context;
    }

    @Override
    public Object invoke(Object builder) {
        ((FloatCallbacks.Builder) builder).createResult((Function3) new DelayedTask(context, "L6Confirmation"));
        return Unit.INSTANCE;
    }
}
