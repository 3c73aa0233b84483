// Stand-in for OkHttp's internal Task: the queue it runs on.
package app.taskrunner;

public class QueuedTask {
    public TaskQueue queue;
}
