// Stand-in for EasyFloat's InputMethodUtils (com.lzf.easyfloat.utils), written from this app's calls.
package com.lzf.easyfloat.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lzf.easyfloat.EasyFloat;

/** Text input in floats, whose windows don't take focus (static; INSTANCE for Java callers). */
public final class InputMethodUtils {
    public static final InputMethodUtils INSTANCE = new InputMethodUtils();

    private InputMethodUtils() {
    }

    /**
     * A touch on editText makes the float tagged tag take focus and opens the keyboard; the float
     * gives focus up again on a touch outside it or on Back.
     */
    public static void initInputMethod(EditText editText, String tag) {
        editText.setOnTouchListener((view, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                openInputMethod(editText, tag);
            }
            return false;
        });
    }

    private static void openInputMethod(EditText editText, String tag) {
        View floatView = EasyFloat.getFloatView(tag);
        View root = (floatView != null ? floatView : editText).getRootView();
        if (!(root.getLayoutParams() instanceof WindowManager.LayoutParams)) {
            return;
        }
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
        if ((params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0) {
            params.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
            WindowManager windowManager = (WindowManager) root.getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.updateViewLayout(root, params);
        }
        editText.post(() -> {
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }
}
