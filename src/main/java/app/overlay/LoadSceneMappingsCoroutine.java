/*
 * Posted by BarBuildCallback 2000 ms after a build is marked ready. It first refreshes the sizes
 * of the L6KeymapContainer and L6LabelContainer floats. Then, when SceneManager reports a current
 * scene, it applies that scene's mappings to the shared KeymapContainer. With no current scene
 * only the sizes are refreshed.
 */
package app.overlay;

import android.content.ContextWrapper;

import app.tls.Analytics;

import com.tortavio.base.mapping.MappingData;
import com.tortavio.base.mapping.SceneData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

import java.util.List;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LoadSceneMappingsCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final ContextWrapper context;

    public LoadSceneMappingsCoroutine(ContextWrapper context, Continuation completion) {
        super(1,completion);
        this.context = context;
    }

    @Override
    public Object invokeSuspend(Object p0) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result. The body never suspends, so
        // COROUTINE_SUSPENDED is never returned.
        ResultKt.throwOnFailure(p0);
        Integer cachedApiLevel = DisplayCompat.cachedApiLevel;
        ContextWrapper contextWrapper = this.context;
        OverlayHelper.updateFloatSize(contextWrapper, "L6KeymapContainer");
        OverlayHelper.updateFloatSize(contextWrapper, "L6LabelContainer");
        SceneData scene = SceneManager.getCurrentScene();
        if (scene != null) {
            Object companion = KeymapContainer.Companion;
            KeymapContainer instance = Analytics.getKeymapContainer();
            List<MappingData> mappings = scene.mappings;
            instance.applyMappings(mappings);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object p0) {
        // Builds a fresh instance with the given continuation and runs its body directly on the
        // calling thread, returning Unit once the mappings are applied.
        Continuation completion = (Continuation)p0;
        LoadSceneMappingsCoroutine coroutine = new LoadSceneMappingsCoroutine(this.context, completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
