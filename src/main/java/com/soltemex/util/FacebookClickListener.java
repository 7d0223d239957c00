/*
 * Starts a Facebook share from the share dialog. It shows the dialog's spinner, stores the
 * activity in ShareDialogHelper, and then opens the active session with ShareDialogHelper's
 * session callback, which does the share once the session is open.
 */
package com.soltemex.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.view.View;

import com.facebook.Session;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class FacebookClickListener implements View.OnClickListener {
    final Activity activity;

    FacebookClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        ShareDialogHelper.showSpinner();
        try {
            final PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                final MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
            }
        } catch (final PackageManager.NameNotFoundException ignore) {
            //do nothing
        } catch (final NoSuchAlgorithmException ignore) {
            //do nothing
        }
        // Must be set before the session is opened, because the session callback shares only while
        // this field is non-null.
        ShareDialogHelper.activity = activity;
        final Session session = Session.getActiveSession();
        // A session that is neither opened nor closed is opened for read on the same object; in
        // every other state a new active session is opened with the login UI allowed.
        if (!session.isOpened() && !session.isClosed()) {
            final Session.OpenRequest request = new Session.OpenRequest(activity).setCallback(ShareDialogHelper.sessionCallback);
            session.openForRead(request);
        } else {
            Session.openActiveSession(activity, true, ShareDialogHelper.sessionCallback);
        }
    }
}
