/*
 * Forwards a click on its view to the details fragment's description handler, onDescrClick,
 * through the fragment reference it holds.
 */
package com.soltemex.ui.fragment;

import android.view.View;

final class DetailsDescriptionClickListener implements View.OnClickListener {
    final DetailsFragment fragment;

    DetailsDescriptionClickListener(final DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        this.fragment.onDescrClick();
    }
}
