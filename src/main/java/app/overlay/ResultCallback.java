/*
 * A suspend lambda that captures a container and a float label and, when run, calls persistConfig
 * on that container with the label. create copies both captured values into the new instance, so
 * the same save can be started again with another completion.
 */
package app.overlay;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Writes the current scenes for the float with this label. */
public final class ResultCallback extends SuspendLambda implements Function2<Object, Object, Object> {
    public final KeymapContainer container;
    public final String label;

    public ResultCallback(KeymapContainer container, String label, Continuation completion) {
        super(2, completion);
        this.container = container;
        this.label = label;
    }

    public ResultCallback(KeymapContainer container, String label) {
        this(container, label, null);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ResultCallback) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new ResultCallback(container, label, completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A failure passed in is rethrown before the save, and the boolean that persistConfig
        // returns is dropped.
        container.persistConfig(label);
        return Unit.INSTANCE;
    }
}
