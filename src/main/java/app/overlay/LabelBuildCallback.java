/*
 * Handles the result of creating the label float, tagged with the generation it was started for. A
 * failed creation goes to markFailed, and the container's floats are dismissed only when that call
 * returns true. A success for a generation that is not current is logged and dropped. A success
 * for the current generation hides the mouse cursor, removes the label float, clears the render
 * signature, shows the keymap container and schedules a mapping reload.
 */
package app.overlay;

import android.content.ContextWrapper;
import android.view.View;

import app.overlay.MouseCursorManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class LabelBuildCallback extends Lambda implements Function3 {
    public final KeymapContainer owner;
    public final long generation;
    public final ContextWrapper context;

    public LabelBuildCallback(KeymapContainer keymapContainer, long generation, ContextWrapper contextWrapper) {
        super(3);
        this.owner = keymapContainer;
        this.generation = generation;
        this.context = contextWrapper;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The first argument is the creation success flag and the third is the created view; the
        // second is not read.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        View view = (View) obj3;
        KeymapContainer keymapContainer = this.owner;
        long generation = this.generation;
        if (!booleanValue) {
            if (keymapContainer.markFailed("L6LabelContainer", "createResult returned false", generation)) {
                OverlayHelper.dismissFloats(keymapContainer.floats);
            }
        } else if (!keymapContainer.isCurrentGeneration(generation, "L6LabelContainer")) {
            KeymapContainer.logReject("L6LabelContainer", view, "rejected build callback generation=" + generation);
        } else {
            MouseCursorManager.getInstance().dismiss();
            OverlayHelper.dismissFloat(this.context, "L6LabelContainer");
            int sceneId = RenderStateHolder.activeSceneId;
            RenderStateHolder.renderSignature = null;
            KeymapOverlays.showKeymapContainer(keymapContainer, generation);
            // The reload runs after 2000 ms and is posted with this callback's generation.
            keymapContainer.postDelayed(this.generation, 2000L, new MappingLoadAction(1, null));
        }
        return Unit.INSTANCE;
    }
}
