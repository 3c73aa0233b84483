/*
 * Runs as the create-result callback of the scene confirmation float. Given whether creation
 * succeeded and the float's root view, it refreshes the mouse cursor, resizes the float, sets the
 * message text and attaches listeners to the two buttons. The first button's listener carries the
 * adapter and scene into PendingIntentFactory mode 2; the second gets FloatActionClickListener
 * mode 13.
 */
package app.macro.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.overlay.DisplayCompat;
import app.overlay.FloatActionClickListener;
import app.overlay.MouseCursorManager;
import app.overlay.OverlayHelper;

import com.tortavio.base.mapping.SceneData;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;


// Once the confirmation float is created, fills in its message and wires
// the confirm and cancel buttons.
public final class SceneConfirmDialogCallback extends Lambda implements Function3 {
    public final Context context;
    public final SceneListAdapter adapter;
    public final SceneData scene;

    public SceneConfirmDialogCallback(Context context, SceneListAdapter adapter, SceneData scene) {
        super(3);
        this.context = context;
        this.adapter = adapter;
        this.scene = scene;
    }

    @Override
    public final Object invoke(Object confirmed, Object detail, Object candidate) {
        boolean confirmedBool = (Boolean) confirmed;
        View view = (View) candidate;
        // If creation failed, nothing is set up and the callback still returns Unit.
        if (confirmedBool) {
            Object lock = MouseCursorManager.lock;
            MouseCursorManager.getInstance().refresh();
            Integer apiLevel = DisplayCompat.cachedApiLevel;
            OverlayHelper.updateFloatSize(context, "L6Confirmation");
            TextView textView = null;
            // The root view may be null, so each lookup and each listener is guarded separately; a
            // missing view or button skips only its own step.
            if (view != null) {
                textView = (TextView)view.findViewById(2131297385);
            }
            if (textView != null) {
                String message = context.getString(2131886242);
                // Falls back to empty text if getString yields null.
                textView.setText(message != null ? message : "");
            }
            if (view != null) {
                Button confirmButton = (Button)view.findViewById(2131296945);
                if (confirmButton != null) {
                    PendingIntentFactory listener = new PendingIntentFactory(adapter, this.scene, 2);
                    confirmButton.setOnClickListener(listener);
                }
            }
            if (view != null) {
                Button cancelButton = (Button)view.findViewById(2131297083);
                if (cancelButton != null) {
                    FloatActionClickListener listener = new FloatActionClickListener(13);
                    cancelButton.setOnClickListener(listener);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
