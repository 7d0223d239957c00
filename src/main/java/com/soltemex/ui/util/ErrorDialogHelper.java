/*
 * Shows a modal error dialog about the internet connection, with Retry and Settings buttons that
 * report actions 10 and 11 to the given listener.
 */
package com.soltemex.ui.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.tmestudios.timmy.R;

public class ErrorDialogHelper {
    public static void showConnectionError(Activity activity, DialogActionListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Not cancelable, so back or an outside tap cannot close it and the user must pick one of
        // the two buttons.
        builder.setMessage(R.string.internet_connection).setCancelable(false).setTitle(R.string.error_loading).setPositiveButton(R.string.retry, new RetryClickListener(listener)).setNegativeButton(R.string.settings, new SettingsClickListener(listener, activity));
        builder.create().show();
    }
}
