// Stand-in for an unidentified stream library's frame type (TaskRunnable 25).
package app.frames;

public class Frame {
}
