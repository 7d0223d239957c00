/*
 * Forwards a click on its view to the details fragment's onDownloadClick handler.
 */
package com.soltemex.ui.fragment;

import android.view.View;

final class DetailsInstallClickListener implements View.OnClickListener {
    final DetailsFragment fragment;

    DetailsInstallClickListener(final DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        this.fragment.onDownloadClick();
    }
}
