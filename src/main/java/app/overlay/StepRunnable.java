/*
 * A two-value enum for the core floats' build state, either building or idle.
 */
package app.overlay;

/** The build state of the core floats (KeymapContainer.buildState). */
public enum StepRunnable {
    BUILDING,
    IDLE
}
