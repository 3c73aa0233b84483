// Stand-in for the internals of OkHttp's TaskRunner that its runnable (TaskRunnable 17) uses.
package app.taskrunner;

import java.util.logging.Logger;

import app.valueholder.ValueHolder;

public class TaskRunner {
    public static final Logger logger = Logger.getLogger(TaskRunner.class.getName());
    public final ValueHolder backend = new ValueHolder();

    public QueuedTask awaitNextTask() {
        return null;
    }

    public static void runTask(TaskRunner runner, QueuedTask task) {
    }
}
