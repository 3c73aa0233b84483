/*
 * Accumulating hash steps for int and boolean fields, each adding the value's hash to acc and then
 * multiplying.
 */
package s0;

/** Hash helpers that the compiler outlined from the app's own code. */
public final class a_2 {
    private a_2() {
    }

    public static int e(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }

    public static int f(int acc, int multiplier, boolean value) {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so acc 0, multiplier 31 and
        // true give 38161.
        return (acc + Boolean.hashCode(value)) * multiplier;
    }
}
