// Stand-in for Play services measurement's internal logger (not served): its levels, each with the calls TaskRunnable makes.
package app.control;

import android.util.Log;

/** Log channels by level; each line goes to android.util.Log under the tag "FA". */
public class EventLog {
    public final Channel debugLog = new Channel(Log.DEBUG);
    public final Channel verboseLog = new Channel(Log.VERBOSE);
    public final Channel infoLog = new Channel(Log.INFO);
    public final Channel warningLog = new Channel(Log.WARN);
    public final Channel errorLog = new Channel(Log.ERROR);
    /** The debug channel under the name the service loggers use. */
    public final Channel debug = debugLog;

    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void logValue(Object value, String message) {
            log(message + ": " + value);
        }

        public void logValues(Object first, Object second, String message) {
            log(message + ": " + first + ", " + second);
        }
    }
}
