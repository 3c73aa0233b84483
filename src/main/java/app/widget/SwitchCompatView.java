/*
 * A FrameLayout that looks up the AccessibilityManager once, at construction, and keeps a public
 * touchCallback field for a touch-exploration listener that is set elsewhere.
 */
package app.widget;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import androidx.core.view.accessibility.AccessibilityManagerCompat;

/** A view that follows touch exploration while it is attached (see AttachStateListener mode 5). */
public class SwitchCompatView extends FrameLayout {
    public AccessibilityManagerCompat.TouchExplorationStateChangeListener touchCallback;
    public final AccessibilityManager accessibilityManager;

    public SwitchCompatView(Context context) {
        super(context);
        // The manager comes from the construction context's system services and is kept for the
        // view's lifetime.
        this.accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }
}
