// Stand-in for EasyFloat's EasyFloat (com.lzf.easyfloat), written from this app's calls: each float is an overlay window, found by its tag.
package com.lzf.easyfloat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.FloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;

/**
 * Floating windows shown through WindowManager (TYPE_APPLICATION_OVERLAY). Kotlin callers use the
 * static members ({@code EasyFloat.with(ctx)}), Java callers the same members through
 * {@link #Companion}. Window work runs on the main thread: a call from another thread is posted
 * there.
 */
public final class EasyFloat {

    /** The companion object, for Java callers that write {@code EasyFloat.Companion.show(tag)}. */
    public static final Companion Companion = new Companion();

    /** The floats that are on screen or hidden, by tag. */
    static final Map<String, FloatWindow> floats = new ConcurrentHashMap<>();

    /** Handed each float's root view before the window is added (see setCaptureExclusion). */
    static volatile Object captureExclusion;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private EasyFloat() {
    }

    /** Starts a float on this context; {@link Builder#show()} creates it. */
    public static Builder with(Context context) {
        runOnMain(() -> FloatWindow.Foreground.watch(context));
        return new Builder(context);
    }

    /** Removes the float with this tag; the dismiss callback runs. */
    public static void dismiss(String tag) {
        dismiss(tag, false);
    }

    /** Removes the float with this tag; there is no exit animation, so force changes nothing. */
    public static void dismiss(String tag, boolean force) {
        runOnMain(() -> {
            FloatWindow window = tag == null ? null : floats.remove(tag);
            if (window != null) {
                window.remove();
            }
        });
    }

    /** Hides the float with this tag; it keeps its window and comes back with show(tag). */
    public static void hide(String tag) {
        runOnMain(() -> {
            FloatWindow window = find(tag);
            if (window != null) {
                window.setVisible(false, false);
            }
        });
    }

    /** Shows the float with this tag again after hide(tag). */
    public static void show(String tag) {
        runOnMain(() -> {
            FloatWindow window = find(tag);
            if (window != null) {
                window.setVisible(true, false);
            }
        });
    }

    /** True when a float with this tag exists and is visible. */
    public static boolean isShow(String tag) {
        FloatWindow window = find(tag);
        return window != null && window.visible;
    }

    /** The view inflated from the float's layout, or null when no float has this tag. */
    public static View getFloatView(String tag) {
        FloatWindow window = find(tag);
        return window == null ? null : window.layoutView;
    }

    /** Moves the float with this tag to x, y (pixels from the screen's top-left corner). */
    public static void updateFloat(String tag, int x, int y) {
        runOnMain(() -> {
            FloatWindow window = find(tag);
            if (window != null) {
                window.update(x, y, null, null);
            }
        });
    }

    /** Moves the float with this tag to x, y and sets its window's width and height. */
    public static void updateFloat(String tag, int x, int y, int width, int height) {
        runOnMain(() -> {
            FloatWindow window = find(tag);
            if (window != null) {
                window.update(x, y, width, height);
            }
        });
    }

    /**
     * Sets what excludes the floats from screen capture. Each float's root view is handed to it
     * before its window is added, when it is a {@code kotlin.jvm.functions.Function1}
     * (a Kotlin {@code (View) -> Unit}); null stops it. Floats already shown keep theirs.
     */
    public static void setCaptureExclusion(Object exclusion) {
        captureExclusion = exclusion;
    }

    static FloatWindow find(String tag) {
        return tag == null ? null : floats.get(tag);
    }

    static void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }

    /** The same members as EasyFloat's statics, for Java callers that go through the companion. */
    public static final class Companion {
        private Companion() {
        }

        public Builder with(Context context) {
            return EasyFloat.with(context);
        }

        public void dismiss(String tag) {
            EasyFloat.dismiss(tag);
        }

        public void dismiss(String tag, boolean force) {
            EasyFloat.dismiss(tag, force);
        }

        public void hide(String tag) {
            EasyFloat.hide(tag);
        }

        public void show(String tag) {
            EasyFloat.show(tag);
        }

        public boolean isShow(String tag) {
            return EasyFloat.isShow(tag);
        }

        public View getFloatView(String tag) {
            return EasyFloat.getFloatView(tag);
        }

        public void updateFloat(String tag, int x, int y) {
            EasyFloat.updateFloat(tag, x, y);
        }

        public void updateFloat(String tag, int x, int y, int width, int height) {
            EasyFloat.updateFloat(tag, x, y, width, height);
        }

        public void setCaptureExclusion(Object exclusion) {
            EasyFloat.setCaptureExclusion(exclusion);
        }
    }

    /** One float's settings; show() creates its window. */
    public static final class Builder {
        final Context context;
        int layoutId;
        OnInvokeView invokeView;
        ShowPattern showPattern = ShowPattern.ALL_TIME;
        SidePattern sidePattern = SidePattern.DEFAULT;
        String tag;
        int x;
        int y;
        int gravity = -1;
        boolean dragEnable = true;
        boolean immersionStatusBar;
        boolean widthMatch;
        boolean heightMatch;
        boolean hasEditText;
        boolean notTouchable;
        Function1<? super FloatCallbacks.Builder, ?> callbacks;

        Builder(Context context) {
            this.context = context;
        }

        /** The layout to inflate as the float's view. */
        public Builder setLayout(int layoutId) {
            return setLayout(layoutId, null);
        }

        /** The layout to inflate; invokeView gets the inflated view before the window is added. */
        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /** Places the float's top-left corner at x, y. */
        public Builder setLocation(int x, int y) {
            this.gravity = -1;
            this.x = x;
            this.y = y;
            return this;
        }

        /** Places the float on the screen by gravity (android.view.Gravity), moved by the offsets. */
        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.x = offsetX;
            this.y = offsetY;
            return this;
        }

        /** True (the default) lets the user drag the float. */
        public Builder setDragEnable(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        /** Floats appear and leave without animation; this only takes the caller's value. */
        public Builder setAnimator(Object animator) {
            // The animator passed in is ignored, so a float never animates in this stub, unlike
            // EasyFloat, which plays the given animator (a default one when none is set) as a
            // float appears and as it is dismissed.
            return this;
        }

        /** True lets the float lie over the status bar and the display cutout. */
        public Builder setImmersionStatusBar(boolean immersionStatusBar) {
            this.immersionStatusBar = immersionStatusBar;
            return this;
        }

        /** The float's window fills the screen's width and/or height. */
        public Builder setMatchParent(boolean widthMatch, boolean heightMatch) {
            this.widthMatch = widthMatch;
            this.heightMatch = heightMatch;
            return this;
        }

        /** True makes every EditText of the float take the keyboard when touched. */
        public Builder hasEditText(boolean hasEditText) {
            this.hasEditText = hasEditText;
            return this;
        }

        /** True lets touches pass through the float to what lies below it. */
        public Builder setNotTouchable(boolean notTouchable) {
            this.notTouchable = notTouchable;
            return this;
        }

        /** Registers the float's callbacks: the function is run once on a FloatCallbacks.Builder. */
        public Builder registerCallback(Function1<? super FloatCallbacks.Builder, ?> callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        /** Creates the float's window; the createResult callback tells whether it was added. */
        public void show() {
            runOnMain(() -> FloatWindow.create(this));
        }
    }
}
