/*
 * Receives the create, start and resume lifecycle callbacks.
 */
package app.observer;

public interface Observer {
    void onCreate();

    void onStart();

    void onResume();
}
