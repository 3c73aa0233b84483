/*
 * A Kotlin no-argument function class whose index picks what invoke produces. Index 0 launches a
 * BackgroundTaskCoroutine on GlobalScope, 1 creates a KeymapContainer, and 2 and 3 return Unit.
 * Index 4 builds a Gson with the mapping and macro-command serializers, and any other index
 * creates a MouseCursorManager. The six static instances cover indices 0 to 5; INSTANCE and
 * firstFactory are aliases of two of them, not extra objects.
 */
package app.overlay;

import com.google.gson.GsonBuilder;
import com.tortavio.base.mapping.MappingData;
import com.tortavio.base.mapping.MappingSerializer;
import com.tortavio.base.mapping.key.cmd.MacroCommand;
import com.tortavio.base.mapping.key.cmd.MacroCommandSerializer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class MappingGsonProvider extends Lambda implements Function0 {

    public final int index;
    public static final MappingGsonProvider launchBackgroundTask = new MappingGsonProvider(0,0);
    public static final MappingGsonProvider keymapContainerFactory = new MappingGsonProvider(0,1);
    public static final MappingGsonProvider emptyAction = new MappingGsonProvider(0,2);
    public static final MappingGsonProvider emptyCallback = new MappingGsonProvider(0,3);
    public static final MappingGsonProvider gsonFactory = new MappingGsonProvider(0,4);
    public static final MappingGsonProvider mouseCursorManagerFactory = new MappingGsonProvider(0,5);
    /** The Gson factory (RenderStateHolder). */
    public static final MappingGsonProvider INSTANCE = gsonFactory;
    /** The first factory: the settings panel's "about" task. */
    public static final MappingGsonProvider firstFactory = launchBackgroundTask;

    /**
     * value is passed to Lambda as the function's arity, which is 0 for every static instance.
     */
    public MappingGsonProvider(int value,int index) {
        super(value);
        this.index = index;
    }

    @Override
    public Object invoke() {
        switch (index) {
            case 0: {
                // Starts the background task on the default dispatcher
                BackgroundTaskCoroutine task = new BackgroundTaskCoroutine(2, null);
                EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
                // 3 & 1 is 1, so the second argument is always the empty context and the fold
                // starts from nothing.
                CoroutineContext foldedContext = CoroutineContextKt.newCoroutineContext(emptyContext, (3 & 1) != 0 ? emptyContext : null);
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                // The default dispatcher is added only when the folded context has no
                // ContinuationInterceptor, so the launched task runs on Dispatchers.Default.
                CoroutineContext context = foldedContext != defaultDispatcher && foldedContext.get(ContinuationInterceptor.Key) == null ? foldedContext.plus(defaultDispatcher) : foldedContext;
                BuildersKt.launch(GlobalScope.INSTANCE, context, CoroutineStart.DEFAULT, task);
                return Unit.INSTANCE;
            }
            case 1: {
                return new KeymapContainer();
            }
            case 2: {
                return Unit.INSTANCE;
            }
            case 3: {
                return Unit.INSTANCE;
            }
            case 4: {
                GsonBuilder builder = new GsonBuilder();
                // Both adapters are registered before create, so the returned Gson uses them
                // whenever it reads or writes MappingData and MacroCommand values.
                builder.registerTypeAdapter(MappingData.class, new MappingSerializer());
                builder.registerTypeAdapter(MacroCommand.class, new MacroCommandSerializer());
                return builder.create();
            }
            default: {
                return new MouseCursorManager();
            }
        }
    }
}
