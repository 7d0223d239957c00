/*
 * Settings button handler: reports action 11, opens the system settings screen, then closes the
 * dialog.
 */
package com.soltemex.ui.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class SettingsClickListener implements DialogInterface.OnClickListener {
    final DialogActionListener listener;
    final Activity activity;

    SettingsClickListener(DialogActionListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
        this.listener.chosedAction(11);
        // The action string is the standard one for opening the device's main settings screen.
        this.activity.startActivity(new Intent("android.settings.SETTINGS"));
        dialog.dismiss();
    }
}
