// Stand-in for an unidentified stream library's listener (TaskRunnable 26).
package app.stream;

public interface StreamListener {
    void onError(Throwable error, boolean closed);

    void onStatus(StreamStatus status, boolean closed);
}
