/*
 * Manages one view's skip-screenshot state across its window lifetime. registerSurfaceCallback
 * hooks a pre-draw listener and, through reflection, a surface-changed callback, then posts a view
 * update. unregisterSurfaceCallback undoes both and drops the view from ViewVisibilityTracker.
 * applySkipScreenshot does the work each time it runs, and setSkipping records the result, posting
 * a view update when the result changes.
 */
package app.overlay;

import android.content.Context;
import android.view.SurfaceControl;
import android.view.View;

import app.livestream.LiveStreamController;
import app.log.AppLogger;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Keeps one float window out of screen capture while live-stream mode is on: on each draw it sets
 * the platform's skip-screenshot flag on the window's surface (a hidden API reached by reflection)
 * and reapplies it when the surface is created or replaced. The views it covers are counted in
 * ViewVisibilityTracker.
 */
public final class SkipScreenshotHelper {
    public final View view;
    /**
     * Set on unregister so that late draws or surface events do nothing.
     */
    public volatile boolean destroyed;
    /**
     * The last state this helper set on the surface, which lets applySkipScreenshot skip the work
     * when the mode is off and nothing was set.
     */
    public volatile boolean skipping;
    public final ViewUpdateTask retryRunnable;
    private final ScreenshotPreDrawListener preDrawListener;
    private Object surfaceCallback;
    private Object viewRoot;

    public SkipScreenshotHelper(View view) {
        this.view = view;
        this.retryRunnable = new ViewUpdateTask(this, 0);
        this.preDrawListener = new ScreenshotPreDrawListener(this);
    }

    public void registerSurfaceCallback() {
        destroyed = false;
        view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        try {
            // getViewRootImpl is hidden, so the view root is fetched by reflection. A failure here
            // only loses the surface-change updates; the pre-draw path still runs.
            viewRoot = View.class.getMethod("getViewRootImpl").invoke(view);
            // The surfaceCallback null check keeps a second register call from adding a second
            // proxy.
            if (viewRoot != null && surfaceCallback == null) {
                Class<?> callbackType = Class.forName("android.view.ViewRootImpl$SurfaceChangedCallback");
                surfaceCallback = Proxy.newProxyInstance(callbackType.getClassLoader(), new Class<?>[]{callbackType}, new SurfaceCallbackHandler(this));
                viewRoot.getClass().getMethod("addSurfaceChangedCallback", callbackType).invoke(viewRoot, surfaceCallback);
            }
        } catch (Throwable t) {
            AppLogger.verbose("SkipScreenshotHelper: no surface callback (" + t + ")");
        }
        // A ViewUpdateTask of kind 1 is posted, just as setSkipping posts one on each change.
        view.post(new ViewUpdateTask(this, 1));
    }

    public void unregisterSurfaceCallback() {
        destroyed = true;
        view.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        try {
            if (viewRoot != null && surfaceCallback != null) {
                Class<?> callbackType = Class.forName("android.view.ViewRootImpl$SurfaceChangedCallback");
                viewRoot.getClass().getMethod("removeSurfaceChangedCallback", callbackType).invoke(viewRoot, surfaceCallback);
            }
        } catch (Throwable t) {
            AppLogger.verbose("SkipScreenshotHelper: surface callback not removed (" + t + ")");
        }
        // Cleared even when the removal threw, so a later register builds a fresh proxy.
        surfaceCallback = null;
        viewRoot = null;
        ViewVisibilityTracker.shownViews.remove(view);
        ViewVisibilityTracker.attachedViews.remove(view);
        ViewVisibilityTracker.applyStatus();
    }

    /** Sets the skip-screenshot flag to match the live-stream mode; throws when the platform refuses. */
    public void applySkipScreenshot() throws Exception {
        if (destroyed) {
            return;
        }
        Context context = view.getContext();
        Integer mode = LiveStreamController.currentMode(context);
        // Any non-null, non-zero mode means skip, and null or 0 means off; for example, mode 2
        // gives skip = true.
        boolean skip = mode != null && mode != 0;
        // The mode is off and no flag was ever set, so there is nothing to clear and no reflection
        // runs.
        if (!skip && !skipping) {
            return;
        }
        // The root and surface are read again each time, since the surface may have been replaced
        // after registration.
        Object root = View.class.getMethod("getViewRootImpl").invoke(view);
        SurfaceControl surface = root != null ? (SurfaceControl) root.getClass().getMethod("getSurfaceControl").invoke(root) : null;
        // With no valid surface the flag cannot be held, so skipping is recorded as false.
        if (surface == null || !surface.isValid()) {
            setSkipping(false);
            return;
        }
        try {
            SurfaceControl.Transaction transaction = new SurfaceControl.Transaction();
            Method setSkipScreenshot = SurfaceControl.Transaction.class.getMethod("setSkipScreenshot", SurfaceControl.class, boolean.class);
            // skip may be false here, which clears a flag set earlier.
            setSkipScreenshot.invoke(transaction, surface, skip);
            transaction.apply();
            setSkipping(skip);
        } catch (Exception e) {
            // On any failure the state is recorded as not skipping before the exception goes to
            // the caller.
            setSkipping(false);
            throw e;
        }
    }

    public void setSkipping(boolean value) {
        // An update is posted only on a real change, so repeated calls with the same value post
        // nothing.
        if (skipping != value) {
            skipping = value;
            view.post(new ViewUpdateTask(this, 1));
        }
    }
}
