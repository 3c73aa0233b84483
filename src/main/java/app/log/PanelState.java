/*
 * Four-valued enum; ordinals follow declaration order, None 0 through Expanded 3.
 */
package app.log;

public enum PanelState {
	None, Show, Hide, Expanded;

	private PanelState() {
	}
}
