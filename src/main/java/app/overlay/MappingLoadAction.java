/*
 * Single-argument coroutine body that resets the overlay through the keymap container returned by
 * Analytics.getKeymapContainer. If that container has no context, it does nothing.
 * LabelBuildCallback posts it two seconds after a successful label build.
 */
package app.overlay;

import android.content.ContextWrapper;

import app.tls.Analytics;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import com.tortavio.base.mapping.SceneData;

// Clears the keymap and label floats, then reloads the current scene's mappings.
public final class MappingLoadAction extends SuspendLambda implements Function1<Object, Object> {
    public MappingLoadAction(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        KeymapContainer container = Analytics.getKeymapContainer();
        ContextWrapper contextWrapper = container.context;
        if (contextWrapper != null) {
            OverlayHelper.dismissFloat(contextWrapper, "L6KeymapContainer");
            OverlayHelper.dismissFloat(contextWrapper, "L6LabelContainer");
            SceneData currentScene = SceneManager.getCurrentScene();
            // With no current scene, both floats stay dismissed and no mappings are set.
            if (currentScene != null) {
                Analytics.getKeymapContainer().setMappings(currentScene.mappings);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is taken as the completion of a fresh instance, whose body then runs at
        // once. Because the body never suspends, the call returns Unit right away.
        MappingLoadAction action = new MappingLoadAction(1, (Continuation) obj);
        action.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
