/*
 * Callback that receives the numeric action a user picked in a dialog.
 */
package com.soltemex.ui.util;

public interface DialogActionListener {
    void chosedAction(int action);
}
