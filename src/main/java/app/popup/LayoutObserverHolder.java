/*
 * Keeps the observer and the listener as a pair, so removal goes to the observer that received the
 * listener.
 */
package app.popup;

import android.view.ViewTreeObserver;

/** A popup's tree observer and the layout listener it registered there (removed on detach). */
public class LayoutObserverHolder {
    public ViewTreeObserver observer;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
}
