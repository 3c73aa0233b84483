/*
 * Runs once, after a delay, to rebuild ConnectionActivity's ordered row list and row visibility
 * for the chosen option, and then hands selection back to the activity. It writes into the
 * activity's shared lists (rowsInOrder from stepRows plus one option list, checked against
 * allRows), so it must run on the UI thread after those lists are filled.
 */
package com.bravora.master;

import android.view.View;
import android.widget.ProgressBar;

import java.util.ArrayList;

import app.mapping.MembershipRowViews;

/**
 * Runs shortly after ConnectionActivity is created, once its route (option 1 wireless, 2 or 3) is
 * settled: lines up the rows of that route after the common steps, hides the rows of the other
 * routes and the progress bar, and opens the first unfinished row.
 */
public final class ProgressDelayRunnable implements Runnable {
    public final ConnectionActivity activity;
    public final ProgressBar progressBar;
    public final int option;
    public final int kind;

    public ProgressDelayRunnable(ConnectionActivity activity, ProgressBar progressBar, int option, int kind) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.option = option;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ConnectionActivity activity = this.activity;
        // The delay can outlast the screen, so nothing is touched on an activity that is finishing
        // or destroyed.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Any option other than 1 or 2 falls through to the third list, so an unknown option shows
        // route 3.
        ArrayList routeRows = this.option == 1 ? activity.option1Rows : this.option == 2 ? activity.option2Rows : activity.option3Rows;
        // Clearing first means a second run does not duplicate rows, and step rows always come
        // before route rows.
        activity.rowsInOrder.clear();
        activity.rowsInOrder.addAll(activity.stepRows);
        activity.rowsInOrder.addAll(routeRows);
        for (Object item : activity.allRows) {
            MembershipRowViews row = (MembershipRowViews) item;
            int visibility = activity.rowsInOrder.contains(row) ? View.VISIBLE : View.GONE;
            row.topRow.setVisibility(visibility);
            // A hidden row also hides its bottom part; a row that stays shown keeps its bottom
            // part as it was.
            if (visibility == View.GONE) {
                row.bottomRow.setVisibility(View.GONE);
            }
        }
        this.progressBar.setVisibility(View.GONE);
        // selectRow runs last, so it sees the final order and visibility.
        activity.selectRow(activity.getCurrentRow());
    }
}
