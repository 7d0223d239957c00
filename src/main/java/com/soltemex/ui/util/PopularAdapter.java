/*
 * Backs an adapter view with popular items, each showing its first image as loaded by the injected
 * Picasso while bypassing Picasso's memory cache. getView inflates a row only when no recycled
 * view is offered, and it stores a holder in that row's tag. Later calls reuse the holder so that
 * no view lookup is repeated.
 */
package com.soltemex.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.squareup.picasso.Picasso;
import com.lordaren.sdk.aggregator.response.PopularItem;
import com.tmestudios.timmy.R;

import java.util.List;

import javax.inject.Inject;

public class PopularAdapter extends BaseAdapter {

	@Inject 
	Picasso mPicasso;
	private LayoutInflater mInflater;
	private List<PopularItem> mItems;
	private Resources mRes;
	
	public PopularAdapter(Context context, List<PopularItem> items) {
		mItems = items;
		mInflater = LayoutInflater.from(context);
		mRes = context.getResources();		
		
		// inject the dependencies
		TmeApplication.getInstance().inject(this);	
		
	}
	
	
	@Override
	public int getCount() {
		return mItems.size();
	}
	@Override
	public PopularItem getItem(int position) {
		return mItems.get(position);
	}
	@Override
	public long getItemId(int position) {
		// Ids are simply positions, so they follow the list order and change whenever setItems
		// supplies a different list.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PopularAdapter$ViewHolder holder;
		// Only a freshly inflated row gets a new holder; a recycled row already carries its holder
		// in its tag.
		if (convertView == null) {
			// inflate the layout
			convertView = mInflater.inflate(R.layout.popular_item, parent, false);					
			holder = new PopularAdapter$ViewHolder(convertView);
			
			// save the viewHolder
			convertView.setTag(holder);
		} else {			
			holder = (PopularAdapter$ViewHolder) convertView.getTag();	
		}	
			
		// load url into container
		PopularItem item = getItem(position);
		
		if (item != null) {
			// Each item must carry at least one image entry, because get(0) throws on an empty
			// list.
			String url = item.image.get(0).url;
			
			if (!TextUtils.isEmpty(url)) {
				mPicasso.load(url).error(R.drawable.loading_error).placeholder(R.drawable.loading).skipMemoryCache().into(holder.photo);
			} else {
				holder.photo.setImageResource(R.drawable.loading_error);
			}
		}
		
		return convertView;
	}
	
	/**
	 * Replaces only the list reference; callers notify the adapter view themselves before it shows
	 * the new items.
	 */
	public void setItems(List<PopularItem> items) {
		mItems = items;
	}
}
