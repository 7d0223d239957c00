/*
 * Shows each favorite in a cursor as a row image that the injected Picasso loads from the URL in
 * the cursor's third column. newView inflates a row and stores a holder in its tag. bindView reads
 * that tag back, so every view it binds must come from newView.
 */
package com.soltemex.ui.util;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.tmestudios.timmy.R;

import javax.inject.Inject;

public class FavoriteAdapter extends SimpleCursorAdapter {

	@Inject
	Picasso mPicasso;
	private LayoutInflater mInflater;
	
	public FavoriteAdapter(Context context, Cursor c) {
		// The empty from and to arrays give the base class no columns to bind, so bindView does
		// all the binding.
		super(context, R.layout.row_theme, c, new String[]{}, new int[]{});
		
		mInflater = LayoutInflater.from(context);
		
		// inject
		TmeApplication.getInstance().inject(this);	
	}
	@Override
	public void bindView(View v, Context context, Cursor cursor) {
		FavoriteAdapter$ViewHolder holder = (FavoriteAdapter$ViewHolder) v.getTag();
		
		// Column index 2 holds the image URL; a null or empty value shows the error drawable
		// instead of starting a load.
		String url = cursor.getString(2);

		// load image into container
		if (!TextUtils.isEmpty(url)) {
			mPicasso.load(url).error(R.drawable.loading_error).into(holder.photo);
		} else {
			holder.photo.setImageResource(R.drawable.loading_error);
		}
		
	}	
	
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = mInflater.inflate(R.layout.row_theme, parent, false);
		view.setTag(new FavoriteAdapter$ViewHolder(view));
		
		return view;
	}
}
