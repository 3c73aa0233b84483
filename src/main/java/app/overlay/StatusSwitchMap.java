/*
 * Switch table for TouchAction. Only Hide maps to case 1; every other status stays 0 and takes the
 * default branch.
 */
package app.overlay;

import app.log.TouchAction;

public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$app$log$TouchAction;

    static {
        int[] iArr = new int[TouchAction.values().length];
        try {
            iArr[TouchAction.Hide.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$log$TouchAction = iArr;
    }
}
