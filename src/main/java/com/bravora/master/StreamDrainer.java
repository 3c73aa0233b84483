/*
 * A Runnable whose kind picks the job and whose target carries the one object that job needs.
 * target is cast to a different type for each kind, so pairing a kind with the wrong target fails
 * with ClassCastException. Kinds 5 and 11 touch views and belong on the UI thread, while 9 and 10
 * block until their stream or process ends and belong on a background thread. Unknown kinds do
 * nothing.
 */
package com.bravora.master;

import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.log.AppLogger;
import app.permission.PermissionManager;
import kotlin.jvm.functions.Function0;

/**
 * One Runnable for several small jobs, chosen by kind: 5 lays out a dropdown list once its rows
 * were added and scrolls it into view, 9 reads an InputStream to its end (the
 * error output of a shell process, logged line by line), 10 waits for a Process to exit, 11
 * lays out a view again once its rows changed, 14 runs the heavy SDK stage of L6App after the
 * first frame, 21 finishes the permission dialog once all it asked for is granted.
 */
public final class StreamDrainer implements Runnable {
    public final int kind;
    public final Object target;

    public StreamDrainer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5:
                View list = (View) this.target;
                list.requestLayout();
                // Walks up the parents to the first ScrollView and stops there; with no ScrollView
                // above it, only the layout request is made.
                for (ViewParent parent = list.getParent(); parent != null; parent = parent.getParent()) {
                    if (parent instanceof ScrollView) {
                        ((ScrollView) parent).smoothScrollTo(0, list.getTop());
                        return;
                    }
                }
                return;
            case 9:
                // try-with-resources closes the reader, and the stream with it, whether the end is
                // reached or reading fails.
                try (BufferedReader reader = new BufferedReader(new InputStreamReader((InputStream) this.target))) {
                    String line;
                    // readLine returns null only at end of stream, which comes when the process
                    // closes its error output.
                    while ((line = reader.readLine()) != null) {
                        AppLogger.verbose("stderr: " + line);
                    }
                } catch (Exception e) {
                    AppLogger.verbose("stream closed: " + e.getMessage());
                }
                return;
            case 10:
                try {
                    ((Process) this.target).waitFor();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that waitFor cleared, so code further up this
                    // thread can still see it.
                    Thread.currentThread().interrupt();
                }
                return;
            case 11:
                View view = (View) this.target;
                view.requestLayout();
                // invalidate after requestLayout makes the view redraw even when its size did not
                // change.
                view.invalidate();
                return;
            case 14:
                ((L6App) this.target).initializeSdkHeavy("first_frame");
                return;
            case 21:
                // Every permission the dialog asked for is granted: its follow-up runs and the
                // dialog closes (dismissing it clears the follow-up, so it is taken first).
                PermissionManager manager = (PermissionManager) this.target;
                Function0 followUp = (Function0) manager.onFinished;
                if (manager.dialog != null) {
                    manager.dialog.dismiss();
                }
                if (followUp != null) {
                    followUp.invoke();
                }
                return;
            default:
                return;
        }
    }
}
