/*
 * Choreographer frame callback that records L6App's first_frame startup phase for kind 0, or runs
 * a wrapped Runnable on the next frame for any other kind.
 */
package com.bravora.master;

import android.view.Choreographer;
import kotlin.jvm.internal.Intrinsics;

public final class FrameCallbackRunner implements Choreographer.FrameCallback {

    public final int kind;
    /**
     * An L6App for kind 0 and a Runnable otherwise. The frame time is not used.
     */
    public final Object target;

    public FrameCallbackRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        Object target = this.target;
        switch (kind) {
            case 0: {
                L6App instance = L6App.INSTANCE;
                L6App app = (L6App) target;
                Intrinsics.checkNotNullParameter(app, "this$0");
                app.markStartupPhase("first_frame");
                return;
            }
            default:
                ((Runnable) target).run();
                return;
        }
    }
}
