/*
 * Lookup table that maps each PanelState ordinal to a fixed case number (None 1, Show 2, Hide 3)
 * for use by switch statements over PanelState.
 */
package app.bridge2;

import app.log.PanelState;

public abstract class DialogHelper {
    public static final int[] $SwitchMap$app$log$DisplayState = new int[PanelState.values().length];

    static {
        // Each entry has its own guard, so a constant missing at run time leaves its slot at 0
        // instead of failing class initialisation.
        try {
            $SwitchMap$app$log$DisplayState[PanelState.None.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$log$DisplayState[PanelState.Show.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$log$DisplayState[PanelState.Hide.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
