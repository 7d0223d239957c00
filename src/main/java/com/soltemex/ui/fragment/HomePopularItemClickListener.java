/*
 * Opens the details screen for a tapped popular theme, after logging an analytics event.
 */
package com.soltemex.ui.fragment;

import android.view.View;

import com.soltemex.ui.util.TmeApplication;
import com.tmestudios.timmy.R;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.AdapterView.OnItemClickListener;

class HomePopularItemClickListener implements OnItemClickListener {
    final HomeFragment fragment;

    HomePopularItemClickListener(final HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Any exception is caught and the tap is dropped without feedback. This covers a position
        // outside the popular list and a missing response.
        try {
        	TmeApplication.sendEvent(R.string.gaCatPopular, R.string.gaActPopularClicks, null, null);
            // The theme id comes from homeResponse.popular at the tapped position.
            TmeApplication.startDetailsActivity(this.fragment.getActivity(), this.fragment.homeResponse.popular.get(position).id);
        } catch (final Exception e) {
        }
    }
}
