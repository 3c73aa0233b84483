package app.ads;

/** Told by AdManager.showAdIfAvailable that no ad can be shown now (the caller goes on). */
public interface StateObserver {
    void onAdUnavailable();
}
