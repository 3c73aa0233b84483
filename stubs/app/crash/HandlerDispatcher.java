// Stand-in for kotlinx-coroutines-android's HandlerContext (its handler field is private there).
package app.crash;

import android.os.Handler;

/** A coroutine dispatcher's Android Handler: delayed resumes are posted to it and removed on cancel. */
public class HandlerDispatcher {
    public final Handler handler;

    public HandlerDispatcher(Handler handler) {
        this.handler = handler;
    }
}
