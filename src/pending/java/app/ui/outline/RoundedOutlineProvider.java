package app.ui.outline;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import shapes.ShapeDrawable;

/**
 * Builds the view's outline from its shape drawable, so clipping and shadows follow the shape.
 */
public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final ShapeableImageView view;

    /**
     * Reused on every call instead of allocating a new Rect each time.
     */
    public final Rect tempRect = new Rect();

    public RoundedOutlineProvider(ShapeableImageView view2) {
        this.view = view2;
    }

    @Override
    public final void getOutline(View view2, Outline outline2) {
        ShapeableImageView view = this.view;
        // Without it no outline is written, and the outline stays as the framework passed it in.
        if (view.l == null) {
            return;
        }
        // The drawable is built on the first call and kept on the view, so later calls reuse it.
        if (view.k == null) {
            view.k = new ShapeDrawable(view.l);
        }
        view.e.round(tempRect);
        view.k.setBounds(tempRect);
        view.k.getOutline(outline2);
    }
}
