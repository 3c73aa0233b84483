/*
 * Callback run with the result of creating a floating mapping editor window. When its flag is true
 * it releases the mouse cursor, resizes the float, caps the container width and fills the list
 * area with a loading indicator. It then launches MappingEditorBinder on the shared scope to bind
 * the content. A token stored on the list view is handed to that same coroutine, tying the
 * indicator to one launch.
 */
package app.overlay;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import app.overlay.MouseCursorManager;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import com.tortavio.base.mapping.MappingData;

public final class OverlayLoadingAction
extends Lambda
implements Function3 {
    public final ContextWrapper context;
    public final View rootView;
    public final MappingData data;
    public final boolean showing;

    public OverlayLoadingAction(ContextWrapper contextWrapper, View view, MappingData mappingData, boolean bl) {
        super(3);
        this.context = contextWrapper;
        this.rootView = view;
        this.data = mappingData;
        this.showing = bl;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        // Only the first argument and the third are used: a Boolean that must not be null, and a
        // View or null. The second is ignored.
        boolean bl = (Boolean)object;
        View object4 = (View)object3;
        if (bl) {
            Object object5 = MouseCursorManager.lock;
            MouseCursorManager.getInstance().release();
            Integer n = DisplayCompat.cachedApiLevel;
            ContextWrapper contextWrapper = this.context;
            OverlayHelper.updateFloatSize(contextWrapper, "L6PathContainer");
            View rootView = this.rootView;
            // Without both a root view and a created view, only the cursor release and the size
            // update happen.
            if (rootView != null && object4 != null) {
                View view = rootView.findViewById(2131296583);
                Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
                View container = (LinearLayout)view;
                // Container width is the smaller of the screen width and 480 dp. For example, a
                // 1080 px screen at density 3 gives min(1080, 1440) = 1080, while density 2 gives
                // min(1080, 960) = 960.
                int n3 = OverlayHelper.getScreenSize(contextWrapper).getWidth();
                container.getLayoutParams().width = Math.min(n3, OverlayHelper.dpToPx(contextWrapper, 480));
                MappingData mappingData = this.data;
                // Tagged before the coroutine starts, so the mapping is already on the root view
                // when binding begins.
                rootView.setTag(2131296402, mappingData);
                CoroutineScope scope = ScopeHolder.scope;
                LinearLayout listLayout = (LinearLayout)rootView.findViewById(2131296504);
                // nanoTime gives a fresh token per load. The same value goes on the list view's
                // tag and into MappingEditorBinder, so each reload overwrites the tag with a newer
                // token.
                long l = System.nanoTime();
                listLayout.setTag(2131296504, Long.valueOf(l));
                // Old rows are removed before the indicator is added, so while binding runs the
                // list shows only the spinner and message.
                listLayout.removeAllViews();
                // show a loading indicator until the content is bound
                Context context = listLayout.getContext();
                LinearLayout linearLayout = new LinearLayout(context);
                // Vertical orientation with centered gravity stacks the spinner above the message,
                // with 24 dp padding above and below, full width and wrapped height.
                linearLayout.setOrientation(1);
                linearLayout.setGravity(17);
                linearLayout.setPadding(0, OverlayHelper.dpToPx(context, 24), 0, OverlayHelper.dpToPx(context, 24));
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                ProgressBar progressBar = new ProgressBar(context);
                progressBar.setIndeterminate(true);
                TextView textView = new TextView(context);
                textView.setText(context.getString(2131886582));
                textView.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                textView.setGravity(17);
                textView.setPadding(0, OverlayHelper.dpToPx(context, 12), 0, 0);
                linearLayout.addView(progressBar);
                linearLayout.addView(textView);
                listLayout.addView(linearLayout);
                // Launched with the default start on ScopeHolder.scope, so this callback returns
                // without waiting for binding.
                BuildersKt.launch(ScopeHolder.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MappingEditorBinder(rootView, listLayout, l, object4, mappingData, this.showing, null));
            }
        }
        return Unit.INSTANCE;
    }
}
