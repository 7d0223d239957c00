// Stand-in for ironSource mobileCore's NativeAdsAdapter: shows the wrapped adapter's rows (no ads)
// and passes its data changes on; the ad positions are kept but no ad fills them.
package com.ironsource.mobilcore;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lordaren.sdk.aggregator.core.AdsPositions;

public class NativeAdsAdapter extends BaseAdapter {
	private final BaseAdapter wrapped;
	private AdsPositions adsPositions;

	NativeAdsAdapter(BaseAdapter wrapped) {
		this.wrapped = wrapped;
	}

	public void setAdsPositions(AdsPositions adsPositions) {
		this.adsPositions = adsPositions;
	}

	@Override
	public int getCount() {
		// Unlike mobileCore's adapter, no ad rows are inserted here, so count, ids and views all
		// pass straight through, and position n is item n of the wrapped adapter.
		return wrapped.getCount();
	}

	@Override
	public Object getItem(int position) {
		return wrapped.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return wrapped.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return wrapped.getView(position, convertView, parent);
	}

	@Override
	public int getViewTypeCount() {
		return wrapped.getViewTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		return wrapped.getItemViewType(position);
	}

	@Override
	public boolean hasStableIds() {
		return wrapped.hasStableIds();
	}

	@Override
	public boolean areAllItemsEnabled() {
		return wrapped.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return wrapped.isEnabled(position);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		wrapped.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		wrapped.unregisterDataSetObserver(observer);
	}
}
