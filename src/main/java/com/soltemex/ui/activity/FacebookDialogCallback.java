package com.soltemex.ui.activity;

import android.os.Bundle;

import com.soltemex.util.ShareDialogHelper;
import com.facebook.widget.FacebookDialog;

/**
 * Closes the share dialog after the native Facebook share dialog returns; a completed share also
 * marks it as no longer needed.
 */
final class FacebookDialogCallback implements FacebookDialog.Callback {
    /**
     * The activity is not kept; both callbacks only call ShareDialogHelper's static methods.
     */
    FacebookDialogCallback(HomeActivity activity) {
    }

    @Override
    public void onComplete(final FacebookDialog.PendingCall pendingCall, final Bundle data) {
        ShareDialogHelper.resetNeedToShow();
        ShareDialogHelper.dismissShareDialog();
    }

    @Override
    public void onError(final FacebookDialog.PendingCall pendingCall, final Exception error, final Bundle data) {
        // Unlike onComplete, this leaves the need-to-show state as it was.
        ShareDialogHelper.dismissShareDialog();
    }
}
