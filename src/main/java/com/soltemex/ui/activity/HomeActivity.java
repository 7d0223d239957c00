/*
 * Hosts HomeFragment and forwards lifecycle, saved-state and activity-result calls to the Facebook
 * UiLifecycleHelper created in onCreate. A share dialog result (request code 0) is handled first.
 * The exiting flag is set by a back press and cleared on create or state save. If it is still set
 * in onDestroy, the whole process ends.
 */
package com.soltemex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.soltemex.ui.fragment.HomeFragment;
import com.soltemex.ui.util.LifecycleHelperProvider;
import com.soltemex.util.ShareDialogHelper;
import com.facebook.LoggingBehavior;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.Settings;
import com.facebook.UiLifecycleHelper;
import com.lanbebex.utils.misc.UiUtils;
import com.tmestudios.timmy.R;

/**
 * An activity that holds the home fragment.
 */
public class HomeActivity extends TmeActivity implements LifecycleHelperProvider {
    /**
     * Created in onCreate; getLifecycleHelper returns null before that.
     */
    private UiLifecycleHelper     lifecycleHelper;
    /**
     * Passed to the lifecycle helper, which reports session state changes through it.
     */
    private Session.StatusCallback sessionCallback = new SessionStatusCallback(this);
    /**
     * Set when the user leaves with the back button; the process exits on destroy
     */
    private boolean                exiting;

    /**
     * Handles the session status callback
     *
     * @param session   a facebook session instance
     * @param sessState the state inside the facebook session instance
     * @param exception any exception that might have been raised
     */
    void onSessionStateChange(Session session, SessionState sessState, Exception exception) {
        if (sessState.isOpened()) {}
        else if (sessState.isClosed()) {}
    }

    /**
     * Get screen name resource id
     *
     * @return screen name resource id
     */
    @Override
    public int getScreenNameResId() {
        return R.string.gaScreenviewHomeScreen;
    }

    @Override
    public UiLifecycleHelper getLifecycleHelper() {
        return lifecycleHelper;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the share dialog. RESULT_OK resets its need-to-show flag, and the
        // dialog is dismissed on any result.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                ShareDialogHelper.resetNeedToShow();
            }
            ShareDialogHelper.dismissShareDialog();
        }

        // Every result, including code 0, is also passed to the Facebook helper.
        lifecycleHelper.onActivityResult(requestCode, resultCode, data, new FacebookDialogCallback(this));
    }

    @Override
    public void onBackPressed() {
        // Set before super, so the flag is in place when the finishing activity reaches onDestroy.
        exiting = true;
        super.onBackPressed();
    }

    @Override 
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        // Adds access tokens to the Facebook SDK's logging output.
        Settings.addLoggingBehavior(LoggingBehavior.INCLUDE_ACCESS_TOKENS);

        lifecycleHelper = new UiLifecycleHelper(this, sessionCallback);
        lifecycleHelper.onCreate(b);

        // A non-null bundle means re-creation, when the fragment manager restores the fragment
        // itself. Adding it again would stack a second copy.
        if (b == null) {
            Fragment theFragment = new HomeFragment();
            // The fragment's arguments are built from the launching intent, such as the one
            // DelegateActivity sends with PROPAGATE_FILTER.
            theFragment.setArguments(UiUtils.intentToFragmentArguments(getIntent()));

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            transaction.add(android.R.id.content, theFragment);
            transaction.commit();
        }
        exiting = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleHelper.onDestroy();
        if (exiting) {
            // After a back press the whole process is ended.
            System.exit(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Session session = Session.getActiveSession();
        // On resume, the handler runs again only for sessions that are opened or closed.
        if (session != null && (session.isOpened() || session.isClosed())) {
            onSessionStateChange(session, session.getState(), null);
        }
        lifecycleHelper.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        lifecycleHelper.onSaveInstanceState(state);
        // If state is saved after a back press, exiting is cleared so the later onDestroy does not
        // end the process.
        exiting = false;
    }
}
