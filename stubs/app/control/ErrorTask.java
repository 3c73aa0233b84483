// Stand-in for an unidentified stream library's internal error task (TaskRunnable 26): an error and status for a listener.
package app.control;

public class ErrorTask {
    public Object client;
    public Object listener;
    public Object error;
    public Object status;
    public int streamId;
}
