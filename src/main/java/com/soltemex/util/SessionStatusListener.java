package com.soltemex.util;

import com.facebook.Session;
import com.facebook.SessionState;

final class SessionStatusListener implements Session.StatusCallback {
    @Override
    public void call(final Session session, final SessionState state, final Exception exception) {
        // May be called more than once for a session that is opened. Only a call that follows a
        // click shares: shareViaFacebook uses the activity that the click listener stored, and
        // clears it.
        if (session.isOpened() && ShareDialogHelper.activity != null) {
            ShareDialogHelper.shareViaFacebook();
        }
        // The dialog also closes after a failed login. For other states, such as opening, it stays
        // up with its spinner.
        if (state == SessionState.OPENED || state == SessionState.CLOSED_LOGIN_FAILED) {
            ShareDialogHelper.dismissShareDialog();
        }
    }
}
