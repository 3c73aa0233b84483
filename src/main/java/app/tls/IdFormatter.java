/*
 * Static formatting of ids and server times for display. The helpers keep no state.
 */
package app.tls;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Date;
import java.util.Locale;

/** Formats shown with cloud mappings and share codes. */
public final class IdFormatter {
    private IdFormatter() {
    }

    /** A cloud config id as shown, e.g. 123 becomes "#000123". */
    public static String formatId(int id) {
        // Locale.ROOT keeps ASCII digits in every device locale. Longer ids are not cut, so
        // 1234567 gives #1234567, and -5 gives #-00005.
        return String.format(Locale.ROOT, "#%06d", id);
    }

    public static String format(int id) {
        return formatId(id);
    }

    /** A server time in seconds as the device's short date and time. */
    public static String formatTime(Context context, long seconds) {
        // Date takes milliseconds, so the seconds are multiplied by 1000 in long arithmetic. For
        // example, 60 becomes 60000 ms after the epoch.
        Date date = new Date(seconds * 1000L);
        return DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date);
    }
}
