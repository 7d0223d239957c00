/*
 * Opens the download link of one required app entry when its view is clicked, with the details
 * fragment's activity as context.
 */
package com.soltemex.ui.fragment;

import android.view.View;

import com.soltemex.ui.util.TmeApplication;
import com.lordaren.sdk.aggregator.response.RequiredAppEntry;

class DetailsDownloadClickListener implements View.OnClickListener {
    final DetailsFragment fragment;
    final RequiredAppEntry item;

    DetailsDownloadClickListener(final DetailsFragment fragment, final RequiredAppEntry item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(final View v) {
        // The entry is fixed at construction, so each listener opens the link of the entry it was
        // built for.
        TmeApplication.openAppLink(this.fragment.getActivity(), this.item.download_url);
    }
}
