// Stand-in for OkHttp's internal TaskQueue: the runner it belongs to.
package app.taskrunner;

public class TaskQueue {
    public TaskRunner runner;
}
