/*
 * One Handler callback class serving two roles, chosen by `kind`. Kind 0 handles GifFrameLoader
 * messages: what 1 delivers a finished frame target, and what 2 clears a target. Any other kind
 * handles what 0 for a RequestTracker, cancelling a request that is still current or next.
 * Returning true stops Android's Handler from also calling its own `handleMessage`.
 */
package app.image;

import app.control.RequestTracker;

import android.os.Handler;
import android.os.Message;

import pending.PendingRequest;

public final class HandlerCallback implements Handler.Callback {
    public final int kind;
    public final Object target;

    public HandlerCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        boolean z;
        switch (this.kind) {
            case 0:
                int what = message.what;
                GifFrameLoader loader = (GifFrameLoader) this.target;
                // What 1 is posted by ImageTarget.onResourceReady with the target itself as `obj`.
                if (what == 1) {
                    loader.onFrameReady((ImageTarget) message.obj);
                    z = true;
                } else if (what != 2) {
                    z = false;
                } else {
                    // The target's request is cleared through the loader's request manager.
                    // Returning false still lets the Handler's own `handleMessage` run.
                    ImageTarget gifTarget = (ImageTarget) message.obj;
                    loader.requestManager.clear(gifTarget);
                    z = false;
                }

                return z;
            default:
                if (message.what != 0) {
                    z = false;
                } else {
                    RequestTracker tracker = (RequestTracker) this.target;
                    PendingRequest request = (PendingRequest) message.obj;
                    synchronized (tracker.lock) {
                        // Checked under the tracker's lock, so a request that has already been
                        // replaced is not cancelled. The message is still reported as handled.
                        if ((PendingRequest) tracker.current == request || (PendingRequest) tracker.next == request) {
                            tracker.cancel(request, 2);
                        }
                    }
                    z = true;
                }

                return z;
        }
    }
}
