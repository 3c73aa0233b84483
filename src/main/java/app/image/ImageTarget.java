/*
 * Glide target for one loaded frame bitmap. It asks for the original size immediately and stores
 * the bitmap when it is ready. It then posts itself to the Handler as message what 1 at a
 * scheduled uptime, which HandlerCallback kind 0 routes to GifFrameLoader.onFrameReady. The bitmap
 * is dropped when Glide clears the load.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.util.Util;

public final class ImageTarget implements Target {
    public final int height;

    public final Handler handler;

    public final int width;

    public final long uptimeMillis;
    public Bitmap resource;
    public final int requestCode;

    public Request request;

    public ImageTarget(Handler handler, int requestCode, long uptimeMillis) {
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, which `isValidDimensions` accepts, so
        // every target requests the original size.
        if (Util.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            this.width = Integer.MIN_VALUE;
            this.height = Integer.MIN_VALUE;
            this.handler = handler;
            this.requestCode = requestCode;
            this.uptimeMillis = uptimeMillis;
        } else {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given" + " width: " + Integer.MIN_VALUE + " and height: " + Integer.MIN_VALUE);
        }
    }

    @Override
    public void onLoadFailed(Drawable drawable) {

    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        // Answers at once with the original-size values, so loading never waits for a layout pass.
        cb.onSizeReady(this.width, this.height);
    }

    @Override
    public void removeCallback(SizeReadyCallback cb) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onLoadStarted(Drawable placeholder) {

    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // Drops the reference so a bitmap that Glide may recycle is not used afterwards.
        this.resource =  null;
    }

    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
        this.resource = (Bitmap)resource;
        // `sendMessageAtTime` uses the uptime clock. A value 100 ms ahead of the current uptime
        // delivers the frame about 100 ms later, and a value already in the past delivers it as
        // soon as the queue allows.
        Message msg = handler.obtainMessage(1, this);
        handler.sendMessageAtTime(msg, this.uptimeMillis);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
