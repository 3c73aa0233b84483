/*
 * A getter and setter pair that each screen implements to keep its own shown flag.
 */
package com.bravora.master;

/** Whether a screen has shown its multi-window warning (cleared again by its OK button). */
public interface MultiWindowState {
    boolean getMultiWindowDialogShown();

    void setMultiWindowDialogShown(boolean shown);
}
