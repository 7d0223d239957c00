/*
 * Shows screenshot URLs as cells of a horizontal list view, each cropped to fit and loaded through
 * the injected Picasso without its memory cache. Cell size comes from the screen width read at
 * construction. That size, and the inner padding, are set only when a cell is first inflated, so
 * recycled cells keep both.
 */
package com.soltemex.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.tmestudios.timmy.R;

import java.util.List;

import javax.inject.Inject;

public class ScreenshotsAdapter extends BaseAdapter {

	@Inject 
	Picasso mPicasso;
	private LayoutInflater mInflater;
	private List<String> mItems;
	private Resources mRes;
	private int devWidth;
	
	public ScreenshotsAdapter(Context context, List<String> items) {
		mItems = items;
		mInflater = LayoutInflater.from(context);
		mRes = context.getResources();		
		
		// inject the dependencies
		TmeApplication.getInstance().inject(this);
		// The width is read once, so a later change in screen width does not resize cells made by
		// this adapter.
		devWidth = context.getResources().getDisplayMetrics().widthPixels;		
	}
	@Override
	public int getCount() {
		return mItems.size();
	}
	@Override
	public String getItem(int position) {
		return mItems.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScreenshotsAdapter$ViewHolder holder;
		if (convertView == null) {
			// inflate the layout
			convertView = mInflater.inflate(R.layout.row_theme, parent, false);					
			holder = new ScreenshotsAdapter$ViewHolder(convertView);
			
			// save the viewHolder
			convertView.setTag(holder);
			
			// two columns across the screen width
			int width = (devWidth - TmeApplication.dpToPx(16)) / 2;
			// For example, a 1080-pixel screen where dpToPx(16) gives 48 yields a width of (1080 -
			// 48) / 2 = 516 and a height of 516 * 1.6 = 825.6, which the cast truncates to 825.
			int height = (int) (width * 1.6);
			
			// The size is set through the horizontal list view's own LayoutParams class rather
			// than a generic one.
			convertView.setLayoutParams(new it.sephiroth.android.library.widget.AbsHListView.LayoutParams(width, height));
			ImageView iv = (ImageView) convertView.findViewById(R.id.photo);	
			
			// The eight-dp padding on every side keeps each image inset inside its cell.
			int padding = TmeApplication.dpToPx(8);
			iv.setPadding(padding, padding, padding, padding);
		} else {			
			holder = (ScreenshotsAdapter$ViewHolder) convertView.getTag();	
		}	
			
		// load url into container
		String url = getItem(position);
		
		// A null URL leaves the view's current image in place, while an empty URL shows the error
		// drawable.
		if (url != null) {
			if (!TextUtils.isEmpty(url)) {
				// load banner into container
				mPicasso.load(url).fit().centerCrop().error(R.drawable.loading_error).placeholder(R.drawable.loading).skipMemoryCache().into(holder.photo);
			} else {
				holder.photo.setImageResource(R.drawable.loading_error);
			}
		}
		
		return convertView;
	}
	
	/**
	 * Replaces only the list reference; getCount and getItem read the new list from then on, and
	 * the adapter sends no change notification itself.
	 */
	public void setItems(List<String> items) {
		mItems = items;
	}
}
