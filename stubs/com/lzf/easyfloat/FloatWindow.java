// Stand-in for EasyFloat's float window (com.lzf.easyfloat), written from this app's calls: one overlay window, its view, drag and callbacks.
package com.lzf.easyfloat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.FloatCallbacks;
import com.lzf.easyfloat.utils.InputMethodUtils;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import kotlin.jvm.functions.Function1;

/** One float: its window on the WindowManager, the inflated layout inside it, and its callbacks. */
final class FloatWindow {
    private static final String LOG_TAG = "EasyFloat";

    final String tag;
    final Context context;
    final WindowManager windowManager;
    final WindowManager.LayoutParams params;
    final Container container;
    final FloatCallbacks.Builder callbacks;
    final ShowPattern showPattern;
    final SidePattern sidePattern;
    final boolean dragEnable;
    final boolean hasEditText;
    View layoutView;
    boolean visible = true;
    /** Hidden because the app came to the foreground (ShowPattern.BACKGROUND), not by hide(tag). */
    boolean autoHidden;
    private final Set<EditText> editTexts = Collections.newSetFromMap(new WeakHashMap<>());

    private FloatWindow(EasyFloat.Builder builder, String tag) {
        this.tag = tag;
        this.context = builder.context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.showPattern = builder.showPattern;
        this.sidePattern = builder.sidePattern;
        this.dragEnable = builder.dragEnable;
        this.hasEditText = builder.hasEditText;
        this.callbacks = new FloatCallbacks.Builder();
        if (builder.callbacks != null) {
            builder.callbacks.invoke(callbacks);
        }
        this.container = new Container(context, this);
        this.params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= 26
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        params.gravity = Gravity.START | Gravity.TOP;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        if (builder.immersionStatusBar) {
            params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            if (Build.VERSION.SDK_INT >= 28) {
                params.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
        }
        if (builder.notTouchable) {
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        params.width = builder.widthMatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = builder.heightMatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.x = builder.x;
        params.y = builder.y;
    }

    /** Builds the float and adds its window; runs on the main thread. */
    static void create(EasyFloat.Builder builder) {
        String tag = builder.tag != null ? builder.tag : "default";
        FloatWindow window = new FloatWindow(builder, tag);
        if (EasyFloat.floats.containsKey(tag)) {
            window.callbacks.onCreateResult(false, "A float with the tag " + tag + " exists already", null);
            return;
        }
        window.layoutView = LayoutInflater.from(builder.context).inflate(builder.layoutId, window.container, false);
        window.container.addView(window.layoutView);
        if (builder.invokeView != null) {
            builder.invokeView.invoke(window.layoutView);
        }
        if (window.hasEditText) {
            window.initEditTexts(window.layoutView);
            window.container.getViewTreeObserver().addOnGlobalLayoutListener(
                    () -> window.initEditTexts(window.layoutView));
        }
        Object exclusion = EasyFloat.captureExclusion;
        if (exclusion instanceof Function1) {
            ((Function1<Object, ?>) exclusion).invoke(window.container);
        }
        if (window.showPattern == ShowPattern.BACKGROUND && Foreground.isForeground()) {
            window.container.setVisibility(View.GONE);
            window.visible = false;
            window.autoHidden = true;
        }
        // This stub neither checks nor asks for the overlay permission: without it, addView throws
        // and the createResult callback gets false. EasyFloat instead checks the permission before
        // creating a float that shows outside the current activity, and asks the user for it when
        // it is missing.
        try {
            window.windowManager.addView(window.container, window.params);
        } catch (RuntimeException e) {
            Log.e(LOG_TAG, "float " + tag + " could not be added", e);
            window.callbacks.onCreateResult(false, String.valueOf(e.getMessage()), window.layoutView);
            return;
        }
        EasyFloat.floats.put(tag, window);
        if (builder.gravity != -1) {
            window.container.post(() -> window.placeByGravity(builder.gravity, builder.x, builder.y));
        }
        window.callbacks.onCreateResult(true, null, window.layoutView);
    }

    /** Shows or hides the window; a hide by the app's foreground state is marked to be undone. */
    void setVisible(boolean show, boolean byForeground) {
        autoHidden = !show && byForeground;
        if (visible == show) {
            return;
        }
        visible = show;
        container.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            callbacks.onShow(layoutView);
        } else {
            callbacks.onHide(layoutView);
        }
    }

    /** Moves the window and, when given, sets its size. */
    void update(int x, int y, Integer width, Integer height) {
        params.x = x;
        params.y = y;
        if (width != null) {
            params.width = width;
        }
        if (height != null) {
            params.height = height;
        }
        relayout();
    }

    void remove() {
        try {
            windowManager.removeView(container);
        } catch (RuntimeException e) {
            Log.w(LOG_TAG, "float " + tag + " was not attached", e);
        }
        callbacks.onDismiss();
    }

    void relayout() {
        if (container.isAttachedToWindow()) {
            windowManager.updateViewLayout(container, params);
        }
    }

    private void placeByGravity(int gravity, int offsetX, int offsetY) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Rect screen = new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
        Rect out = new Rect();
        Gravity.apply(gravity, container.getWidth(), container.getHeight(), screen, offsetX, offsetY, out,
                container.getLayoutDirection());
        update(out.left, out.top, null, null);
    }

