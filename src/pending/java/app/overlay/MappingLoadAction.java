package app.overlay;

import android.content.ContextWrapper;

import app.tls.Analytics;
import com.tortavio.base.mapping.SceneData;

// Clears the keymap and label floats, then reloads the current scene's mappings.
public final class MappingLoadAction extends F3.g_2 implements M3.l_2 {
    public MappingLoadAction(int arity, D3.f_2 completion) {
        super(arity, completion);
    }

    @Override
    public final Object i(Object obj) {
        E3.a_2 suspended = E3.a_2.COROUTINE_SUSPENDED;
        Analytics.throwOnFailure(obj);
        KeymapContainer container = Analytics.getKeymapContainer();
        ContextWrapper contextWrapper = container.context;
        // Without a context neither float is dismissed and nothing is reloaded.
        if (contextWrapper != null) {
            OverlayHelper.dismissFloat(contextWrapper, "L6KeymapContainer");
            OverlayHelper.dismissFloat(contextWrapper, "L6LabelContainer");
            // The floats are dismissed first. When no scene is current they stay closed and no
            // mappings are set.
            SceneData currentScene = SceneManager.getCurrentScene();
            if (currentScene != null) {
                Analytics.getKeymapContainer().setMappings(currentScene.mappings);
            }
        }
        return z3.k_2.a;
    }

    @Override
    public final Object invoke(Object obj) {
        MappingLoadAction action = new MappingLoadAction(1, (D3.f_2) obj);
        action.i(z3.k_2.a);
        return z3.k_2.a;
    }
}
