/*
 * Handles a click for ConnectionActivity by saving a boolean preference keyed from a
 * MembershipRowViews, then starting a connection.
 */
package com.bravora.master;

import android.view.View;

import app.mapping.MembershipRowViews;

public final class ConnectionClickListener implements View.OnClickListener {
    public final ConnectionActivity activity;
    public final MembershipRowViews keyHolder;

    public ConnectionClickListener(ConnectionActivity connectionActivity, MembershipRowViews membershipRowViews) {
        this.activity = connectionActivity;
        this.keyHolder = membershipRowViews;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The subtitle is used as the preference key and set to true with apply, which writes
        // asynchronously, before connect runs with the currently selected method.
        this.activity.prefsEditor.putBoolean(this.keyHolder.subtitle, true);
        this.activity.prefsEditor.apply();
        ConnectionActivity connectionActivity = this.activity;
        connectionActivity.connect(connectionActivity.getSelectedMethod());
    }
}
