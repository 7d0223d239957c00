/*
 * Shows the image sets of one category as list rows of up to two images, loaded through an
 * injected Picasso. addData appends a page to the PagedList and shows a trailing load-more row
 * while fewer than maxSize items are held. getView binds rows and calls refresh near the end so
 * the StateManager fetches more. Image clicks log the category name and position, then open that
 * set's details.
 */
package com.soltemex.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.soltemex.provider.StateManager;
import com.squareup.picasso.Picasso;
import com.lordaren.sdk.aggregator.response.CategoryResponse;
import com.lordaren.sdk.aggregator.response.ImageInfo;
import com.lordaren.sdk.aggregator.response.ImageSet;
import com.tmestudios.timmy.R;

import java.util.List;

import javax.inject.Inject;

public class ThemeAdapter extends BaseAdapter implements View.OnClickListener {

	@Inject Picasso mPicasso;

	Context mCtx;
	StateManager mStateManager;
	CategoryResponse mCategory;
	private LayoutInflater mInflater;
	private Resources mRes;
	PagedList items;
	private int maxSize;
	private static final int ONE_EXTRA = 1;
	private int loadMoreRows = 0;
	private int devWidth;
	private int columnWidth;

	public ThemeAdapter(Context context, List<ImageSet> items,
						StateManager stateManager, CategoryResponse category, int columnWidth) {
		this.mStateManager = stateManager;
		this.mCategory = category;
		mInflater = LayoutInflater.from(context);
		mRes = context.getResources();
		mCtx = context;
		// Needs the application graph built in onCreate; mPicasso is null until this call returns.
		TmeApplication.getInstance().inject(this);
		devWidth = context.getResources().getDisplayMetrics().widthPixels;
		this.items = new PagedList(items);
		this.columnWidth = columnWidth;
	}

	public void addData(int fromIndex, List<ImageSet> data) {
		items.addItems(fromIndex, data);
		// If maxSize was never set it stays 0 and the load-more row never appears; holding 30 of
		// 100 items sets loadMoreRows to 1.
		if (items.getItemCount() < maxSize) loadMoreRows = ONE_EXTRA;
		else loadMoreRows = 0;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// two images per row, plus the load-more row while the list is incomplete
		int realCount = (int) (items.getItemCount() / 2. + 0.5);
		// 7 items give 7/2.+0.5 = 4.0, so four rows, or five with load-more.
		return realCount + loadMoreRows;
	}

	@Override
	public ImageSet getItem(int pos) {
		return items.getItem(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public int getItemViewType(int pos) {
		// Load-more is reported as view type 1 only on the last row, and only while loadMoreRows is
		// set.
		if (pos == getCount() - 1) return loadMoreRows;
		else return 0;
	}

	@Override
	public View getView(final int pos, View view, ViewGroup parent) {
		ThemeAdapter$ViewHolder holder;
		ImageView[] allPhotos;
		int lastPosition;
		if (ThemeAdapter.this.getItemViewType(pos) != ONE_EXTRA) {
			if (view == null) {
				view = mInflater.inflate(R.layout.themes, parent, false);
				holder = new ThemeAdapter$ViewHolder(view);
				view.setTag(holder);
				// Cell sizes are applied once at inflation and survive recycling. A 720px-wide
				// screen at density 2 gives (720-32)/2 = 344px width, 550px height and 8px
				// padding.
				int cellsideLength = (devWidth - TmeApplication.dpToPx (16)) / 2;
				int imgHeight = (int) (cellsideLength * 1.6);
				int padding = TmeApplication.dpToPx (4);

				allPhotos = new ImageView[] { holder.photo01, holder.photo02 };
				for (ImageView img : allPhotos) {
					ViewGroup.LayoutParams params = img.getLayoutParams();
					params.width = cellsideLength;
					params.height = imgHeight;
					img.setLayoutParams(params);
					img.setPadding(padding, padding, padding, padding);
				}
			} else {
				holder = (ThemeAdapter$ViewHolder) view.getTag();
			}
			lastPosition = pos * 2;

			// Row pos covers items pos*2 and pos*2+1. Hiding both first keeps a slot hidden when
			// its item does not exist.
			allPhotos = new ImageView[] { holder.photo01, holder.photo02 };
			for (ImageView img : allPhotos) {
				img.setVisibility(View.GONE);
			}
			for (ImageView img : allPhotos) {
				img.setVisibility(View.VISIBLE);
				final int finalLastPosition = lastPosition;
				final ImageSet item = ThemeAdapter.this.getItem(lastPosition);
				if (item.image != null) {
					String url = "";
					// With entries of width 300, 600 and 600 and columnWidth 600, the third
					// entry's url is used; with no match url stays empty and the error image is
					// set.
					for (ImageInfo image: item.image) {
						url = image.width == this.columnWidth ? image.url : url;
					}
					if (!TextUtils.isEmpty(url)) mPicasso.load(url).error(R.drawable.loading_error).placeholder(R.drawable.loading).into(img);
					else img.setImageResource(R.drawable.loading_error);
				} else img.setImageResource(R.drawable.loading_error);

				img.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						TmeApplication.sendEvent(R.string.gaCatThemes, R.string.gaActThemesPosition,
							mCategory.name, finalLastPosition);
						// Requires mCtx to be an Activity; the cast throws otherwise.
						TmeApplication.startDetailsActivity((Activity)mCtx, item.id);
					}
				});
				// lastPosition is left at the last index bound; for row 3 of 7 items that is 6,
				// and photo02 stays hidden.
				if (lastPosition >= items.getItemCount() - 1) break;
				else lastPosition++;
			}

			// Fetching more happens from binding alone, once lastPosition is near the PagedList
			// end and fewer than maxSize items are held. The category and total count are logged
			// first.
			if (items.getItemCount() < maxSize && items.isNearEnd(lastPosition)) {
				TmeApplication.sendEvent(R.string.gaCatThemeCats, R.string.gaActThemeCatsSelected, mCategory.name, items.getTotalCount());
				refresh();
			}
		} else if (view == null) {
			view = mInflater.inflate(R.layout.widget_load_more, parent, false);
		}

		return view;
	}

	@Override
	public int getViewTypeCount() {
		return ONE_EXTRA + 1;
	}

	@Override
	public boolean isEnabled(int pos) {
		// Keeps the load-more row from being clicked.
		if (pos == getCount() - 1 && loadMoreRows == ONE_EXTRA) return false;
		else return true;
	}

	@Override
	public void onClick(View view) {
	}

	public void refresh() {
		mStateManager.refreshThemesLatest(mCategory, items, new int[]{columnWidth});
	}

	public void reset() {
		items.setTotalCount(0);
	}

	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}
}