    private void initEditTexts(View view) {
        if (view instanceof EditText) {
            if (editTexts.add((EditText) view)) {
                InputMethodUtils.initInputMethod((EditText) view, tag);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                initEditTexts(group.getChildAt(i));
            }
        }
    }

    /** Leaves text input: the window no longer takes focus and the keyboard closes. */
    void closeInput() {
        if ((params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0) {
            return;
        }
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.flags &= ~WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        relayout();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(container.getWindowToken(), 0);
        }
    }

    /** The window's root: drags the float, and leaves text input on a touch outside or Back. */
    static final class Container extends FrameLayout {
        private final FloatWindow window;
        private final int touchSlop;
        private float downX;
        private float downY;
        private int startX;
        private int startY;
        private boolean dragging;

        Container(Context context, FloatWindow window) {
            super(context);
            this.window = window;
            this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_OUTSIDE) {
                window.closeInput();
                return false;
            }
            return super.dispatchTouchEvent(event);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                    && (window.params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    window.closeInput();
                }
                return true;
            }
            return super.dispatchKeyEvent(event);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (!window.dragEnable) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startDrag(event);
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && beyondSlop(event)) {
                        dragging = true;
                    }
                    return dragging;
                default:
                    return dragging;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!window.dragEnable) {
                return super.onTouchEvent(event);
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startDrag(event);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && beyondSlop(event)) {
                        dragging = true;
                    }
                    if (dragging) {
                        moveTo(startX + (int) (event.getRawX() - downX), startY + (int) (event.getRawY() - downY));
                        window.callbacks.onDrag(window.layoutView, event);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging && window.sidePattern == SidePattern.RESULT_TOP) {
                        moveTo(window.params.x, 0);
                    }
                    dragging = false;
                    return true;
                default:
                    return true;
            }
        }

        private void startDrag(MotionEvent event) {
            downX = event.getRawX();
            downY = event.getRawY();
            startX = window.params.x;
            startY = window.params.y;
            dragging = false;
        }

        private boolean beyondSlop(MotionEvent event) {
            return Math.abs(event.getRawX() - downX) > touchSlop || Math.abs(event.getRawY() - downY) > touchSlop;
        }

        /** Moves the window, kept inside the screen. */
        private void moveTo(int x, int y) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            window.params.x = Math.max(0, Math.min(x, metrics.widthPixels - getWidth()));
            window.params.y = Math.max(0, Math.min(y, metrics.heightPixels - getHeight()));
            window.relayout();
        }
    }

    /** Counts this process's started activities, for ShowPattern.BACKGROUND floats. */
    static final class Foreground implements Application.ActivityLifecycleCallbacks {
        private static Foreground instance;
        private final Application application;
        private int started;

        private Foreground(Application application) {
            this.application = application;
        }

        /**
         * Starts counting this process's activities; EasyFloat.with calls it. A new Application
         * (a test's fresh one) starts a new count and forgets the floats of the one before.
         */
        static void watch(Context context) {
            Context app = context.getApplicationContext();
            if (app instanceof Application && (instance == null || instance.application != app)) {
                if (instance != null) {
                    EasyFloat.floats.clear();
                }
                instance = new Foreground((Application) app);
                ((Application) app).registerActivityLifecycleCallbacks(instance);
            }
        }

        /** True while an activity of this process is started (counted from the first watch). */
        static boolean isForeground() {
            return instance != null && instance.started > 0;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (started++ == 0) {
                for (FloatWindow window : EasyFloat.floats.values()) {
                    if (window.showPattern == ShowPattern.BACKGROUND && window.visible) {
                        window.setVisible(false, true);
                    }
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (started > 0 && --started == 0) {
                for (FloatWindow window : EasyFloat.floats.values()) {
                    if (window.autoHidden) {
                        window.setVisible(true, false);
                    }
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
