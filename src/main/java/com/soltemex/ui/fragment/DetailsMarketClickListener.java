/*
 * Opens the current theme's market URL when the market button is clicked. It reaches the fragment
 * through the runnable that installed it.
 */
package com.soltemex.ui.fragment;

import android.view.View;

import com.soltemex.ui.util.TmeApplication;

class DetailsMarketClickListener implements View.OnClickListener {
    final DetailsTouchDelegateRunnable runnable;

    DetailsMarketClickListener(final DetailsTouchDelegateRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(final View v) {
        // While the fragment has no theme loaded, the click does nothing.
        if (this.runnable.fragment.theme != null) {
            TmeApplication.openAppLink(this.runnable.fragment.getActivity(), this.runnable.fragment.theme.marketUrl);
        }
    }
}
