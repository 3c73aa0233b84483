// Stand-in for the private members of OkHttp's TaskLogger and TaskRunner (okhttp3.internal.concurrent) that the
// TaskRunner runnable merged into TaskRunnable (17) calls: log and formatDuration hand on to TaskLoggerKt, runTask
// reaches TaskRunner's private runTask.
package app.tasklog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import okhttp3.internal.concurrent.Task;
import okhttp3.internal.concurrent.TaskLoggerKt;
import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.concurrent.TaskRunner;

public final class TaskLog {
    public static void log(Task task, TaskQueue queue, String message) {
        TaskLoggerKt.taskLog(task, queue, () -> message);
    }

    public static String formatDuration(long nanos) {
        return TaskLoggerKt.formatDuration(nanos);
    }

    /** Runs the task and settles its queue, as the runner's own runnable does; the task's error is thrown on. */
    public static void runTask(TaskRunner runner, Task task) {
        try {
            Method runTask = TaskRunner.class.getDeclaredMethod("runTask", Task.class);
            runTask.setAccessible(true);
            runTask.invoke(runner, task);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            // A checked exception thrown by the Kotlin task reaches the caller wrapped in a
            // RuntimeException here, not as itself as a direct call would give.
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
