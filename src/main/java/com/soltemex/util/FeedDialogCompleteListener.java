/*
 * Handles the result of the Facebook web feed dialog: only a completed post stops the share dialog
 * from being offered again, while a cancel or any other error just closes it.
 */
package com.soltemex.util;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

final class FeedDialogCompleteListener implements WebDialog.OnCompleteListener {
    @Override
    public void onComplete(final Bundle values, final FacebookException error) {
        if (error == null) {
            // a post id means the story was posted
            final String postId = values.getString("post_id");
            // With no error and no post id, the share dialog is left open.
            if (postId != null) {
                ShareDialogHelper.resetNeedToShow();
                ShareDialogHelper.dismissShareDialog();
            }
        } else if (error instanceof FacebookOperationCanceledException) {
            // cancelled by the user
            ShareDialogHelper.dismissShareDialog();
        } else {
            // any other error
            ShareDialogHelper.dismissShareDialog();
        }
    }
}
