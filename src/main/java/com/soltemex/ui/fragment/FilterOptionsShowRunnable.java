/*
 * Shows the filter options progress bar. The call is skipped while the fragment holds no bar.
 */
package com.soltemex.ui.fragment;

import android.widget.ProgressBar;

class FilterOptionsShowRunnable implements Runnable {
    final FilterOptionsFragment fragment;

    FilterOptionsShowRunnable(final FilterOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The null check lets this run safely when the fragment's views are not present.
        if (this.fragment.progressBar != null) {
            this.fragment.progressBar.setVisibility(ProgressBar.VISIBLE);
        }
    }
}
