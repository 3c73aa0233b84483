package app.drawable;

import app.decoder.GifDecoder;

import app.resource.CloudMappingFilesCallback;
import app.resource.DataRef;

import app.image.GifFrameLoader;
import app.image.ImageTarget;
import app.image.ValueHolder;

import app.pool.BitmapPool;

import app.ui.ArrayPool;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.l_2;
import com.google.android.gms.internal.measurement.J1_2;

import app.util.Preconditions;

/**
 * Resource wrapper around a drawable. Type 0 is a plain drawable, any other type an animated GIF drawable.
 */
public final class DrawableResource implements DataRef, CloudMappingFilesCallback {
    /**
     * 0 selects plain-drawable behaviour; any other value takes the animated branches, which cast
     * the drawable to ValueHolder without a check.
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
                ((GifFrameLoader) ((ValueHolder) this.drawable).state.frameLoader).firstFrame.prepareToDraw();
                return;
            }
            default: {
                Drawable drawable = this.drawable;
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
                } else if (drawable instanceof ValueHolder) {
                    ((GifFrameLoader) ((ValueHolder) drawable).state.frameLoader).firstFrame.prepareToDraw();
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
                GifFrameLoader loader = (GifFrameLoader) ((ValueHolder) this.drawable).state.frameLoader;
                GifDecoder decoder = loader.decoder;
                // Sum of the raw data limit, the pixel buffer, 4 bytes per scratch pixel and the
                // frame bitmap, e.g. 1000 + 200 + 50*4 + 400 = 1800. Needs rawData, which recycle
                // sets to null.
                int size = decoder.rawData.limit() + decoder.pixelBuffer.length;
                return decoder.scratchPixels.length * 4 + size + loader.bitmapSize;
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
                // Animated resources always report ValueHolder.class, whatever the drawable's own
                // class is.
                return ValueHolder.class;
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
                ValueHolder valueHolder = (ValueHolder) this.drawable;
                // Stopped, flagged and its callbacks cleared before any frame is released, so no
                // listener is told about a frame being torn down.
                valueHolder.stop();
                valueHolder.isRecycled = true;
                GifFrameLoader loader = (GifFrameLoader) valueHolder.state.frameLoader;
                loader.callbacks.clear();
                Bitmap bitmap = loader.firstFrame;
                // Nulling after the pool put stops a second recycle from pooling the same bitmap
                // twice.
                if (bitmap != null) {
                    loader.bitmapPool.put(bitmap);
                    loader.firstFrame = null;
                }
                loader.started = false;
                ImageTarget displayedFrame = loader.displayedFrame;
                l_2 requestManager = loader.requestManager;
                // Each frame target that is set goes to requestManager.l and is then nulled, so
                // repeat calls skip it.
                if (displayedFrame != null) {
                    requestManager.l(displayedFrame);
                    loader.displayedFrame = null;
                }
                ImageTarget nextFrame = loader.nextFrame;
                if (nextFrame != null) {
                    requestManager.l(nextFrame);
                    loader.nextFrame = null;
                }
                ImageTarget pendingFrame = loader.pendingFrame;
                if (pendingFrame != null) {
                    requestManager.l(pendingFrame);
                    loader.pendingFrame = null;
                }
                // Decoder buffers go back to the provider; the null checks cover buffers that were
                // never allocated.
                GifDecoder decoder = loader.decoder;
                decoder.header = null;
                byte[] pixelBuffer = decoder.pixelBuffer;
                J1_2 provider = decoder.bitmapProvider;
                if (pixelBuffer != null) {
                    ((ArrayPool) provider.c).put(pixelBuffer);
                }
                int[] scratchPixels = decoder.scratchPixels;
                if (scratchPixels != null) {
                    ((ArrayPool) provider.c).put(scratchPixels);
                }
                Bitmap previousImage = decoder.previousImage;
                if (previousImage != null) {
                    ((BitmapPool) provider.b).put(previousImage);
                }
                decoder.previousImage = null;
                decoder.rawData = null;
                decoder.transparencyFlag = null;
                byte[] block = decoder.block;
                if (block != null) {
                    ((ArrayPool) provider.c).put(block);
                }
                loader.cleared = true;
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
