/*
 * Handles calls made on a java.lang.reflect proxy by method name. It answers the Object methods
 * itself and turns surface events into updates on the shared SkipScreenshotHelper.
 */
package app.overlay;

import android.view.View;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

// Proxy handler standing in for the surface-changed callback interface
public final class SurfaceCallbackHandler implements InvocationHandler {
    public final SkipScreenshotHelper helper;

    public SurfaceCallbackHandler(SkipScreenshotHelper skipScreenshotHelper) {
        this.helper = skipScreenshotHelper;
    }

    @Override // java.lang.reflect.InvocationHandler
    public final Object invoke(Object obj, Method method, Object[] objArr) {
        SkipScreenshotHelper this$0 = this.helper;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String name = method.getName();
        if (name != null) {
            switch (name) {
                case "toString":
                    return "SkipScreenshotHelper.SurfaceChangedCallback";
                case "equals":
                    // Equality is identity against the first argument, and a missing argument
                    // counts as null.
                    return obj == (objArr != null ? ArraysKt.getOrNull(objArr, 0) : null);
                case "surfaceCreated":
                    // Created and replaced both break out to the shared path below: stop skipping,
                    // then repost the retry runnable.
                    break;
                case "surfaceDestroyed":
                    // Destroy only clears skipping and schedules no retry.
                    this$0.setSkipping(false);
                    return null;
                case "hashCode":
                    return System.identityHashCode(obj);
                case "surfaceReplaced":
                    break;
                default:
                    // Any other method returns null, which a proxy rejects with
                    // NullPointerException if that method returns a primitive.
                    return null;
            }
            this$0.setSkipping(false);
            ViewUpdateTask runnable = this$0.retryRunnable;
            View view = this$0.view;
            // Removing the runnable before posting it again keeps at most one pending copy on the
            // view's queue.
            view.removeCallbacks(runnable);
            view.post(runnable);
            return null;
        }
        return null;
    }
}
