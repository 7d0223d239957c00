/*
 * Flips one filter option on or off on tap, then redraws. The option is looked up by the tapped
 * position in the fragment's filterOptions.
 */
package com.soltemex.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.lordaren.sdk.aggregator.helper.AggregatorClient;
import com.lordaren.sdk.aggregator.response.FilterOption;

class FilterOptionsToggleItemClickListener implements AdapterView.OnItemClickListener {
    final FilterOptionsFragment fragment;

    FilterOptionsToggleItemClickListener(final FilterOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final FilterOption option = this.fragment.filterOptions.get(position);

        // The option is removed if the client already holds it under filterId, and added
        // otherwise, so repeated taps alternate.
        if (AggregatorClient.hasFilter(this.fragment.filterId, option.id)) {
            AggregatorClient.removeFilter(this.fragment.filterId, option.id);
        } else {
            AggregatorClient.addFilter(this.fragment.filterId, option.id);
        }

        // Refreshes after either branch so the list reflects the change.
        this.fragment.refresh();
    }
}
