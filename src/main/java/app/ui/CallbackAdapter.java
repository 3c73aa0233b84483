/*
 * One class that implements four callback interfaces and acts by its kind and target.
 * onApplyWindowInsets pads any view by the system-bar insets, whatever the kind. invoke binds the
 * pairing float's buttons only for kind 7, with a PairService target. onActivityResult handles
 * only kind 8, with a StyleActivity target, and onComplete acts only for kind 10, with a
 * BadgeTracker target. target is cast without a check, so it has to match the kind.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.bravora.master.PairService;
import com.bravora.master.R;
import com.bravora.master.StyleActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.io.InputStream;

import app.log.AppLogger;
import app.mapping.ui.ClickDispatcher;
import app.overlay.ActionClickListener2;
import app.overlay.MouseCursorManager;
import app.permission.BadgeTracker;
import app.tls.Analytics;
import lorbedex.LorbeDex;

/**
 * Small callbacks of the screens, chosen by kind:
 * 6 pads an activity's content view by the system bars (edge-to-edge from API 35; under an action
 * bar the top inset it is handed includes the bar),
 * 7 binds the wireless-pairing float of PairService (code, port, pair and cancel),
 * 8 takes the image picked in StyleActivity and applies it as cursor or crosshair,
 * 16 and 17 pad a root layout by the system bars (sign-in, sign-up).
 */
public class CallbackAdapter implements OnApplyWindowInsetsListener, OnInvokeView, ActivityResultCallback<ActivityResult>, OnCompleteListener {
    public final int kind;
    public final Object target;

    /**
     * Leaves target null, so with this constructor only the insets callback has what it needs.
     */
    public CallbackAdapter(int kind) {
        this(kind, null);
    }

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // systemBars covers the status and navigation bars. The insets are returned as they came
        // and are not consumed.
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // This padding replaces any padding the view had from its layout.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    @Override
    public final void invoke(View view) {
        if (this.kind != 7) {
            return;
        }
        PairService service = (PairService) this.target;
        EditText code = view.findViewById(R.id.pair_code);
        EditText port = view.findViewById(R.id.port);
        // The pair button's ClickDispatcher (kind 6) gets both fields and the service. The cancel
        // button gets an ActionClickListener2 of kind 6 with the service.
        view.findViewById(R.id.btn_pair).setOnClickListener(new ClickDispatcher(code, port, service, 6));
        view.findViewById(R.id.btn_cancel).setOnClickListener(new ActionClickListener2(6, service));
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (this.kind != 8) {
            return;
        }
        StyleActivity activity = (StyleActivity) this.target;
        Intent data = result.getData();
        // A result without data gives a null uri, which is ignored below.
        Uri uri = data != null ? data.getData() : null;
        // A cancelled picker, or one that returns no image, changes nothing.
        if (result.getResultCode() != Activity.RESULT_OK || uri == null) {
            return;
        }
        Bitmap bitmap;
        // try-with-resources closes the stream even when decoding throws. Any exception while
        // opening or decoding is logged and ends the handling.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            AppLogger.error("Image picker decode failed: " + uri, e);
            return;
        }
        // decodeStream gives null for data it cannot decode, and that case is logged separately
        // from a thrown failure.
        if (bitmap == null) {
            AppLogger.error("Image picker returned no decodable image: " + uri);
            return;
        }
        // Only a pickerTarget of exactly crosshair picks the crosshair. Any other value, null
        // included, saves a cursor image.
        boolean crosshair = "crosshair".equals(activity.pickerTarget);
        String path = activity.saveBitmap(bitmap, crosshair ? "crosshair_image.png" : "cursor_image.png");
        // A null path from saveBitmap stops here, so nothing is loaded or stored.
        if (path == null) {
            return;
        }
        // The crosshair path is handed to LorbeDex under crosshairPath, while the cursor path is
        // saved through MouseCursorManager.
        if (crosshair) {
            activity.loadCrosshairImage(path);
            LorbeDex.INSTANCE.setString(activity, "crosshairPath", path);
        } else {
            activity.loadCursorImage(path);
            MouseCursorManager.Companion.saveCursorImagePath(MouseCursorManager.Companion.getInstance(), path);
        }
        // Runs after either branch.
        Analytics.getInstance().flush();
    }

    /**
     * Content (an image or a sticker) that a keyboard commits to a text field of ContentCommitConnection.
     * None of these callbacks takes such content, so it goes on to the wrapped connection.
     */
    public boolean commitContent(InputContentInfoCompat info, int flags, Bundle opts) {
        return false;
    }

    /**
     * Kind 10: the Play review flow has ended (ReviewFlowCoroutine). Play does not tell whether a
     * review was left, so the request is only recorded, as "later" does.
     */
    @Override
    public final void onComplete(Task task) {
        // Kind 10 stores the current time in milliseconds under last_review_request_time.
        // onComplete runs whether the task succeeded or failed, so both are recorded the same way.
        if (this.kind != 10) {
            return;
        }
        ((BadgeTracker) this.target).prefs.edit().putLong("last_review_request_time", System.currentTimeMillis()).apply();
    }
}
