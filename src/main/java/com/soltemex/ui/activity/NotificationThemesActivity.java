package com.soltemex.ui.activity;

import com.tmestudios.timmy.R;

/**
 * An activity opened from a notification.
 */
public class NotificationThemesActivity extends TmeActivity {

    /**
     * Overrides only the screen name; everything else comes from TmeActivity.
     */
    @Override
    public int getScreenNameResId() {
        return R.string.gaScreenviewNotificationThemes;
    }
}
