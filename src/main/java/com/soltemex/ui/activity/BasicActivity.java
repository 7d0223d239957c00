package com.soltemex.ui.activity;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * A class that represents a basic activity of the app from which other activities should extend from
 */
public abstract class BasicActivity extends SherlockFragmentActivity {
    /**
     * Number of activities that are currently created
     */
    public static int activeCount;

    /**
     * Counts the number of open activities
     *
     * @param savedInstanceState the saved state, if any
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Raised after super so only created activities count.
        activeCount++;
    }

    /**
     * Counts the number of open activities
     */
    @Override protected void onDestroy() {
        // Lowered before super, matching each onCreate.
        activeCount--;
        super.onDestroy();
    }
}
