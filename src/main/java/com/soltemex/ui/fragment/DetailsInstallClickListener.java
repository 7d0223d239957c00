package com.soltemex.ui.fragment;

import android.view.View;

/**
 * Forwards a click to the fragment's download handler.
 */
final class DetailsFirstClickListener implements View.OnClickListener {
    final DetailsFragment fragment;

    DetailsFirstClickListener(final DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        this.fragment.onDownloadClick();
    }
}
