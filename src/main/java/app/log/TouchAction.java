/*
 * Three-valued enum with ordinals Show 0, Hide 1, Tap 2.
 */
package app.log;

public enum TouchAction {
	Show, Hide, Tap;

	private TouchAction() {
	}
}
