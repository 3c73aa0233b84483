/*
 * Builds a view outline matching a ShapeableImageView's shape appearance, inset by its padding.
 * getOutline creates a MaterialShapeDrawable from the current shape model, sizes it to the padded
 * content area and lets it fill the outline.
 */
package app.ui.outline;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final ShapeableImageView view;

    /**
     * Rectangle kept in a field and reset on every getOutline call.
     */
    public final Rect tempRect = new Rect();

    public RoundedOutlineProvider(ShapeableImageView view2) {
        this.view = view2;
    }

    @Override
    public final void getOutline(View view2, Outline outline2) {
        ShapeableImageView view = this.view;
        if (view.getShapeAppearanceModel() == null) {
            return;
        }
        // The drawable is built from the view's current shape, within its padded content bounds.
        MaterialShapeDrawable shadowDrawable = new MaterialShapeDrawable(view.getShapeAppearanceModel());
        // Bounds are the padded content area; a 100 by 80 view with padding 8 on each side gives
        // the rectangle 8, 8, 92, 72.
        tempRect.set(view.getPaddingLeft(), view.getPaddingTop(), view.getWidth() - view.getPaddingRight(), view.getHeight() - view.getPaddingBottom());
        shadowDrawable.setBounds(tempRect);
        shadowDrawable.getOutline(outline2);
    }
}
