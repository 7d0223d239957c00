/*
 * Cancel-button handler: closes the share dialog and leaves its show-again flag unchanged.
 */
package com.soltemex.util;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    @Override
    public void onClick(final View v) {
        ShareDialogHelper.dismissShareDialog();
    }
}
