/*
 * Four phases of a show or hide transition, two moving and two at rest.
 */
package app.search.ui;

public enum TransitionState {
    HIDING,
    HIDDEN,
    SHOWING,
    SHOWN
}
