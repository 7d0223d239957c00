/*
 * Retry button handler: reports action 10 to the listener, then closes the dialog.
 */
package com.soltemex.ui.util;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {
    final DialogActionListener listener;

    RetryClickListener(DialogActionListener listener) {
        this.listener = listener;
    }

    public void onClick(DialogInterface dialog, int id) {
        this.listener.chosedAction(10);
        dialog.dismiss();
    }
}
