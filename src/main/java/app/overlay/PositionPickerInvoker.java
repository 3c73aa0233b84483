package app.overlay;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortavio.base.Point;
import com.tortavio.base.mapping.PositionData;
import com.bravora.master.R;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import app.overlay.MouseCursorManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Fills the position picker. It places the marker at the holder's current position and wires up
 * the select, close and edit buttons.
 */
public final class PositionPickerInvoker implements OnInvokeView {

    public final View view;
    public final Ref.ObjectRef holder;
    public final TextView label;
    public final Lambda callback;
    public final PositionData defaultValue;

    public PositionPickerInvoker(View view, Ref.ObjectRef refreshLayout, TextView textView, Function1 callback, PositionData defaultValue) {
        this.view = view;
        this.holder = refreshLayout;
        this.label = textView;
        this.callback = (Lambda) callback;
        this.defaultValue = defaultValue;
    }

    @Override // com.lzf.easyfloat.interfaces.OnInvokeView
    public final void invoke(final View view) {
        final View view2 = this.view;
        Intrinsics.checkNotNullParameter(view2, "$view");
        final Ref.ObjectRef refreshLayout = this.holder;
        final TextView l6TextView = this.label;
        Lambda callback = this.callback;
        PositionData defaultValue = this.defaultValue;
        Intrinsics.checkNotNullParameter(defaultValue, "$defaultValue");
        Object lock = MouseCursorManager.lock;
        MouseCursorManager.getInstance().reset();
        Integer num = DisplayCompat.cachedApiLevel;
        // The marker is shifted 24dp up and left of the target point. The same pixel offset is
        // passed to the select and edit listeners so they can work back to the point.
        final int dpToPx = OverlayHelper.dpToPx(view2.getContext(), 24);
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.root_bg);
        // If root_bg is missing, the marker is not placed and no button gets a listener.
        if (frameLayout != null) {
            final View findViewById = frameLayout.findViewById(R.id.float_select_location);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            TextView textView = (TextView) findViewById;
            Context context = view2.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // The holder's b is cast to PositionData, so it must hold one.
            Point point = OverlayHelper.toPoint(context, (PositionData) refreshLayout.element);
            textView.setX(point.x - dpToPx);
            textView.setY(point.y - dpToPx);
            ImageButton imageButton = (ImageButton) frameLayout.findViewById(R.id.float_select_select);
            if (imageButton != null) {
                imageButton.setOnClickListener(new LocationPickClickListener(textView, dpToPx, view2, l6TextView, refreshLayout, (Function1) callback));
            }
            ImageButton imageButton2 = (ImageButton) frameLayout.findViewById(R.id.float_select_close);
            if (imageButton2 != null) {
                imageButton2.setOnClickListener(new FloatActionClickListener(11));
            }
            ImageButton imageButton3 = (ImageButton) frameLayout.findViewById(R.id.float_select_edit);
            if (imageButton3 != null) {
                imageButton3.setOnClickListener(new PositionUpdateClickListener(view2, defaultValue, textView, dpToPx, 1));
            }
        }
        // root_bg is looked up a second time for the touch listeners. Both child views are
        // asserted non-null, so the layout must contain them.
        View frameLayout2 = view.findViewById(R.id.root_bg);
        if (frameLayout2 != null) {
            View findViewById2 = frameLayout2.findViewById(R.id.root_imgv);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
            View findViewById3 = frameLayout2.findViewById(R.id.float_select_location);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
            // This picker uses attachTouchListenerAlt, while CoordinatePickerInvoker uses
            // attachTouchListener.
            MappingViewBinder.attachTouchListenerAlt((LinearLayout) findViewById2);
            MappingViewBinder.attachTouchListenerAlt((TextView) findViewById3);
        }
    }
}
