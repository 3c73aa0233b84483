/*
 * Routes touch events from several views to one of four handlers, chosen by a mode fixed at
 * construction, with the target cast to the state type that handler needs. The canvas handler
 * keeps its path in static RenderStateHolder fields (pendingQueue, lastUpdateTime, dirty), so one
 * path is recorded at a time and a move relies on the point stored at down. The two slider
 * handlers move thumb views within their track bounds and snap thumbs near the end onto it on
 * release. The multi-thumb handler keeps pointer-to-thumb pairings in the controller's maps, and
 * the tap handler reads and writes a TapGestureState's timing fields.
 */
package app.overlay;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.tortavio.base.PathPoint;
import com.tortavio.base.Point;
import com.tortavio.base.mapping.PositionData;
import com.tortavio.base.mapping.Shortcut;
import com.tortavio.base.mapping.key.Swipe;
import com.tortavio.base.mapping.key.cmd.PathPosition;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import app.permission.AppExecutors;
import app.permission.ExecutorHolder;
import app.permission.SupportToolsKt;
import app.tls.Analytics;
import gesture.TapGestureState;
import ui.slider.SliderTouchState;
import ui.slider.ThumbAlignmentController;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;

/**
 * Touch listener shared by several views; {@code mode} selects the handler:
 * <ul>
 *   <li><b>mode 0</b> -- records a tap or swipe path on the keymap canvas and
 *       reports it as {@code add_tap} or {@code add_swipe}.
 *   <li><b>mode 1</b> -- drags a single slider thumb and snaps it to the track end.
 *   <li><b>mode 2</b> -- drags several slider thumbs with separate pointers at once.
 *   <li><b>any other mode</b> -- tells single taps from double taps.
 * </ul>
 */
public final class OverlayTouchListener implements View.OnTouchListener {

    /**
     * 0, 1 and 2 pick the canvas, single-slider and multi-thumb handlers; any other value picks
     * the tap handler.
     */
    public final int mode;
    /**
     * Cast in onTouch to the type the mode needs (KeymapContainer, SliderTouchState,
     * ThumbAlignmentController or TapGestureState); a mismatched type throws ClassCastException on
     * the first event.
     */
    public final Object target;

