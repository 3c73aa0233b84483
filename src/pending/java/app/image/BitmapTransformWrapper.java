package app.image;

import load.Transformation;

import engine.DataRef;

import pool.BitmapPool;

import resource.BitmapResource;

import com.bumptech.glide.Glide;

import util.Preconditions;

import android.content.Context;
import android.graphics.Bitmap;

import java.security.MessageDigest;

/**
 * Runs the delegate on the GIF's first frame and hands the result to the frame loader; the GIF
 * resource itself is returned unchanged.
 */
public final class BitmapTransformWrapper implements Transformation {
    public final Transformation delegate;

    public BitmapTransformWrapper(Transformation delegate) {
        Preconditions.checkNotNull(delegate, "Argument must not be null");
        this.delegate = delegate;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.delegate.updateDiskCacheKey(messageDigest);
    }

    @Override
    public final DataRef transform(Context context, DataRef resource, int outWidth, int outHeight) {
        ValueHolder gifDrawable = (ValueHolder) resource.get();
        BitmapPool bitmapPool = Glide.get(context).bitmapPool;
        Bitmap firstFrame = ((GifFrameLoader) gifDrawable.state.frameLoader).firstFrame;
        BitmapResource bitmapResource = new BitmapResource(bitmapPool, firstFrame);
        DataRef transformed = this.delegate.transform(context, bitmapResource, outWidth, outHeight);
        // The first-frame resource is recycled only when the delegate returned a different one;
        // otherwise it is still in use as the result.
        if (!bitmapResource.equals(transformed)) {
            bitmapResource.recycle();
        }
        Bitmap bitmap = (Bitmap) transformed.get();
        GifFrameLoader gifFrameLoader = (GifFrameLoader) gifDrawable.state.frameLoader;
        gifFrameLoader.setFrameTransform(this.delegate, bitmap);
        return resource;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof BitmapTransformWrapper) {
            BitmapTransformWrapper that = (BitmapTransformWrapper) obj;
            return this.delegate.equals(that.delegate);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }
}
