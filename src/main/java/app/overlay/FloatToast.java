/*
 * Shows a short message as a floating window at the bottom centre that ignores touches, and hides
 * it after two seconds. show cancels any pending hide and dismisses the previous toast under the
 * same tag, so a new message replaces the old one and gets its own full two seconds. Text fills
 * the message in when the layout is inflated, and the shared Hide runnable, posted on the
 * main-thread handler, dismisses by tag.
 */
package app.overlay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bravora.master.R;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

/**
 * A toast drawn as a floating window, for the live-stream mode: floats are kept out of the
 * captured screen, system toasts are not (SupportToolsKt.showToast). One toast at a time, shown
 * for two seconds. Runs on the main thread; handler posts to it.
 */
public final class FloatToast {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    static final String TAG = "L6FloatToast";
    static final Runnable HIDE = new Hide();

    private FloatToast() {
    }

    public static void show(Context context, String message) {
        // The pending hide is cancelled first so that an older timer cannot dismiss the new toast
        // early.
        handler.removeCallbacks(HIDE);
        EasyFloat.dismiss(TAG);
        // 64 dp in pixels, for example 192 at density 3. It is used negated as the y offset from
        // the bottom-centre gravity.
        int offset = (int) (64 * context.getResources().getDisplayMetrics().density);
        EasyFloat.with(context)
                .setLayout(R.layout.custom_simple_dropdown_item_1line_dark2, new Text(message))
                .setTag(TAG)
                .setShowPattern(ShowPattern.ALL_TIME)
                .setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, -offset)
                .setDragEnable(false)
                .setNotTouchable(true)
                .show();
        handler.postDelayed(HIDE, 2000L);
    }

    static final class Text implements OnInvokeView {
        final String message;

        Text(String message) {
            this.message = message;
        }

        @Override
        public void invoke(View view) {
            ((TextView) view).setText(this.message);
        }
    }

    static final class Hide implements Runnable {
        @Override
        public void run() {
            EasyFloat.dismiss(TAG);
        }
    }
}
