/*
 * Finishes a home UI update on the main queue, but only while the fragment is attached to its
 * activity.
 */
package com.soltemex.ui.fragment;

import com.perf.trace.Tracer;

class HomeUpdateUiRunnable implements Runnable {
    final HomeFragment fragment;

    HomeUpdateUiRunnable(final HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The flag is true exactly when the steps below are skipped.
        this.fragment.restorePending = !this.fragment.isAdded();
        if (!this.fragment.restorePending) {
            // The three Tracer marks bracket the filter step and the logo fade-out.
            Tracer.mark("updateUI-post", 1);
            this.fragment.applyPropagatedFilter();
            Tracer.mark("updateUI-post", 2);
            this.fragment.logoAnimator.fadeOut(this.fragment.getActivity());
            Tracer.mark("updateUI-post", 3);
        }
    }
}
