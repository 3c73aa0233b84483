package app.overlay;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortavio.base.Point;
import com.tortavio.base.mapping.PositionData;
import com.bravora.master.R;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import app.overlay.MouseCursorManager;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Like PositionPickerInvoker, but the marker is placed from the two typed fields combined with the
 * location offset.
 */
public final class CoordinatePickerInvoker implements OnInvokeView {

    public final View view;
    public final EditText widthInput;
    public final EditText heightInput;
    public final PositionData offset;
    public final Lambda callback;
    public final PositionData defaultValue;

    public CoordinatePickerInvoker(View view, EditText half, EditText float2, PositionData location, Function1 callback, PositionData PositionData) {
        this.view = view;
        this.widthInput = half;
        this.heightInput = float2;
        this.offset = location;
        this.callback = (Lambda) callback;
        this.defaultValue = PositionData;
    }

    @Override // com.lzf.easyfloat.interfaces.OnInvokeView
    public final void invoke(final View view) {
        View view2 = this.view;
        Intrinsics.checkNotNullParameter(view2, "$view");
        final EditText widthInput = this.widthInput;
        EditText float2Input = this.heightInput;
        PositionData location = this.offset;
        Lambda callback = this.callback;
        PositionData defaultValue = this.defaultValue;
        Object lock = MouseCursorManager.lock;
        MouseCursorManager.getInstance().reset();
        Integer num = DisplayCompat.cachedApiLevel;
        final int dpToPx = OverlayHelper.dpToPx(view2.getContext(), 24);
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.root_bg);
        if (frameLayout != null) {
            final View findViewById = frameLayout.findViewById(R.id.float_select_location);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            TextView textView = (TextView) findViewById;
            final TextView marker = textView;
            final int offset = dpToPx;
            // The marker is moved only when both fields parse as numbers. Otherwise it keeps its
            // layout position, and the buttons are still wired.
            Number floatOrNull = StringsKt.toFloatOrNull(widthInput.getText().toString());
            if (floatOrNull != null) {
                float floatValue = floatOrNull.floatValue();
                Number float2Value = StringsKt.toFloatOrNull(float2Input.getText().toString());
                if (float2Value != null) {
                    float floatValue2 = float2Value.floatValue();
                    Context context = view2.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    // The typed values are combined with location through add before being
                    // converted to screen pixels.
                    PositionData offsetPosition = new PositionData(floatValue, floatValue2).add(location);
                    Intrinsics.checkNotNullExpressionValue(offsetPosition, "add(...)");
                    Point pixels = OverlayHelper.toPoint(context, offsetPosition);
                    // The same 24dp shift as in the position picker. The select and edit listeners
                    // receive this offset so they can work back to the point.
                    marker.setX(pixels.x - offset);
                    marker.setY(pixels.y - offset);
                }
            }
            ImageButton imageButton = (ImageButton) frameLayout.findViewById(R.id.float_select_select);
            if (imageButton != null) {
                // The select listener receives the marker, the offset, the location and both
                // fields, so the chosen point can be written back into the fields.
                imageButton.setOnClickListener(new SelectionClickListener(marker, offset, view2, location, widthInput, float2Input, (Function1) callback));
            }
            ImageButton imageButton2 = (ImageButton) frameLayout.findViewById(R.id.float_select_close);
            if (imageButton2 != null) {
                // The close button uses FloatActionClickListener kind 8, while
                // PositionPickerInvoker uses kind 11.
                imageButton2.setOnClickListener(new FloatActionClickListener(8));
            }
            ImageButton imageButton3 = (ImageButton) frameLayout.findViewById(R.id.float_select_edit);
            if (imageButton3 != null) {
                imageButton3.setOnClickListener(new PositionUpdateClickListener(view2, defaultValue, textView, dpToPx, 0));
            }
        }
        View frameLayout2 = view.findViewById(R.id.root_bg);
        if (frameLayout2 != null) {
            View findViewById2 = frameLayout2.findViewById(R.id.root_imgv);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
            View findViewById3 = frameLayout2.findViewById(R.id.float_select_location);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
            // This picker uses attachTouchListener, while PositionPickerInvoker uses
            // attachTouchListenerAlt.
            MappingViewBinder.attachTouchListener((LinearLayout) findViewById2);
            MappingViewBinder.attachTouchListener((TextView) findViewById3);
        }
    }
}
