/*
 * Holds one static helper that starts a StringBuilder with a followed by b, so the caller can
 * append more.
 */
package app.text;

/** A string helper that the compiler outlined from the app's own code. */
public final class StringUtil {
    private StringUtil() {
    }

    public static StringBuilder newBuilder(String a, String b) {
        return new StringBuilder(a).append(b);
    }
}
