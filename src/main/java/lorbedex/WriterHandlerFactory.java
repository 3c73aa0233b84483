/*
 * A Kotlin Function0 that starts a HandlerThread and returns a Handler on its looper. LorbeDex
 * passes the single WRITER_FACTORY to lazy, so the thread starts on the first getHandler call.
 */
package lorbedex;

import android.os.Handler;
import android.os.HandlerThread;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Creates the background handler on which settings writes are performed.
public final class WriterHandlerFactory extends Lambda implements Function0 {
    public static final WriterHandlerFactory WRITER_FACTORY = new WriterHandlerFactory(0);

    public WriterHandlerFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        HandlerThread writerThread = new HandlerThread("LorbeDexWriter");
        // start() must come before getLooper(), which blocks until the new thread has prepared its
        // looper.
        writerThread.start();
        return new Handler(writerThread.getLooper());
    }
}
