// Stand-in for an unidentified stream library's internal reader loop (TaskRunnable 27).
package app.stream;

public final class StreamSupport {
    public static void process(Object source) {
    }
}
