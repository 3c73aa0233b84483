/*
 * Holds one process-wide coroutine scope that runs on the main thread's immediate dispatcher under
 * a supervisor job. Because of the supervisor job, a failing child coroutine does not cancel its
 * siblings or the scope.
 */
package app.overlay;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public abstract class ScopeHolder {
    public static final CoroutineScope scope;

    static {
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        scope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getMain().getImmediate()));
    }
}
