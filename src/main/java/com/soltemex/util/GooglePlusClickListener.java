/*
 * Opens a Google+ share of the app's store link with the share text, and shows the dialog's
 * spinner while the share activity starts.
 */
package com.soltemex.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.soltemex.ui.util.ToastUtils;
import com.tmestudios.timmy.R;

final class GooglePlusClickListener implements View.OnClickListener {
    final Activity activity;
    final Uri uri;

    GooglePlusClickListener(Activity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void onClick(final View v) {
        // Any failure while building or starting the share intent shows the no_google_plus message
        // and closes the share dialog, which also hides the spinner.
        try {
            ShareDialogHelper.showSpinner();
            final Intent shareIntent = new com.google.android.gms.plus.PlusShare.Builder(activity).setType("text/plain")
                .setText(activity.getString(R.string.share_text_fb)).setContentUrl(uri).getIntent();
            activity.startActivityForResult(shareIntent, 0);
        } catch (final Exception e) {
            ToastUtils.showLongToast(activity.getString(R.string.no_google_plus));
            ShareDialogHelper.dismissShareDialog();
        }
    }
}
