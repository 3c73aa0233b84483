/*
 * Click listener that shows a confirmation float with the text of a string resource, resolved
 * through the stored view's context rather than the clicked view's.
 */
package app.overlay;

import android.content.Context;
import android.view.View;

public final class ToastStringClickListener implements View.OnClickListener {
    public final int mode;
    public final View view;

    public final int stringResId;

    public ToastStringClickListener(View view, int stringResId, int mode) {
        super();
        this.mode = mode;
        this.view = view;
        this.stringResId = stringResId;
    }

    @Override
    public void onClick(View v) {
        // Both mode branches run the same steps, so mode never changes what is shown. stringResId
        // must name a string resource, or getString throws Resources.NotFoundException.
        switch (this.mode) {
            default -> {
                View view = this.view;
                int stringResId = this.stringResId;
                Integer cachedApiLevel = DisplayCompat.cachedApiLevel;
                Context context = view.getContext();
                OverlayHelper.showConfirmationFloat(context, context.getString(stringResId));
            }
            case 0 -> {
                View view = this.view;
                int stringResId = this.stringResId;
                Integer cachedApiLevel = DisplayCompat.cachedApiLevel;

                Context context = view.getContext();

                OverlayHelper.showConfirmationFloat(context, context.getString(stringResId));
            }
        }
    }
}
