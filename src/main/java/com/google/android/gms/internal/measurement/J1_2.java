/*
 * Immutable holder of three untyped references whose meaning depends on the owner that built it.
 * As a StateObserver it also serves as the ad listener of an app row, where only c is read.
 */
package com.google.android.gms.internal.measurement;

import android.view.View;

import app.ads.StateObserver;
import app.log.AppLogger;
import app.mapping.ui.AppViewHolder;

import com.tortavio.base.model.AppValue;

/**
 * A holder of three references that several owners share (the fields a, b, c): the "start_app" ad
 * listener of an app row (a = the row, b = the clicked view, c = the app), the show/hide target of
 * the floating-button animations, and the owner that the background task reads its component from
 * (c).
 */
public final class J1_2 implements StateObserver {
    public final Object a;
    public final Object b;
    public final Object c;

    public J1_2(Object a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /** The ad listener of an app row: the row, the clicked view and the app to start. */
    public J1_2(AppViewHolder holder, View view, AppValue app) {
        this((Object) holder, (Object) view, (Object) app);
    }

    /**
     * No ad could be shown before the app starts. The click goes on to start the app itself, right
     * after asking for the ad, so nothing is started here.
     */
    @Override
    public void onAdUnavailable() {
        // c may hold anything, depending on the owner, so it is type-checked rather than cast. For
        // other owners the log line simply omits the package name.
        AppValue app = c instanceof AppValue ? (AppValue) c : null;
        AppLogger.verbose("start_app ad unavailable" + (app != null ? " for " + app.packageName : ""));
    }
}
