/*
 * Keeps observers in a weak-keyed set, so registering does not keep them reachable, and replays
 * the current lifecycle state to each new observer.
 */
package app.observer;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class ObserverRegistry implements Observable {
    public boolean started;
    public final Set observers = Collections.newSetFromMap(new WeakHashMap());
    public boolean resumed;

    @Override
    public final void removeObserver(Observer observer) {
        this.observers.remove(observer);
    }

    @Override
    public final void addObserver(Observer observer) {
        this.observers.add(observer);
        // Only the most advanced state is sent: a resumed registry calls onResume alone, without
        // onCreate or onStart first.
        if (this.resumed) {
            observer.onResume();
        } else if (this.started) {
            observer.onStart();
        } else {
            observer.onCreate();
        }
    }
}
