/*
 * Opens the theme list for a home-screen category. It logs an analytics event, marks the category
 * as selected in the aggregator cache, then starts ThemesActivity with the category index.
 */
package com.soltemex.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.soltemex.ui.activity.ThemesActivity;
import com.soltemex.ui.util.TmeApplication;
import com.lordaren.sdk.aggregator.helper.AggregatorClient;
import com.lordaren.sdk.aggregator.response.CategoryResponse;
import com.tmestudios.timmy.R;

class HomeCategoryClickListener implements View.OnClickListener {
	final HomeFragment fragment;
	final int categoryIndex;
	final CategoryResponse category;

	HomeCategoryClickListener(final HomeFragment fragment, final int categoryIndex, final CategoryResponse category) {
		this.fragment = fragment;
		this.categoryIndex = categoryIndex;
		this.category = category;
	}

	@Override
	public void onClick(final View v) {
		// The event label is read from the fragment's current home response at categoryIndex. That
		// index must still be in range when the click arrives.
		TmeApplication.sendEvent(R.string.gaCatThemeCats, R.string.gaActThemeCatsSelected,
				this.fragment.homeResponse.categories.get(this.categoryIndex).name, null);

		// The selection is stored before the activity starts.
		AggregatorClient.getCache().setSelected(this.category);

		final Intent intent = new Intent(this.fragment.getActivity(), ThemesActivity.class);
		intent.putExtra("BUNDLE_CAT_IDX", this.categoryIndex);
		this.fragment.startActivity(intent);
	}
}
