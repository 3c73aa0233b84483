/*
 * One step of a multiply-accumulate hash: value 5, acc 0 and multiplier 31 give 155.
 */
package s0;

/** A hash helper that the compiler outlined from the app's own code. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static int combineHash(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }
}
