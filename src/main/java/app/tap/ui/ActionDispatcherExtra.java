/*
 * Static editor state that ActionDispatcher does not hold: the pending path-view redraws, a
 * MappingHelper reference and a helper that names new macro states.
 */
package app.tap.ui;

import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.WeakHashMap;

import app.control.MappingHelper;

/**
 * Macro-editor state next to ActionDispatcher: the pending preview redraw of each path view
 * (MappingHelper.postUpdateTask), the editor's MappingHelper, and the name of a new macro state.
 */
public final class ActionDispatcherExtra {
    /** The redraw still queued for each path view; weak keys drop closed views. */
    public static final WeakHashMap<View, Runnable> pendingUpdates = new WeakHashMap<>();
    /**
     * Set from MappingHelper.instance when this class loads; a later assignment replaces it for
     * every reader.
     */
    public static MappingHelper helper = MappingHelper.instance;

    private ActionDispatcherExtra() {
    }

    /** The name a new state of the macro gets (MappingHelper.nextStateName). */
    public static String newStateName(Context context, List states) {
        // Passes the context and the current state list on to MappingHelper.nextStateName.
        return MappingHelper.nextStateName(context, states);
    }
}
