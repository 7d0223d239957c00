/*
 * Shows the app's share dialog and runs the sharing that its buttons start.
 * showShareDialogIfNeeded decides when to show it, using a stored flag and a call counter;
 * showShareDialog inflates the view and wires the Google+, Facebook and cancel listeners. On the
 * Facebook path the activity is stored in a static field, and the session callback then calls
 * shareViaFacebook. The static dialog and view are shared by all these classes, so only one share
 * dialog is tracked at a time.
 */
package com.soltemex.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.soltemex.ui.util.LifecycleHelperProvider;
import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.WebDialog;
import com.lanbebex.utils.ui.BasicApplication;
import com.tmestudios.timmy.R;

/**
 * Helper class showing the dialog for sharing the app on Facebook and Google+.
 */
public class ShareDialogHelper {
    /**
     * Kept after dismissal, so showSpinner and dismissShareDialog can still reach the spinner of
     * the last inflated view.
     */
    private static View dialogView;
    private static Dialog dialog;
    /**
     * Set by the Facebook click listener before login and read later by shareViaFacebook.
     * shareViaFacebook clears it, so a later session callback without a new click shares nothing.
     */
    static Activity activity;
    static Session.StatusCallback sessionCallback = new SessionStatusListener();

    /**
     * Marks the share dialog as no longer needed.
     */
    public static void resetNeedToShow() {
        // Once this is false, showShareDialogIfNeeded never shows the dialog again, though its
        // counter keeps rising.
        ApiClient.putBoolean("NEED_TO_SHOW", false);
    }

    /**
     * Shows the share dialog on every third call while it is still needed.
     */
    public static void showShareDialogIfNeeded(final Activity activity) {
        final boolean needToShowDialog = ApiClient.getBoolean("NEED_TO_SHOW", true);
        int needToShowCounter = ApiClient.getInt("NEED_TO_SHOW_COUNTER", 0);
        // A counter of 0 shows the dialog, 1 and 2 skip it, and 3 shows it again, so it appears on
        // calls one, four, seven and so on. The counter is read before it is incremented, and it
        // is incremented even when the flag is false.
        if (needToShowDialog && (needToShowCounter % 3 == 0)) {
            showShareDialog(activity);
        }
        needToShowCounter++;
        ApiClient.putInt("NEED_TO_SHOW_COUNTER", needToShowCounter);
    }

    /**
     * Shows the Facebook web feed dialog for sharing the given link.
     */
    private static void showFeedDialog(final Activity activity, final String appUrl) {
        final Bundle params = new Bundle();
        params.putString("name", activity.getString(R.string.share_subject_fb));
        params.putString("description", activity.getString(R.string.share_text_fb));
        params.putString("caption", activity.getString(R.string.share_caption_fb));
        params.putString("link", appUrl);
        final WebDialog.FeedDialogBuilder feedDialogBuilder = new WebDialog.FeedDialogBuilder(activity,
                Session.getActiveSession(), params);
        // The listener resets the show flag only when a post id comes back.
        feedDialogBuilder.setOnCompleteListener(new FeedDialogCompleteListener());
        feedDialogBuilder.build().show();
    }

    /**
     * Dismisses the share dialog
     */
    public static void dismissShareDialog() {
        if (dialogView != null) {
            // Hides the spinner that a share click may have left visible.
            final View spinnerLayout = dialogView.findViewById(R.id.spinner_rl);
            spinnerLayout.setVisibility(View.INVISIBLE);
        }
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (final Exception e) {
                // dismiss failures are ignored
            }
        }
        // Cleared even when the dialog was not showing or dismiss threw, so only a new
        // showShareDialog gives this method a dialog to close again.
        dialog = null;
    }

    /**
     * Shows the share dialog.
     */
    public static void showShareDialog(final Activity activity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final LayoutInflater inflater = activity.getLayoutInflater();
        dialogView = inflater.inflate(R.layout.sharedialog_layout, null);
        builder.setView(dialogView);
        dialog = builder.create();
        // The store link is built from the application context's package name; shareViaFacebook
        // rebuilds the same string.
        final String appUrl = "https://play.google.com/store/apps/details?id=" + BasicApplication.getContext().getPackageName();
        final Uri uri = Uri.parse(appUrl);
        final ImageButton googlePlusButton = (ImageButton) dialogView.findViewById(R.id.btn_google_plus);
        googlePlusButton.setOnClickListener(new GooglePlusClickListener(activity, uri));
        final ImageButton facebookButton = (ImageButton) dialogView.findViewById(R.id.btn_facebook);
        facebookButton.setOnClickListener(new FacebookClickListener(activity));
        final TextView cancel = (TextView) dialogView.findViewById(R.id.btn_nothanks);
        cancel.setOnClickListener(new CancelClickListener());
        // The dialog is built and wired before this check, but it is shown only for an activity
        // that is not finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog.show();
    }

    /**
     * Runs only when the session callback finds the activity set. If the native share dialog can
     * be presented, its pending call is handed to the activity's UiLifecycleHelper for tracking;
     * if not, the web feed dialog is used.
     */
    static void shareViaFacebook() {
        final String appUrl = "https://play.google.com/store/apps/details?id=" + BasicApplication.getContext().getPackageName();
        if (FacebookDialog.canPresentShareDialog(BasicApplication.getContext(), FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
            final FacebookDialog facebookDialog = new FacebookDialog.ShareDialogBuilder(activity)
                .setName(activity.getString(R.string.share_subject_fb))
                .setDescription(activity.getString(R.string.share_text_fb))
                .setCaption(activity.getString(R.string.share_caption_fb))
                .setLink(appUrl)
                .build();
            // The stored activity must implement LifecycleHelperProvider, or this cast throws
            // ClassCastException.
            final LifecycleHelperProvider activityWrapper = (LifecycleHelperProvider) activity;
            final UiLifecycleHelper helper = activityWrapper.getLifecycleHelper();
            helper.trackPendingDialogCall(facebookDialog.present());

        } else {
            showFeedDialog(activity, appUrl);
        }
        activity = null;
    }

    static void showSpinner() {
        // Does nothing before the first showShareDialog, because no view has been inflated yet.
        if (dialogView != null) {
            final View spinnerLayout = dialogView.findViewById(R.id.spinner_rl);
            spinnerLayout.setVisibility(View.VISIBLE);
        }
    }
}
