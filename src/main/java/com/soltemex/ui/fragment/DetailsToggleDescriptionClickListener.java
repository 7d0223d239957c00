/*
 * Forwards a click on its view to the details fragment's onToggleDescrClick handler.
 */
package com.soltemex.ui.fragment;

import android.view.View;

final class DetailsToggleDescriptionClickListener implements View.OnClickListener {
    final DetailsFragment fragment;

    DetailsToggleDescriptionClickListener(final DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        this.fragment.onToggleDescrClick();
    }
}
