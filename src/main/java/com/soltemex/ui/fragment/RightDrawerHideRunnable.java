/*
 * Hides the right drawer's progress bar, leaving its layout space in place.
 */
package com.soltemex.ui.fragment;

import android.widget.ProgressBar;

class RightDrawerHideRunnable implements Runnable {
    final RightDrawerFragment fragment;

    RightDrawerHideRunnable(final RightDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // No null check is made, so the fragment's progressBar must exist when this runs.
        this.fragment.progressBar.setVisibility(ProgressBar.INVISIBLE);
    }
}
