/*
 * Plays a GIF one frame at a time. scheduleNextFrame advances the GifDecoder and loads the new
 * frame through Glide into an ImageTarget tagged with the time it should appear. onFrameReady then
 * shows that frame on each registered GifDrawable and schedules the next, forming a loop. The
 * started, loading and cleared flags gate the loop, so at most one frame loads at a time, and
 * frames that arrive while stopped wait in pendingFrame. Replaced frames are sent to the
 * main-thread handler as message 2.
 */
package app.image;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

import com.bumptech.glide.gifdecoder.GifDecoder;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.ArrayList;

public final class GifFrameLoader {
    public final ArrayList callbacks;
    public ImageTarget displayedFrame;
    public final GifDecoder decoder;
    public Bitmap firstFrame;
    public int frameHeight;
    public int frameWidth;
    public final Handler handler;
    public boolean started;
    public ImageTarget nextFrame;
    public ImageTarget pendingFrame;
    public final RequestManager requestManager;
    public RequestBuilder requestBuilder;
    public final BitmapPool bitmapPool;
    public int bitmapSize;
    public boolean cleared;
    public boolean loading;

    public GifFrameLoader(Glide glide, GifDecoder gifDecoder, int width, int height, Bitmap firstFrame) {
        UnitTransformation transformation = UnitTransformation.get();
        BitmapPool pool = glide.getBitmapPool();
        ContextWrapper glideContext = (ContextWrapper) glide.getContext();
        RequestManager manager = Glide.with(glideContext.getBaseContext());
        RequestManager bitmapManager = Glide.with(glideContext.getBaseContext());
        RequestBuilder bitmapRequest = bitmapManager.asBitmap();
        DiskCacheStrategy strategy = DiskCacheStrategy.NONE;
        // The bitmap request skips both the disk and memory caches, uses the animation pool and
        // decodes at width by height.
        RequestBuilder sizedRequest = bitmapRequest.apply(new RequestOptions().diskCacheStrategy(strategy).useAnimationPool(true).skipMemoryCache(true).override(width, height));
        this.callbacks = new ArrayList();
        this.cleared = false;
        this.loading = false;
        this.requestManager = manager;
        // A handler on the main looper, so the messages it receives are handled on the main
        // thread.
        Handler handler = new Handler(Looper.getMainLooper(), new HandlerCallback(0, this));
        this.bitmapPool = pool;
        this.handler = handler;
        this.requestBuilder = sizedRequest;
        this.decoder = gifDecoder;
        // Must run last: it applies the transform to requestBuilder, which is only set just above.
        this.setFrameTransform(transformation, firstFrame);
    }

    public final void scheduleNextFrame() {
        // Keeps a single load in flight; onFrameReady clears loading before calling back here.
        if(!this.started || this.loading) {
            return;
        }

        // A frame that arrived while stopped is shown first instead of loading a new one.
        ImageTarget pending = this.pendingFrame;
        if(pending != null) {
            this.pendingFrame = null;
            this.onFrameReady(pending);
            return;
        }

        this.loading = true;
        GifDecoder gifDecoder = this.decoder;
        int frameCount = gifDecoder.getFrameCount();
        int currentIndex;
        int delay;
        // Uses the delay of the frame now on screen, read before advance(); with no frames or an
        // index of -1 it is 0. Example: uptime 5000 and current frame 2 with a delay of 100 give
        // targetTime 5100, and then frame 3 is loaded.
        if(frameCount > 0 && (currentIndex = gifDecoder.getCurrentFrameIndex()) >= 0) {
            delay = gifDecoder.getDelay(currentIndex);
        }
        else {
            delay = 0;
        }

        long targetTime = SystemClock.uptimeMillis() + delay;
        gifDecoder.advance();
        int nextIndex = gifDecoder.getCurrentFrameIndex();
        this.nextFrame = new ImageTarget(this.handler, nextIndex, targetTime);
        RequestBuilder builder = this.requestBuilder;
        // The model is the same decoder for every frame, so a random signature gives each request
        // a distinct cache key and forces a fresh decode.
        ObjectKey signature = new ObjectKey(Math.random());
        RequestBuilder request = builder.apply(new RequestOptions().signature(signature)).load(gifDecoder);
        request.into(this.nextFrame);
    }

    public final void onFrameReady(ImageTarget frame) {
        // Cleared first so that the scheduleNextFrame call at the end can start another load.
        this.loading = false;
        // After clearing, the frame goes straight to the handler and the loop stops, since
        // scheduleNextFrame is not reached.
        if(this.cleared) {
            this.handler.obtainMessage(2, frame).sendToTarget();
            return;
        }

        if(!this.started) {
            this.pendingFrame = frame;
            return;
        }

        // A frame without a bitmap is not shown, but the loop still continues below.
        if(frame.resource != null) {
            // The first-frame bitmap goes back to the pool once a decoded frame replaces it.
            if(this.firstFrame != null) {
                this.bitmapPool.put(this.firstFrame);
                this.firstFrame = null;
            }

            ImageTarget previous = this.displayedFrame;
            this.displayedFrame = frame;
            // Iterating from the end keeps the remaining indices valid if a drawable leaves
            // callbacks during its callback.
            for(int index = this.callbacks.size() - 1; index >= 0; --index) {
                GifDrawable drawable = (GifDrawable) this.callbacks.get(index);
                Drawable.Callback callback;
                // Walk up to the outermost drawable callback
                for(callback = drawable.getCallback(); callback instanceof Drawable; callback = ((Drawable) callback).getCallback()) {
                }

                // No callback at the top of the chain means the drawable is not attached, so it
                // stops instead of advancing.
                if(callback == null) {
                    drawable.stop();
                    drawable.invalidateSelf();
                }
                else {
                    // GifDrawable.onFrameReady redraws the drawable and counts and ends its loops.
                    // Showing the last index completes one loop. With 10 frames, index 9
                    // increments loopCount.
                    // A maxLoopCount of -1 means loop forever. Any other value stops playback once
                    // that many loops have run.
                    drawable.onFrameReady();
                }
            }

            // The outgoing frame is handed to the handler only after displayedFrame points at the
            // new one.
            if(previous != null) {
                this.handler.obtainMessage(2, previous).sendToTarget();
            }
        }

        this.scheduleNextFrame();
    }

    public final void setFrameTransform(Transformation transform, Bitmap firstFrame) {
        // Both arguments are required; Preconditions throws NullPointerException for null.
        Preconditions.checkNotNull(transform, "Argument must not be null");
        Preconditions.checkNotNull(firstFrame, "Argument must not be null");
        this.firstFrame = firstFrame;
        this.requestBuilder = this.requestBuilder.apply(new RequestOptions().transform(transform));
        // Example: a 100 by 50 ARGB_8888 frame gives 100 * 50 * 4 = 20000 bytes.
        this.bitmapSize = Util.getBitmapByteSize(firstFrame);
        this.frameWidth = firstFrame.getWidth();
        this.frameHeight = firstFrame.getHeight();
    }
}
