// Stand-in for an unidentified stream library's internal client (TaskRunnable 25, 26).
package app.stream;

import app.frames.Frame;

public class StreamClient {
    public final State state = new State();

    public static void dispatch(StreamReader reader, StreamListener listener, Frame frame) {
    }

    public void release(int streamId) {
    }

    public static class State {
        public StreamReader reader;
    }
}