    public OverlayTouchListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Object t = target;
        switch (mode) {
            case 0:
                return onKeymapContainerTouch((KeymapContainer) t, v, event);
            case 1:
                return onSliderTouch((SliderTouchState) t, event);
            case 2:
                return onMultiThumbTouch((ThumbAlignmentController) t, event);
            default:
                return onDoubleTapTouch((TapGestureState) t, event);
        }
    }

    /** Collects the touch path on the keymap canvas and turns it into a tap or a swipe mapping. */
    private static boolean onKeymapContainerTouch(KeymapContainer manager, View view,
                                                   MotionEvent event) {
        int i = RenderStateHolder.activeSceneId;
        Intrinsics.checkNotNull(view);
        Intrinsics.checkNotNull(event);
        ContextWrapper ctx = manager.context;
        // Without a context nothing can be measured or shown, so the event is left unconsumed.
        if (ctx == null) return false;

        Integer pixels = DisplayCompat.cachedApiLevel;
        // One dp in pixels is the move tolerance: the touch counts as a swipe once it strays more
        // than this from the first point on either axis.
        int dpToPx = OverlayHelper.dpToPx(ctx, 1);

        switch (event.getAction()) {
            // Down starts a new path: the shared queue is cleared and seeded with the touch point
            // at delay 0, the timer is set and the swipe flag is cleared.
            case 0: {
                long jCurrentTimeMillis = System.currentTimeMillis();
                RenderStateHolder.lastUpdateTime = jCurrentTimeMillis;
                ArrayList arrayList = RenderStateHolder.pendingQueue;
                arrayList.clear();
                arrayList.add(new PathPoint(new Point((int) event.getX(),
                        (int) event.getY()), 0));
                RenderStateHolder.dirty = false;
                break;
            }
            case 1: {
                // Each stored delay is the gap since the previous stored point, not since the
                // down; here the up point gets the time since the last sample.
                long jCurrentTimeMillis2 =
                        System.currentTimeMillis() - RenderStateHolder.lastUpdateTime;
                ArrayList arrayList2 = RenderStateHolder.pendingQueue;
                arrayList2.add(new PathPoint(new Point((int) event.getX(),
                        (int) event.getY()), (int) jCurrentTimeMillis2));
                float x = event.getX();
                float y = event.getY();
                // A path that never left the 1 dp tolerance is a tap: the up coordinates in pixels
                // go to a ShortcutMappingAction through the shortcut reader, and no swipe is
                // built.
                if (!RenderStateHolder.dirty) {
                    ExecutorService dbExecutor = ExecutorHolder.executor;
                    Analytics.logEvent(ctx, "float", "add_tap", 1);
                    KeymapOverlays.showShortcutReader(false, null, true, null, null,
                            new ShortcutMappingAction(ctx, x, y), 52);
                    return true;
                }
                ExecutorService dbExecutor2 = ExecutorHolder.executor;
                Analytics.logEvent(ctx, "float", "add_swipe", 1);
                // Converts each recorded pixel point through pixelsToPercent, keeping its delay,
                // so the swipe path holds the same points in the same order.
                ArrayList arrayList3 = new ArrayList();
                Iterator it = arrayList2.iterator();
                while (it.hasNext()) {
                    PathPoint pathPoint = (PathPoint) it.next();
                    Integer num = DisplayCompat.cachedApiLevel;
                    PositionData positionDataPixelsToPercent =
                            OverlayHelper.pixelsToPercent(ctx, pathPoint.point.x, pathPoint.point.y);
                    int i2 = pathPoint.delay;
                    arrayList3.add(new PathPosition(positionDataPixelsToPercent, i2));
                }
                // A path with fewer than two points cannot form a swipe, so the event is consumed
                // without showing anything.
                if (arrayList3.size() < 2) {
                    return true;
                }
                // The swipe starts at its first path point and gets a fresh Shortcut;
                // updateShortcuts runs only after shortcut, position and path are set.
                Swipe swipe = new Swipe();
                Shortcut shortcut = new Shortcut();
                swipe.shortcut = shortcut;
                swipe.position = ((PathPosition) arrayList3.get(0)).point;
                swipe.path = arrayList3;
                swipe.updateShortcuts();
                CoroutineScope tmp3 = ScopeHolder.scope;
                MappingViewBinder.showAttributesFloat(swipe, true);
                break;
            }
            case 2: {
                long jCurrentTimeMillis3 = System.currentTimeMillis();
                // Move samples are kept at least 10 ms apart. Example: down at t=1000, moves at
                // 1005 and 1012 and an up at 1030 store delays 0, 12 and 18, and the move at 1005
                // is dropped.
                if (jCurrentTimeMillis3 - RenderStateHolder.lastUpdateTime >= 10) {
                    ArrayList arrayList4 = RenderStateHolder.pendingQueue;
                    arrayList4.add(new PathPoint(new Point((int) event.getX(),
                            (int) event.getY()),
                            (int) (jCurrentTimeMillis3 - RenderStateHolder.lastUpdateTime)));
                    RenderStateHolder.lastUpdateTime = jCurrentTimeMillis3;
                }
                float x2 = event.getX();
                ArrayList arrayList5 = RenderStateHolder.pendingQueue;
                // Distance is measured against the down point, not the latest sample, and once set
                // the flag stays until the next down, so a slow drift can also turn a tap into a
                // swipe.
                if (Math.abs(x2 - ((PathPoint) arrayList5.get(0)).point.x) > dpToPx
                        || Math.abs(event.getY()
                        - ((PathPoint) arrayList5.get(0)).point.y) > dpToPx) {
                    RenderStateHolder.dirty = true;
                }
                break;
            }
        }
        // Canvas events are consumed, including unhandled actions, so the canvas keeps receiving
        // the rest of the gesture.
        return true;
    }

    /** Drags the slider thumb along its track and snaps it to the end or back to the start on release. */
    private static boolean onSliderTouch(SliderTouchState state, MotionEvent event) {
        Intrinsics.checkNotNull(event);
        int action = event.getAction();
        // With vertical set the thumb moves along x, otherwise along y; the same choice picks
        // which raw coordinate dragOffset tracks.
        boolean isVertical = state.vertical;
        if (action != 0) {
            View thumb = state.sliderThumb;
            View track = state.sliderTrack;
            if (action != 1) {
                // Moves only after a down on this thumb has set dragging; other actions such as
                // cancel leave the thumb where it is.
                if (action == 2 && state.dragging) {
                    if (isVertical) {
                        // The step is the raw pointer change since the last event, and dragOffset
                        // is then reset to the current raw value so steps are not counted twice.
                        // Example: a track at x=100 that is 400 wide, with a thumb 50 wide, allows
                        // 100..450.
                        float rawX = event.getRawX() - state.dragOffset;
                        float newX = thumb.getX() + rawX;
                        float clampedX = RangesKt.coerceIn(newX, track.getX(),
                                (track.getX() + track.getWidth()) - thumb.getWidth());
                        thumb.setX(clampedX);
                        state.dragOffset = event.getRawX();
                    } else {
                        float rawY = event.getRawY() - state.dragOffset;
                        float newY = thumb.getY() + rawY;
                        float clampedY = RangesKt.coerceIn(newY, track.getY(),
                                (track.getY() + track.getHeight()) - thumb.getHeight());
                        thumb.setY(clampedY);
                        state.dragOffset = event.getRawY();
                    }
                }
            } else {
                state.dragging = false;
                // 24 dp in pixels is the snap window. Example: at density 2 it is 48 px, so with
                // the end at 450 a thumb at 402 or more snaps to 450 and onChange fires, while one
                // at 401 returns to the track start without firing.
                float dp = track.getResources().getDisplayMetrics().density * 24.0f;
                if (isVertical) {
                    float newX2 = (track.getX() + track.getWidth()) - thumb.getWidth();
                    float snapThreshold = newX2 - dp;
                    if (thumb.getX() >= snapThreshold) {
                        thumb.setX(newX2);
                        state.onChange.invoke();
                    } else {
                        thumb.setX(track.getX());
                    }
                } else {
                    float newY2 = (track.getY() + track.getHeight()) - thumb.getHeight();
                    float snapThreshold2 = newY2 - dp;
                    if (thumb.getY() >= snapThreshold2) {
                        thumb.setY(newY2);
                        state.onChange.invoke();
                    } else {
                        thumb.setY(track.getY());
                    }
                }
            }
        } else {
            // Down begins a drag and records the raw coordinate that later moves are measured
            // from.
            state.dragging = true;
            state.dragOffset = isVertical ? event.getRawX() : event.getRawY();
        }
        return true;
    }

    /**
     * Lets each pointer grab one thumb; the drag only starts once three thumbs are held
     * within the controller's time limit.
     */
    private static boolean onMultiThumbTouch(ThumbAlignmentController controller,
                                              MotionEvent ev) {
        Intrinsics.checkNotNull(ev);
        int actionMasked = ev.getActionMasked();
        // hitRects maps a thumb index to its touch rectangle, pairedTo maps a pointer id to the
        // thumb index it holds, and the size of tracks gives the thumb count.
        LinkedHashMap linkedHashMap = controller.hitRects;
        LinkedHashMap linkedHashMap2 = controller.pairedTo;
        ArrayList arrayList = controller.tracks;
        switch (actionMasked) {
            case 0:
            case 5: {
                // Down and pointer-down use the pointer that changed, which is paired with the
                // first thumb whose rectangle contains it; the loop stops there.
                int pointerId = ev.getPointerId(ev.getActionIndex());
                float x = ev.getX(ev.getActionIndex());
                float y = ev.getY(ev.getActionIndex());
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    Rect rect = (Rect) linkedHashMap.get(i);
                    if (rect != null && rect.contains((int) x, (int) y)) {
                        controller.recordMove(pointerId, i, System.currentTimeMillis());
                        // The first pairing starts the clock that timeoutMs is measured against.
                        if (linkedHashMap2.size() == 1) {
                            controller.lastUpdateTime = System.currentTimeMillis();
                        }
                        if (!controller.running) {
                            // If more than timeoutMs has passed since the first grab, the whole
                            // attempt is reset and a toast is shown; otherwise the third pairing
                            // starts the run and shows another toast.
                            if (System.currentTimeMillis() - controller.lastUpdateTime
                                    > controller.timeoutMs) {
                                controller.reset();
                                ExecutorService executor = AppExecutors.executor;
                                View view = controller.hostView;
                                Context context = view.getContext();
                                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                                SupportToolsKt.showToastById(context, 2131886853);
                            } else if (linkedHashMap2.size() == 3) {
                                controller.running = true;
                                ExecutorService executor2 = AppExecutors.executor;
                                View view2 = controller.hostView;
                                Context context2 = view2.getContext();
                                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                                SupportToolsKt.showToastById(context2, 2131886455);
                            }
                        }
                        break;
                    }
                }
                break;
            }
            case 1:
            case 3:
            case 6: {
                int pointerId2 = ev.getPointerId(ev.getActionIndex());
                // Up, cancel and pointer-up release the lifted pointer: its pairing, its moveTimes
                // entry and the matching thumb entry in pairedFrom are removed.
                Integer numValueOf = (Integer) linkedHashMap2.remove(Integer.valueOf(pointerId2));
                controller.moveTimes.remove(Integer.valueOf(pointerId2));
                if (numValueOf != null) {
                    controller.pairedFrom.remove(numValueOf);
                }
                // Lifting any finger before the run starts resets the controller, so the thumbs
                // must be held together.
                if (!controller.running) {
                    controller.reset();
                    break;
                } else {
                    if (numValueOf != null) {
                        int iIntValue = numValueOf;
                        View view3 = (View) controller.thumbs.get(iIntValue);
                        View view4 = (View) arrayList.get(iIntValue);
                        float f = view4.getResources().getDisplayMetrics().density * 24.0f;
                        if (controller.vertical) {
                            int width = view4.getWidth();
                            // A track that is not yet laid out reports width 0, so the layout
                            // params width is used instead; the same fallback applies to heights
                            // and in the move branch.
                            if (width <= 0) {
                                width = view4.getLayoutParams().width;
                            }
                            float width2 = (view4.getX() + width) - view3.getWidth();
                            // A released thumb within 24 dp of the track end snaps to it; one
                            // further away stays where it was dropped.
                            if (view3.getX() >= width2 - f) {
                                view3.setX(width2);
                            }
                        } else {
                            int height = view4.getHeight();
                            if (height <= 0) {
                                height = view4.getLayoutParams().height;
                            }
                            float height2 = (view4.getY() + height) - view3.getHeight();
                            if (view3.getY() >= height2 - f) {
                                view3.setY(height2);
                            }
                        }
                    }
                    // A released thumb that is not settled ends the run with a reset; otherwise
                    // notifyIfSettled is called.
                    if (numValueOf != null && !controller.isThumbSettled(numValueOf.intValue())) {
                        controller.reset();
                        break;
                    } else {
                        controller.notifyIfSettled();
                        break;
                    }
                }
            }
            case 2: {
                if (!controller.running) {
                    // Before the run, pointers that are down but unpaired can slide onto a thumb
                    // not yet held and get paired there; no timeout check happens in this branch.
                    long jCurrentTimeMillis = System.currentTimeMillis();
                    int pointerCount = ev.getPointerCount();
                    for (int i2 = 0; i2 < pointerCount; i2++) {
                        int pointerId3 = ev.getPointerId(i2);
                        if (!linkedHashMap2.containsKey(pointerId3)) {
                            float x2 = ev.getX(i2);
                            float y2 = ev.getY(i2);
                            int size2 = arrayList.size();
                            for (int i3 = 0; i3 < size2; i3++) {
                                Rect rect2 = (Rect) linkedHashMap.get(i3);
                                if (rect2 != null && rect2.contains((int) x2, (int) y2)
                                        && !controller.pairedFrom.containsKey(i3)) {
                                    controller.recordMove(pointerId3, i3, jCurrentTimeMillis);
                                    break;
                                }
                            }
                        }
                    }
                }
                if (controller.running) {
                    ArrayList arrayList2 = controller.thumbs;
                    int pointerCount2 = ev.getPointerCount();
                    for (int i4 = 0; i4 < pointerCount2; i4++) {
                        // During the run each paired pointer centres its thumb on itself, clamped
                        // to the track. Example: a track at x=0 that is 300 wide, with a thumb 40
                        // wide, gives 0..260, so a pointer at x=150 puts the thumb at 130.
                        Integer num = (Integer) linkedHashMap2.get(ev.getPointerId(i4));
                        if (num != null) {
                            int iIntValue2 = num;
                            View view5 = (View) arrayList2.get(iIntValue2);
                            View view6 = (View) arrayList.get(iIntValue2);
                            if (controller.vertical) {
                                float x3 = ev.getX(i4);
                                int width3 = view6.getWidth();
                                if (width3 <= 0) {
                                    width3 = view6.getLayoutParams().width;
                                }
                                float f2 = width3;
                                float x4 = view6.getX();
                                float width4 = (view6.getX() + f2) - view5.getWidth();
                                view5.setX(RangesKt.coerceIn(x3 - (view5.getWidth() / 2.0f),
                                        x4, width4));
                            } else {
                                float y3 = ev.getY(i4);
                                int height3 = view6.getHeight();
                                if (height3 <= 0) {
                                    height3 = view6.getLayoutParams().height;
                                }
                                float f3 = height3;
                                float y4 = view6.getY();
                                float height4 = (view6.getY() + f3) - view5.getHeight();
                                view5.setY(RangesKt.coerceIn(y3 - (view5.getHeight() / 2.0f),
                                        y4, height4));
                            }
                        }
                    }
                    // notifyIfSettled runs after each move of the run, once the paired thumbs have
                    // been placed.
                    controller.notifyIfSettled();
                    break;
                }
                break;
            }
        }
        return true;
    }

    /** Marks a release as a double tap when it follows the previous one within 300 ms. */
    private static boolean onDoubleTapTouch(TapGestureState state, MotionEvent event) {
        if (event.getAction() == 1) {
            long elapsed = System.currentTimeMillis() - state.lastTapTime;
            // Outside 0..300 ms since the last release, or when the clock went back, doubleTap is
            // cleared before handleTap runs; within that window the value left true by the
            // previous release stays. Example: releases at 1000 and 1250 ms mean the second one
            // sees doubleTap as true.
            if (!(elapsed >= 0L && elapsed <= 300L)) {
                state.doubleTap = false;
            }
            state.handleTap();
            // Set after handleTap so the next release reads it as a possible double tap, unless
            // too much time has passed.
            state.doubleTap = true;
            state.lastTapTime = System.currentTimeMillis();
        }
        // Returning false leaves each event to the view's own handling.
        return false;
    }
}
