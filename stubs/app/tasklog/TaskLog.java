// Stand-in for OkHttp's internal TaskLogger: FINE lines about a task's runs.
package app.tasklog;

import java.util.logging.Level;

import app.taskrunner.QueuedTask;
import app.taskrunner.TaskQueue;
import app.taskrunner.TaskRunner;

public final class TaskLog {
    public static void log(QueuedTask task, TaskQueue queue, String message) {
        TaskRunner.logger.log(Level.FINE, queue + " " + message + ": " + task);
    }

    public static String formatDuration(long nanos) {
        return (nanos / 1000000L) + " ms";
    }
}
