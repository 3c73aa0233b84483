/*
 * Hash steps that fold one int or boolean into an accumulator; hashWithInt(7, 10, 31) gives (10 +
 * 7) × 31 = 527.
 */
package util;

/** Hash helpers that the compiler outlined from the app's own code. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static int hashWithInt(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }

    public static int hashWithBoolean(int acc, int multiplier, boolean value) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }
}
