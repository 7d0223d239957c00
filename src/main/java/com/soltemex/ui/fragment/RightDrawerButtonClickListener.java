/*
 * Handles the accept and decline buttons of the right filter drawer. Accept logs the filter use,
 * reloads the latest themes from an empty paged list and toggles the drawer. Decline clears all
 * filters and updates the count.
 */
package com.soltemex.ui.fragment;

import android.view.View;

import com.soltemex.ui.activity.ThemesActivity;
import com.soltemex.ui.util.PagedList;
import com.soltemex.ui.util.TmeApplication;
import com.soltemex.util.ToggleFilterDrawerEvent;
import com.lordaren.sdk.aggregator.helper.AggregatorClient;
import com.tmestudios.timmy.R;

class RightDrawerButtonClickListener implements View.OnClickListener {
    final RightDrawerFragment fragment;

    RightDrawerButtonClickListener(final RightDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_accept:
                ((ThemesActivity) this.fragment.getActivity()).markFiltersChanged(AggregatorClient.getCategory().id);
                TmeApplication.sendEvent(R.string.gaCatFilters, R.string.gaActFiltersApply, null, null);
                this.fragment.trackFilterCounts();
                this.fragment.trackMostWanted();
            	
                // For example, with a width of 1080 px and dpToPx(8) = 24, screenWidth is 1056 and
                // the column width is 528.
                final int screenWidth = this.fragment.getResources().getDisplayMetrics().widthPixels - TmeApplication.dpToPx(8);
                // two columns; only the width of one is passed on
                final int[] columnWidths = new int[]{screenWidth / 2};
                
                // Starting from an empty PagedList means the reload begins at the first page for
                // the current category.
                this.fragment.stateManager.refreshThemesLatest(AggregatorClient.getCategory(), PagedList.createEmpty(), columnWidths);
                this.fragment.bus.post(new ToggleFilterDrawerEvent());
                break;

            case R.id.btn_decline:
                // Only the count is refreshed here. The theme list is not reloaded until accept is
                // pressed.
                AggregatorClient.clearFilters();
                this.fragment.refreshCount();
                break;
        }
    }
}
