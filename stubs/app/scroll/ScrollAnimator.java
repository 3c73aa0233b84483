// Stand-in for the private ClampedScroller of AndroidX AutoScrollHelper: its timing fields and ramp value.
package app.scroll;

public class ScrollAnimator {
    public long startTime = Long.MIN_VALUE;
    public long stopTime = -1;
    public long lastDeltaTime;
    public float stopValue;
    public int rampDownDuration;
    public float targetVelocity;

    public float valueAt(long currentTime) {
        return 0f;
    }
}
