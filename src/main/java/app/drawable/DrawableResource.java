package app.drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.util.Preconditions;

/**
 * Resource wrapper around a drawable. Type 0 is a plain drawable, any other type an animated GIF drawable.
 */
public final class DrawableResource implements Resource, Initializable {
    /**
     * 0 selects plain-drawable behaviour; any other value takes the animated branches, which cast
     * the drawable to GifDrawable without a check.
     */
    public final int type;
    public final Drawable drawable;

    private void reset() {
    }

    @Override
    public void initialize() {
        // Only type 1 casts without checking; every other type, 0 included, tests instanceof, so a
        // drawable that is neither kind is left alone.
        switch (this.type) {
            case 1: {
                ((GifDrawable) this.drawable).getFirstFrame().prepareToDraw();
                return;
            }
            default: {
                Drawable drawable = this.drawable;
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
                } else if (drawable instanceof GifDrawable) {
                    ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
                }
                return;
            }
        }
    }

    @Override
    public final int getSize() {
        switch (this.type) {
            case 0: {
                Drawable drawable = this.drawable;
                int width = drawable.getIntrinsicWidth();
                // Estimates 4 bytes per pixel, e.g. 100 x 50 gives 20000; Math.max keeps a zero or
                // negative product at 1.
                return Math.max(1, drawable.getIntrinsicHeight() * width * 4);
            }
            default: {
                // As GifDrawable.getSize counts it:
                // Sum of the raw data limit, the pixel buffer, 4 bytes per scratch pixel and the
                // frame bitmap, e.g. 1000 + 200 + 50*4 + 400 = 1800. Needs rawData, which recycle
                // sets to null.
                return ((GifDrawable) this.drawable).getSize();
            }
        }
    }

    @Override
    public final Class getResourceClass() {
        switch (this.type) {
            case 0: {
                return this.drawable.getClass();
            }
            default: {
                // Animated resources always report GifDrawable.class, whatever the drawable's own
                // class is.
                return GifDrawable.class;
            }
        }
    }

    @Override
    public final void recycle() {
        switch (this.type) {
            case 0: {
                // A plain drawable has nothing to release.
                return;
            }
            default: {
                GifDrawable valueHolder = (GifDrawable) this.drawable;
                // Stopped, flagged and its callbacks cleared before any frame is released, so no
                // listener is told about a frame being torn down.
                valueHolder.stop();
                valueHolder.recycle();
                return;
            }
        }
    }

    @Override
    public final Object get() {
        // Hands out a new drawable from the constant state, so callers don't share state with this
        // one; with no constant state, the held instance itself is returned.
        Drawable drawable = this.drawable;
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState == null) {
            return drawable;
        }
        return constantState.newDrawable();
    }

    public DrawableResource(Drawable drawable, int type) {
        this.type = type;
        // A null drawable throws here, so no resource is ever built around one.
        Preconditions.checkNotNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }
}
