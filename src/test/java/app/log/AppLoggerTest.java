/*
 * Checks that AppLogger writes every level to logcat under the single tag "l6tap", with verbose()
 * sent at DEBUG and error() carrying its throwable. Robolectric's ShadowLog records each call so
 * the test can read back the level, message and throwable of each line.
 */
package app.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Logging: everything goes to logcat under tag "l6tap", verbose() at DEBUG. (The file copy
 * needs a fixed path on the device's shared storage and is not exercised here.)
 */
@RunWith(RobolectricTestRunner.class)
public class AppLoggerTest {

    @Test
    public void logsUnderOneTagAtTheirLevels() {
        // Empties the recorded log first so lines from earlier tests in this process are not
        // counted.
        ShadowLog.clear();
        IllegalStateException failure = new IllegalStateException("boom");
        AppLogger.verbose("v");
        AppLogger.info("i");
        AppLogger.warn("w");
        AppLogger.error("e", failure);
        // Only this test's lines (other tests' background threads may log under the same tag).
        List<ShadowLog.LogItem> items = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("l6tap")) {
            // Keeps only one-character messages that occur in "viwe", which are exactly this
            // test's "v", "i", "w" and "e". The length check also drops an empty message, because
            // contains("") would otherwise match it.
            if (item.msg.length() == 1 && "viwe".contains(item.msg)) {
                items.add(item);
            }
        }
        assertEquals(4, items.size());
        // The first kept item is verbose(), which is expected at DEBUG and not at VERBOSE.
        assertEquals(Log.DEBUG, items.get(0).type);
        assertEquals("v", items.get(0).msg);
        assertEquals(Log.INFO, items.get(1).type);
        assertEquals(Log.WARN, items.get(2).type);
        assertEquals(Log.ERROR, items.get(3).type);
        assertEquals("e", items.get(3).msg);
        assertSame(failure, items.get(3).throwable);
    }
}
