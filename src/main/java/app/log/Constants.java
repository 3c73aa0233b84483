/*
 * Holds one int constant, zero; the private constructor blocks outside instantiation.
 */
package app.log;

public class Constants {

    public static final int ZERO = 0;

    static {
        new Constants();
    }

    private Constants() {
    }

}
