/*
 * Toggles one filter option on tap and redraws. The tapped position picks the option from the
 * fragment's filterOptions list.
 */
package com.soltemex.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.lordaren.sdk.aggregator.helper.AggregatorClient;
import com.lordaren.sdk.aggregator.response.FilterOption;

class FilterOptionsSelectItemClickListener implements AdapterView.OnItemClickListener {
    final FilterOptionsFragment fragment;

    FilterOptionsSelectItemClickListener(final FilterOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final FilterOption option = this.fragment.filterOptions.get(position);

        // A second tap on the same option removes what the first tap added. Filters are keyed by
        // the fragment's filterId plus the option id.
        if (AggregatorClient.hasFilter(this.fragment.filterId, option.id)) {
            AggregatorClient.removeFilter(this.fragment.filterId, option.id);
        } else {
            AggregatorClient.addFilter(this.fragment.filterId, option.id);
        }

        // Refreshes after either branch so the list shows the new selection state.
        this.fragment.refresh();
    }
}
