// Stand-in for Play services measurement's internal package watcher (com.google.android.gms.internal.measurement), written from this app's calls.
package com.google.android.gms.internal.measurement;

/** Watches the Play services package; its listener hears when the package changes. */
public class GmsPackageWatcher {
    /** Run when the Play services package changes; null when no one listens. */
    public Runnable listener;
}
