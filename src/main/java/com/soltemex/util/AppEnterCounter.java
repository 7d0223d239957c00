package com.soltemex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanbebex.utils.components.PlatformSpecificFactory;
import com.lanbebex.utils.ui.BasicApplication;

/**
 * Keeps track of the number of times the app was opened.
 */
public class AppEnterCounter {

    public static void incrementEnterCounter() {
        // The "prefs_utils" and "enter_app_counter" keys must stay the
        // same, or the stored count restarts from 0.
        final SharedPreferences prefs = BasicApplication.getContext().getSharedPreferences("prefs_utils", Context.MODE_PRIVATE);
        int counter = prefs.getInt("enter_app_counter", 0);
        counter++;
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("enter_app_counter", counter);
        // Saved through the platform-specific saver rather than commit() on this editor. Read,
        // increment and write are not atomic, so two calls at once can lose a count.
        PlatformSpecificFactory.getSharedPreferenceSaver().savePreferences(editor);
    }
}
