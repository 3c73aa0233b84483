// Stand-in for the resume block that kotlinx-coroutines-android's HandlerContext posts for a delay.
package app.task;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;

/** Resumes a delayed coroutine on the dispatcher's thread once its Handler runs this task. */
public class DispatchTask implements Runnable {
    public final CancellableContinuation<Unit> continuation;
    public final CoroutineDispatcher dispatcher;

    public DispatchTask(CancellableContinuation<Unit> continuation, CoroutineDispatcher dispatcher) {
        this.continuation = continuation;
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        continuation.resumeUndispatched(dispatcher, Unit.INSTANCE);
    }
}
