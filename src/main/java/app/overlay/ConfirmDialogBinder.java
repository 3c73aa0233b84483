/*
 * Fills in the confirmation float when it is shown. It resets the mouse cursor, resizes the float
 * registered under "L6Confirmation", sets the prompt text from the listener's context, and wires
 * the confirm and cancel buttons. The first of its three arguments is read as a Boolean show flag
 * and the third as the float's root view; the second is ignored.
 */
package app.overlay;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravora.master.R;
import app.overlay.MouseCursorManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ConfirmDialogBinder extends Lambda implements Function3 {
    public final ContextWrapper wrapper;
    public final View view;
    public final KeymapContainer listener;

    public ConfirmDialogBinder(ContextWrapper wrapper, KeymapContainer listener, View view) {
        super(3);
        this.wrapper = wrapper;
        this.listener = listener;
        this.view = view;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        // Only the show case does any work; a false flag returns Unit without touching any view.
        boolean show = ((Boolean) arg0).booleanValue();
        View view = (View) arg2;
        if (show) {
            MouseCursorManager.getInstance().reset();
            OverlayHelper.updateFloatSize(wrapper, "L6Confirmation");
            TextView txtShortText = view != null ? (TextView) view.findViewById(R.id.txtShortText) : null;
            if (txtShortText != null) {
                Context context = listener.context;
                String string;
                // Falls back to an empty prompt when the listener has no context.
                if (context == null || (string = context.getString(R.string.finggers_drawing_in_next_line)) == null) {
                    string = "";
                }
                txtShortText.setText(string);
            }
            if (view != null) {
                View btnConfirm = (Button) view.findViewById(R.id.btnConfirm);
                if (btnConfirm != null) {
                    // Confirm is bound to the view passed to the constructor, not the view passed
                    // to invoke, using ActionClickListener code 3.
                    btnConfirm.setOnClickListener(new ActionClickListener(this.view, 3));
                }
            }
            if (view != null) {
                View btnCancel = (Button) view.findViewById(R.id.btnCancel);
                if (btnCancel != null) {
                    btnCancel.setOnClickListener(new FloatActionClickListener(1));
                }
            }
        }
        return Unit.INSTANCE;
    }

}
