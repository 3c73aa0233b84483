/*
 * Reruns the keymap container's build callback on the float's existing view, tagged with the given
 * generation, as if creation had just succeeded. Nothing happens without a host context, and the
 * view passed is null when no float holds the tag.
 */
package app.overlay;

import android.view.View;

import com.lzf.easyfloat.EasyFloat;

/** A build found the "L6KeymapContainer" float in place: it is bound again for the new generation. */
public final class KeymapContainerUpdater {
    private KeymapContainerUpdater() {
    }

    public static void update(KeymapContainer container, long generation) {
        View view = EasyFloat.getFloatView("L6KeymapContainer");
        if (container.context != null) {
            new KeymapBuildCallback(container, generation, container.context).invoke(Boolean.TRUE, null, view);
        }
    }
}
