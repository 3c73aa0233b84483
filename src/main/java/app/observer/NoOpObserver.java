package app.observer;

import com.bumptech.glide.manager.ConnectivityMonitor;

/**
 * Every ConnectivityMonitor callback has an empty body, so all events are ignored.
 */
public final class NoOpObserver implements ConnectivityMonitor {
    @Override
    public final void onStop() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onDestroy() {
    }
}
