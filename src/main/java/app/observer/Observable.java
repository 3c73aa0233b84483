/*
 * Registration point for lifecycle observers to be added or removed.
 */
package app.observer;

public interface Observable {
    void removeObserver(Observer observer);

    void addObserver(Observer observer);
}
