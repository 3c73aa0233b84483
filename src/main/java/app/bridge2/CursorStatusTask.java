/*
 * Runnable that stores a cursor position and touch status on the MouseCursorManager singleton and
 * then redraws the cursor overlay from that stored snapshot. replayState is overwritten on every
 * run, but defaultState changes only for statuses other than Hide. Drawing depends on the
 * manager's hideOnReplay flag. A Hide status only updates a view that already exists. Other
 * statuses create the view when hideOnReplay is false and draw nothing when it is true.
 */
package app.bridge2;

import kotlin.jvm.internal.Intrinsics;

import app.log.TouchAction;
import app.overlay.CursorOverlay;
import app.overlay.CursorPosition;
import app.overlay.CursorSnapshot;
import app.overlay.MouseCursorManager;


public final class CursorStatusTask implements Runnable {

    public final int posX;
    public final int posY;
    public final TouchAction cursorStatus;

    public CursorStatusTask(int x, int y, TouchAction cursorStatus) {
        this.posX = x;
        this.posY = y;
        this.cursorStatus = cursorStatus;
    }

    @Override
    public final void run() {
        MouseCursorManager manager = MouseCursorManager.Companion.getInstance();
        int x = this.posX;
        int y = this.posY;
        TouchAction cursorStatus = this.cursorStatus;
        manager.getClass();
        Intrinsics.checkNotNullParameter(cursorStatus, "cursorStatus");
        manager.replayState = new CursorSnapshot(x, y, cursorStatus);
        // On a Hide call, defaultState stays at the last position where the cursor was shown.
        if (cursorStatus != TouchAction.Hide) {
            manager.defaultState = new CursorPosition(x, y);
        }
        CursorSnapshot cursorSnapshot = manager.replayState;
        if (cursorSnapshot != null) {
            if (manager.hideOnReplay) {
                if (cursorSnapshot.status == TouchAction.Hide) {
                    CursorOverlay cursorOverlay = manager.cursorView;
                    if (cursorOverlay != null) {
                        cursorOverlay.showCursor(cursorSnapshot.x, cursorSnapshot.y, cursorSnapshot.status);
                    }
                }
            } else if (cursorSnapshot.status == TouchAction.Hide) {
                CursorOverlay cursorOverlay2 = manager.cursorView;
                if (cursorOverlay2 != null) {
                    cursorOverlay2.showCursor(cursorSnapshot.x, cursorSnapshot.y, cursorSnapshot.status);
                }
            } else {
                // This is the only path that may create the overlay view. Because Hide never
                // creates it, a Hide before any view exists draws nothing.
                manager.getOrCreateCursorView(null).showCursor(cursorSnapshot.x, cursorSnapshot.y, cursorSnapshot.status);
            }
        }
    }
}
