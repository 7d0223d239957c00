package com.soltemex.ui.fragment;

import android.view.View;

import com.soltemex.util.RightDrawerToggleEvent;
import com.lordaren.sdk.aggregator.helper.AggregatorClient;
import com.tmestudios.timmy.R;

/**
 * Accept posts an event on the bus; decline drops the section that the fragment shows and
 * redraws.
 */
class FilterOptionsButtonClickListener implements View.OnClickListener {
    final FilterOptionsFragment fragment;

    FilterOptionsButtonClickListener(final FilterOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_accept:
                this.fragment.bus.post(new RightDrawerToggleEvent());
                break;
            case R.id.btn_decline:
                AggregatorClient.clearFilter(this.fragment.filterId);
                this.fragment.refresh();
                break;
        }
    }
}
