/*
 * Builder block for registering floating-window callbacks. When applied to a
 * FloatCallbacks.Builder, it installs a CursorFloatLambda as the createResult callback, built from
 * the stored x, y and CursorOverlay.
 */
package app.overlay;

import com.lzf.easyfloat.interfaces.FloatCallbacks;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PositionCallbackRegistrar extends Lambda implements Function1 {
    public final int xPos;
    public final int yPos;
    public final CursorOverlay owner;

    public PositionCallbackRegistrar(int x, int y, CursorOverlay cursorOverlay) {
        super(1);
        this.xPos = x;
        this.yPos = y;
        this.owner = cursorOverlay;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        FloatCallbacks.Builder registerCallback = (FloatCallbacks.Builder) obj;
        Intrinsics.checkNotNullParameter(registerCallback, "$this$registerCallback");
        CursorOverlay cursorOverlay = this.owner;
        int x = this.xPos;
        int y = this.yPos;
        CursorFloatLambda cursorFloatLambda = new CursorFloatLambda(x, y, cursorOverlay);
        // Each invocation builds a new CursorFloatLambda, but the position it receives is always
        // the one fixed when this registrar was constructed.
        registerCallback.createResult(cursorFloatLambda);
        return Unit.INSTANCE;
    }
}
