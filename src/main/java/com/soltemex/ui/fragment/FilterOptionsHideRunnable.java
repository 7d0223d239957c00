/*
 * Hides the filter options progress bar. The bar stays INVISIBLE, so it keeps its layout space.
 */
package com.soltemex.ui.fragment;

import android.widget.ProgressBar;

class FilterOptionsHideRunnable implements Runnable {
    final FilterOptionsFragment fragment;

    FilterOptionsHideRunnable(final FilterOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Nothing happens while the fragment has no progress bar, for example before its views
        // exist.
        if (this.fragment.progressBar != null) {
            this.fragment.progressBar.setVisibility(ProgressBar.INVISIBLE);
        }
    }
}
