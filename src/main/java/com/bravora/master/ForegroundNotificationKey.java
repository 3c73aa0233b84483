package com.bravora.master;

import com.google.android.gms.internal.measurement.e2_2;

import kotlin.jvm.internal.Intrinsics;

public final class ForegroundNotificationKey {
    public final String title;
    public final String text;
    public final String exitAction;
    public final String restartAction;

    public ForegroundNotificationKey(String str, String str2, String str3, String str4) {
        this.title = str;
        this.text = str2;
        this.exitAction = str3;
        this.restartAction = str4;
    }

    @Override
    public final int hashCode() {
        return this.restartAction.hashCode() + e2_2.b(e2_2.b(this.title.hashCode() * 31, 31, this.text), 31, this.exitAction);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForegroundNotificationKey)) {
            return false;
        }
        ForegroundNotificationKey foregroundNotificationKey = (ForegroundNotificationKey) obj;
        if (!Intrinsics.areEqual(this.title, foregroundNotificationKey.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, foregroundNotificationKey.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.exitAction, foregroundNotificationKey.exitAction)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.restartAction, foregroundNotificationKey.restartAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "ForegroundNotificationKey(title=" + this.title + ", text=" + this.text + ", exitAction=" + this.exitAction + ", restartAction=" + this.restartAction + ")";
    }
}
