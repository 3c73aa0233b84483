/*
 * Holds one process-wide static timestamp, which is zero until some code assigns it.
 */
package app.permission;

public abstract class SharedState {
	public static long timestamp;
}
