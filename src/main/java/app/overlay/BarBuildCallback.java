/*
 * Handles the result of creating the L6Bar float for one build generation of a KeymapContainer. A
 * failed creation goes to handleBuildFailure, and the floats in floatTags are dismissed only when
 * it returns true. A success must pass acceptBuild for the same generation, or it is only logged.
 * An accepted bar gets its visibility, live-stream indicator and broadcast receiver set up, and
 * its buttons are bound to TabClickListener indices 0 to 5. Once markBuildReady succeeds, the
 * follow-up tasks are posted through postForGeneration with the same generation.
 */
package app.overlay;

import android.content.ContextWrapper;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.overlay.MouseCursorManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class BarBuildCallback extends Lambda implements Function3 {
    public final KeymapContainer manager;

    public final long generation;

    public final ContextWrapper context;


    public BarBuildCallback(KeymapContainer manager, long generation, ContextWrapper context) {
        super(3);
        this.manager = manager;
        this.generation = generation;
        this.context = context;
    }

    @Override
    public Object invoke(Object p0, Object p1, Object p2) {
        // p0 is the creation result, p1 is never read, and p2 is the created view. The view may be
        // null and is checked before each use below.
        boolean created = (Boolean)p0;
        View view = (View)p2;
        long generation = this.generation;
        KeymapContainer manager = this.manager;
        if (!created) {
            String str0 = "L6Bar";
            if (this.manager.handleBuildFailure(str0, "createResult returned false", generation)) {
                Integer cachedApiLevel = DisplayCompat.cachedApiLevel;
                OverlayHelper.dismissFloats(this.manager.floatTags);
            }
        } else {
            // A success from a generation the manager no longer accepts stops here, so a stale
            // view gets no listeners and the cursor state is left as it was.
            if (!manager.acceptBuild(generation, "L6Bar")) {
                KeymapContainer.logBuildEvent("L6Bar", view, "rejected build callback generation=" + generation);
            } else {
                Object lock = MouseCursorManager.lock;
                MouseCursorManager.getInstance().reset();
                ContextWrapper contextWrapper = this.context;
                if (view != null) {
                    Integer cachedApiLevel = DisplayCompat.cachedApiLevel;
                    boolean hidden = OverlayHelper.isL6Hidden(contextWrapper);
                    // 8 and 0 are View.GONE and View.VISIBLE, so the bar starts hidden when
                    // OverlayHelper.isL6Hidden reports that for this context.
                    view.setVisibility(hidden ? 8 : 0);
                }
                FloatBarManager.updateLiveStreamIndicator(view);
                if (view != null) {
                    LiveStatusReceiver receiver = new LiveStatusReceiver(view, 1);
                    LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance
                            (view.getContext());

                    // The receiver listens on the view's LocalBroadcastManager for the live-stream
                    // state action, and is then handed to an attach-state listener on the same
                    // view.
                    broadcastManager.registerReceiver(receiver, new IntentFilter("com.tortavio.master.LIVE_STREAM_STATE_CHANGED"));
                    view.addOnAttachStateChangeListener(new AttachStateListener(2, receiver));
                }
                ImageView iv = null;
                LinearLayout ll = null;
                ImageView iv2 = null;
                ImageButton ib4 = null;
                ImageButton ib5 = null;
                ImageButton ib6 = null;
                ImageButton ib7 = null;
                if (view != null) {
                    ll = (LinearLayout) view.findViewById(2131296489);
                }
                if (view != null) {
                    LinearLayout ll2 = (LinearLayout) view.findViewById(2131296677);
                }
                if (view != null) {
                    iv = (ImageView) view.findViewById(2131296753);
                }
                if (view != null) {
                    ib4 = (ImageButton) view.findViewById(2131296616);
                }
                if (view != null) {
                    ib5 = (ImageButton) view.findViewById(2131296351);
                }
                if (view != null) {
                    ib6 = (ImageButton) view.findViewById(2131296809);
                }
                if (view != null) {
                    ib7 = (ImageButton) view.findViewById(2131297214);
                }

                // A child missing from the layout gets no listener. The tab indices used here are
                // 0 for ll, 1 for iv, and 2 to 5 for ib4 to ib7.
                if (ll != null) {
                    ll.setOnClickListener(new TabClickListener(this.manager, 0));
                }
                if (iv != null) {
                    iv.setOnClickListener(new TabClickListener(this.manager, 1));
                }

                if (view != null) {
                    iv2 = (ImageView)view.findViewById(2131296853);
                    if (iv2 != null) {
                        iv2.setOnClickListener(new ViewClickAction(6, this.manager, view));
                    }
                }
                if (ib4 != null) {
                    ib4.setOnClickListener(new TabClickListener(this.manager, 2));
                }
                if (ib5 != null) {
                    ib5.setOnClickListener(new TabClickListener( this.manager, 3));
                }
                if (ib6 != null) {
                    ib6.setOnClickListener(new TabClickListener(this.manager, 4));
                }
                if (ib7 != null) {
                    ib7.setOnClickListener(new TabClickListener(this.manager, 5));
                }

                // Readiness is claimed only after all listeners exist. On false, a true result
                // from handleBuildFailure dismisses the floats, and a false result has the
                // callback logged as stale.
                if (!this.manager.markBuildReady(this.generation)) {
                    String str1 = "L6Bar";
                    if (this.manager.handleBuildFailure(str1, "markBuildReady returned false", this.generation)) {
                        Integer cachedApiLevel = DisplayCompat.cachedApiLevel;
                        OverlayHelper.dismissFloats(this.manager.floatTags);
                    } else {
                        KeymapContainer.logBuildEvent(str1, view, "stale ready callback generation=" + this.generation);
                    }
                } else {
                    ActivityClickListener readyTask = new ActivityClickListener(this.context, null);
                    // Both tasks are keyed to this generation: the first runs with no delay and
                    // the scene-mapping load runs 2000 ms later.
                    this.manager.postForGeneration(this.generation, 0L, readyTask);
                    LoadSceneMappingsCoroutine loadTask = new LoadSceneMappingsCoroutine(this.context, null);
                    this.manager.postForGeneration(this.generation, 2000L, loadTask);
                }
            }
        }

        return Unit.INSTANCE;
    }
}
