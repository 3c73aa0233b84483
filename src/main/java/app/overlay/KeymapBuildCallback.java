/*
 * Handles the create result of the keymap float window for one build generation. A false result is
 * logged through the container, and the container's floats are dismissed when logFailure returns
 * true. A true result whose generation is no longer current is only logged. Otherwise the overlay
 * is set up from the returned view: the cursor manager is reset, FloatBarManager.show2 runs, the
 * render signature is cleared, and the label float is shown or hidden. After that the float size
 * is updated, the canvas touch listener is attached and the current scene's mappings are
 * refreshed.
 */
package app.overlay;

import android.content.ContextWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.tortavio.base.mapping.MappingData;
import com.tortavio.base.mapping.SceneData;
import com.lzf.easyfloat.EasyFloat;

import java.util.List;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.overlay.MouseCursorManager;
import kotlin.Unit;

/**
 * Result callback of the keymap float window: on failure dismisses the floats, otherwise
 * sets up the freshly built keymap container if it still belongs to the current generation.
 */
public final class KeymapBuildCallback extends Lambda implements Function3 {

    public final KeymapContainer container;
    public final long generation;
    public final ContextWrapper context;

    public KeymapBuildCallback(KeymapContainer container, long generation, ContextWrapper context) {
        // Arity 3 matches the success flag, the second argument (which invoke does not read) and
        // the created view.
        super(3);
        this.container = container;
        this.generation = generation;
        this.context = context;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Unboxing throws if the flag is null; the view may be null and is checked before it is
        // used.
        boolean success = (Boolean) obj;
        View view = (View) obj3;
        long gen = generation;
        KeymapContainer c = container;
        ContextWrapper ctx = context;
        if (!success) {
            if (c.logFailure("L6KeymapContainer", "createResult returned false", gen)) {
                Integer num = DisplayCompat.cachedApiLevel;
                OverlayHelper.dismissFloats(c.floats);
            }
        } else if (!c.isCurrent(gen, "L6KeymapContainer")) {
            KeymapContainer.logRejection("L6KeymapContainer", view,
                    "rejected build callback generation=" + gen);
        } else {
            Object lock = MouseCursorManager.lock;
            MouseCursorManager.getInstance().reset();
            FloatBarManager.show2(c, gen);
            int i = RenderStateHolder.activeSceneId;
            RenderStateHolder.renderSignature = null;
            Integer num2 = DisplayCompat.cachedApiLevel;
            if (!OverlayHelper.shouldShowLabel(ctx, c.appName, c.packageName)) {
                EasyFloat.Companion.hide("L6LabelContainer");
            } else {
                EasyFloat.Companion.show("L6LabelContainer");
            }
            OverlayHelper.updateFloatSize(ctx, "L6KeymapContainer");
            // The canvas gets a mode 0 OverlayTouchListener, so taps and swipes on it become new
            // tap or swipe mappings.
            if (view != null) {
                // Canvas background of the keymap container.
                FrameLayout canvas = (FrameLayout) view.findViewById(2131296813);
                if (canvas != null) {
                    canvas.setOnTouchListener(new OverlayTouchListener(0, c));
                }
            }
            SceneData scene = SceneManager.getCurrentScene();
            // With no current scene the keymap is not refreshed, but the rest of the setup above
            // has already run.
            if (scene != null) {
                List<MappingData> mappings = scene.mappings;
                Intrinsics.checkNotNullExpressionValue(mappings, "mappings");
                KeymapOverlays.refreshKeymap(c, mappings);
            }
            EasyFloat.Companion.hide("L6KeymapContainer");
        }
        return Unit.INSTANCE;
    }
}
