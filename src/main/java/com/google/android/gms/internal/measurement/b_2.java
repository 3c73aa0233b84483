/*
 * Holds two untyped values and an int kind for a later callback. s() does not read kind; it casts
 * b to the apps screen and c to an app. Callers must therefore only invoke s() on a pair built
 * with those types, or the casts throw ClassCastException.
 */
package com.google.android.gms.internal.measurement;

import com.bravora.master.EditMappingAppsActivity;
import com.tortavio.base.model.AppValue;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

/**
 * A pair the app hands to a later callback (an R8-merged holder parked under this name): b and c
 * are the two values, kind says what s() does with them. The display listener of CoreService gets
 * (service, DisplayManager). Kind 3 is the fallback of the rewarded ad on the app list: b the
 * screen, c the app to add.
 */
public final class b_2 {
    public final Object b;
    public final int kind;
    public final Object c;

    public b_2(Object b, Object c) {
        // The two-argument form uses kind 0.
        this(b, 0, c);
    }

    public b_2(Object b, int kind, Object c) {
        this.b = b;
        this.kind = kind;
        this.c = c;
    }

    /** Kind 3: adds the app to the checked apps, saves them and opens the app's mapping. */
    public final void s() {
        EditMappingAppsActivity activity = (EditMappingAppsActivity) this.b;
        AppValue app = (AppValue) this.c;
        // plus returns a new list, so the field is replaced rather than changed in place. An app
        // already in the list is appended a second time.
        activity.checkedAppsList = CollectionsKt.plus((Collection) activity.checkedAppsList, app);
        EditMappingAppsActivity.openAppMapping(activity, app);
        EditMappingAppsActivity.saveCheckedApps(activity);
    }
}
