/*
 * Pairs each thumb with the track at the same list index and decides when every thumb has reached
 * the far end of its track. The constructor builds an enlarged hit rectangle for each track index.
 * `recordMove` stores a one-to-one pairing of indices in two maps, with a timestamp.
 * `notifyIfSettled` tests each thumb with `isThumbSettled` and calls `onComplete` once all pass.
 * `reset` moves the thumbs back to the start of their tracks and clears the pairings. `thumbs`
 * must be no longer than `tracks`, or the index lookups throw.
 */
package ui.slider;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Rect;
import android.view.View;

import com.bravora.master.HybridModeLambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

public final class ThumbAlignmentController {
    public final View hostView;
    public final ArrayList tracks;
    public final ArrayList thumbs;
    public final boolean vertical;
    public final HybridModeLambda onComplete;
    /**
     * `pairedTo` and `pairedFrom` are inverse maps (source index to target index, and target to
     * source) that `recordMove` keeps in step.
     */
    public final LinkedHashMap pairedTo;
    public final LinkedHashMap moveTimes;
    public final LinkedHashMap pairedFrom;
    public final LinkedHashMap hitRects;
    public long lastUpdateTime;
    public final long timeoutMs;
    public boolean running;

    public ThumbAlignmentController(View hostView, ArrayList tracks, ArrayList thumbs, boolean vertical, HybridModeLambda onComplete) {
        Intrinsics.checkNotNullParameter(hostView, "hostView");
        Intrinsics.checkNotNullParameter(tracks, "tracks");
        Intrinsics.checkNotNullParameter(thumbs, "thumbs");
        this.hostView = hostView;
        this.tracks = tracks;
        this.thumbs = thumbs;
        this.vertical = vertical;
        this.onComplete = onComplete;
        this.pairedTo = new LinkedHashMap();
        this.moveTimes = new LinkedHashMap();
        this.pairedFrom = new LinkedHashMap();
        this.hitRects = new LinkedHashMap();
        this.timeoutMs = 1000L;
        this.hitRects.clear();
        if (!this.tracks.isEmpty()) {
            int i = 0;
            for (Object obj : this.tracks) {
                int nextIndex = i + 1;
                View track = (View) obj;
                int width = track.getWidth();
                // Before a view is measured its width is 0, so this falls back to the width in its
                // layout params.
                if (width <= 0) {
                    width = track.getLayoutParams().width;
                }
                int height = track.getHeight();
                if (height <= 0) {
                    height = track.getLayoutParams().height;
                }
                // Hit area is 1.5 times the track size, centred on the track.
                float x = track.getX() + (((float) width) / 2.0f);
                float y = track.getY() + (((float) height) / 2.0f);
                float scaledWidth = ((float) width) * 1.5f;
                float divisor = 2;
                // Example: a track at x=100, y=0, 40 wide and 200 high has its centre at
                // (120,100). The scaled size is 60×300, which gives Rect(90,-50,150,250). The
                // rectangle is stored under the track's list index.
                Rect rect = new Rect((int) (x - (scaledWidth / divisor)), (int) (y - ((((float) height) * 1.5f) / divisor)), (int) (x + (scaledWidth / divisor)), (int) (y + ((((float) height) * 1.5f) / divisor)));
                this.hitRects.put(Integer.valueOf(i), rect);
                i = nextIndex;
            }
        }
    }

    public final void recordMove(int fromIndex, int toIndex, long timeMillis) {
        // A target index that already has a source is ignored, so each target is paired at most
        // once. A source can be paired again: `pairedTo` and `moveTimes` are overwritten, but its
        // earlier target keeps its entry in `pairedFrom`.
        if (this.pairedFrom.containsKey(Integer.valueOf(toIndex))) {
            return;
        }
        this.pairedTo.put(Integer.valueOf(fromIndex), Integer.valueOf(toIndex));
        this.pairedFrom.put(Integer.valueOf(toIndex), Integer.valueOf(fromIndex));
        this.moveTimes.put(Integer.valueOf(fromIndex), Long.valueOf(timeMillis));
    }

    public final void notifyIfSettled() {
        Collection thumbs = this.thumbs;
        Intrinsics.checkNotNullParameter(thumbs, "<this>");
        // With no thumbs the range is 0..-1 and empty. Either branch then reaches `onComplete`, so
        // an empty list counts as settled.
        kotlin.ranges.IntProgression indices = new kotlin.ranges.IntRange(0, thumbs.size() - 1);
        if ((indices instanceof Collection) && ((Collection) indices).isEmpty()) {
            this.onComplete.invoke();
        } else {
            kotlin.collections.IntIterator it = indices.iterator();
            while (it.hasNext()) {
                // Returns at the first unsettled thumb, so `onComplete` runs only when every index
                // passes.
                if (!isThumbSettled(it.nextInt())) {
                    return;
                }
            }
            this.onComplete.invoke();
        }
    }

    public final boolean isThumbSettled(int i) {
        View thumb = (View) this.thumbs.get(i);
        View track = (View) this.tracks.get(i);
        // The tolerance is 24 dp turned into pixels. With density 2.0 it is 48 px.
        float tolerance = track.getResources().getDisplayMetrics().density * 24.0f;
        if (this.vertical) {
            int width = track.getWidth();
            if (width <= 0) {
                width = track.getLayoutParams().width;
            }
            // When `vertical` is true the X axis is tested. Example: track x=0, width 300, thumb
            // width 50, tolerance 48 gives a threshold of 0+300-50-48 = 202, so a thumb at x=202
            // or beyond passes.
            if (!(thumb.getX() >= ((track.getX() + ((float) width)) - ((float) thumb.getWidth())) - tolerance)) {
                return false;
            }
        } else {
            int height = track.getHeight();
            if (height <= 0) {
                height = track.getLayoutParams().height;
            }
            if (!(thumb.getY() >= ((track.getY() + ((float) height)) - ((float) thumb.getHeight())) - tolerance)) {
                return false;
            }
        }
        return true;
    }

    public final void reset() {
        int i = 0;
        for (Object obj : this.thumbs) {
            int nextIndex = i + 1;
            // An index overflow guard: `i` can only be negative after int overflow.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            View thumb = (View) obj;
            // Each thumb goes back to its track's start on the same axis that `isThumbSettled`
            // tests, so after `reset` no thumb counts as settled unless the track is within the
            // tolerance length.
            if (this.vertical) {
                thumb.setX(((View) this.tracks.get(i)).getX());
            } else {
                thumb.setY(((View) this.tracks.get(i)).getY());
            }
            i = nextIndex;
        }
        this.pairedTo.clear();
        this.moveTimes.clear();
        this.pairedFrom.clear();
        // Restarts the timing reference and clears `running`, after the pairing maps are emptied.
        this.lastUpdateTime = System.currentTimeMillis();
        this.running = false;
    }
}
