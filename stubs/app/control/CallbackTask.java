// Stand-in for an unidentified stream library's internal callback task (TaskRunnable 25): a frame for a listener.
package app.control;

public class CallbackTask {
    public Object client;
    public Object frame;
    public Object listener;
}
