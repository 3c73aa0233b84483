package app.observer;

/**
 * Every LifecycleMonitor callback has an empty body, so all events are ignored.
 */
public final class NoOpObserver implements LifecycleMonitor {
    @Override
    public final void onCreate() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResume() {
    }
}
