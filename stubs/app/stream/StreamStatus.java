// Stand-in for an unidentified stream library's status type (TaskRunnable 26).
package app.stream;

public class StreamStatus {
}
