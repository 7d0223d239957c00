package com.soltemex.ui.activity;

import com.facebook.Session;
import com.facebook.SessionState;

/**
 * Hands Facebook session changes to the home activity.
 */
final class SessionStatusCallback implements Session.StatusCallback {
    final HomeActivity activity;

    SessionStatusCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(final Session session, final SessionState state, final Exception exception) {
        // Every session change, errors included, is passed on unchanged; the activity decides what
        // it means.
        activity.onSessionStateChange(session, state, exception);
    }
}
