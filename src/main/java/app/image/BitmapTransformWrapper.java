/*
 * Lets a bitmap Transformation apply to GIF resources. It runs the wrapped transformation on the
 * GIF's first frame, then stores that transformation and the transformed first frame on the
 * GifDrawable, which keeps the transformation for its frames. Disk cache keys, equality and hash
 * code all come from the wrapped transformation, so caching treats the wrapper like its delegate.
 */
package app.image;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.Glide;

import com.bumptech.glide.util.Preconditions;

import android.content.Context;
import android.graphics.Bitmap;

import java.security.MessageDigest;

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
    public final Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        // The resource must hold a GifDrawable, otherwise this cast throws.
        GifDrawable gifDrawable = (GifDrawable) resource.get();
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap firstFrame = gifDrawable.getFirstFrame();
        // Wraps the frame in a Resource so the delegate can accept it. The pool lets `recycle`
        // return the bitmap to Glide's pool.
        BitmapResource bitmapResource = new BitmapResource(firstFrame, bitmapPool);
        Resource transformed = this.delegate.transform(context, bitmapResource, outWidth, outHeight);
        // If the delegate produced a different resource, the temporary wrapper is recycled. If the
        // delegate returned it unchanged, its bitmap is the result and must stay alive.
        if (!bitmapResource.equals(transformed)) {
            bitmapResource.recycle();
        }
        Bitmap bitmap = (Bitmap) transformed.get();
        gifDrawable.setFrameTransformation(this.delegate, bitmap);
        // The original resource is returned because the drawable was updated in place.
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
