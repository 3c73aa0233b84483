/*
 * Works out one live-stream state from the two weak view sets and the current live-stream mode,
 * then stores it and broadcasts a change only when it differs from the last one. Because the sets
 * hold their views weakly, a collected view drops out without any call. Callers must run
 * applyStatus after changing either set for the stored state to follow.
 */
package app.overlay;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.livestream.LiveStreamController;
import lorbedex.LorbeDex;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The overlay views on screen in live-stream mode: attachedViews are excluded from screen capture,
 * shownViews are still captured. applyStatus stores the resulting runtime state.
 */
public final class ViewVisibilityTracker {
    public static final Set<View> shownViews = Collections.newSetFromMap(new WeakHashMap<>());
    public static final Set<View> attachedViews = Collections.newSetFromMap(new WeakHashMap<>());
    /**
     * -1 is never one of the computed states, so the first applyStatus always stores and
     * broadcasts.
     */
    private static int lastState = -1;

    private ViewVisibilityTracker() {
    }

    /** 0 off, 1 waiting for the first float, 2 every float excluded, 4 some float still captured. */
    public static void applyStatus() {
        Context context = LorbeDex.appContext;
        if (context == null) {
            return;
        }
        Integer mode = LiveStreamController.currentMode(context);
        int state;
        if (mode == null || mode == 0) {
            state = 0;
        } else if (!shownViews.isEmpty()) {
            state = 4;
        } else if (!attachedViews.isEmpty()) {
            state = 2;
        } else {
            state = 1;
        }
        if (state == lastState) {
            return;
        }
        lastState = state;
        LorbeDex.INSTANCE.setInt(context, state, "live_stream_runtime_v1");
        // setPackage limits the broadcast to receivers inside this app.
        context.sendBroadcast(new Intent(LiveStreamController.ACTION_STATE_CHANGED).setPackage(context.getPackageName()));
    }
}
