// Stand-in for an unidentified stream library's internal reader (TaskRunnable 25, 27).
package app.stream;

public class StreamReader {
    public Object source;
}
