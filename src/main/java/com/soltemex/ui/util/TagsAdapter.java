/*
 * Shows the image sets for one tag as list rows of up to two images, loaded by an injected
 * Picasso. Items live in a PagedList, and addData decides whether a trailing load-more row is
 * shown by comparing the count against maxSize. getView binds rows and calls refresh near the end
 * so the StateManager fetches more. Clicking an image logs an event and opens that set's details.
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
import com.lordaren.sdk.aggregator.response.ImageInfo;
import com.lordaren.sdk.aggregator.response.ImageSet;
import com.tmestudios.timmy.R;

import java.util.List;

import javax.inject.Inject;

public class TagsAdapter extends BaseAdapter implements View.OnClickListener {

	@Inject Picasso mPicasso;

	Context mCtx;
	StateManager mStateManager;
	String mTag;
	private LayoutInflater mInflater;
	private Resources mRes;
	PagedList items;
	private int maxSize;
	private static final int ONE_EXTRA = 1;
	private int loadMoreRows = 0;
	private int devWidth;
	private int columnWidth;

	public TagsAdapter(Context context, List<ImageSet> items,
					   StateManager stateManager, String tag, int columnWidth) {
		this.mStateManager = stateManager;
		this.mTag = tag;
		mInflater = LayoutInflater.from(context);
		mRes = context.getResources();
		mCtx = context;
		// Fills mPicasso from the application's object graph, so the application's onCreate must
		// already have run; Picasso is unusable before this line.
		TmeApplication.getInstance().inject(this);
		devWidth = context.getResources().getDisplayMetrics().widthPixels;
		this.items = new PagedList(items);
		this.columnWidth = columnWidth;
	}

	public void addData(int fromIndex, List<ImageSet> data) {
		items.addItems(fromIndex, data);
		// maxSize stays 0 until setMaxSize is called, and then no load-more row is shown; with 20
		// items and maxSize 50 one extra row is added.
		if (items.getItemCount() < maxSize) loadMoreRows = ONE_EXTRA;
		else loadMoreRows = 0;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// two images per row, plus the load-more row while the list is incomplete
		int realCount = (int) (items.getItemCount() / 2. + 0.5);
		// 5 items give 5/2.+0.5 = 3.0, so 3 rows, or 4 with the load-more row.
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
		// Only the last row can be type 1, and only while loadMoreRows is 1. These two types match
		// getViewTypeCount, so the ListView keeps load-more views apart from image rows when
		// recycling.
		if (pos == getCount() - 1) return loadMoreRows;
		else return 0;
	}

	@Override
	public View getView(final int pos, View view, ViewGroup parent) {
		TagsAdapter$ViewHolder holder;
		ImageView[] allPhotos;
		int lastPosition;
		if (TagsAdapter.this.getItemViewType(pos) != ONE_EXTRA) {
			if (view == null) {
				view = mInflater.inflate(R.layout.themes, parent, false);
				holder = new TagsAdapter$ViewHolder(view);
				view.setTag(holder);
				// Sizes are set only when a row is inflated, and recycled rows keep them. A 1080px
				// screen at density 3 gives (1080-48)/2 = 516px wide cells, 825px tall, with 12px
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
				holder = (TagsAdapter$ViewHolder) view.getTag();
			}
			lastPosition = pos * 2;

			// Row pos shows items pos*2 and pos*2+1. Both slots are hidden first, so the second
			// stays gone when the row has only one item.
			allPhotos = new ImageView[] { holder.photo01, holder.photo02 };
			for (ImageView img : allPhotos) {
				img.setVisibility(View.GONE);
			}
			for (ImageView img : allPhotos) {
				img.setVisibility(View.VISIBLE);
				final int finalLastPosition = lastPosition;
				final ImageSet item = TagsAdapter.this.getItem(lastPosition);
				if (item.image != null) {
					String url = "";
					for (ImageInfo image: item.image) {
						// The last entry whose width equals columnWidth wins; with no match url stays
						// empty and the error image is shown.
						url = image.width == this.columnWidth ? image.url : url;
					}
					if (!TextUtils.isEmpty(url)) mPicasso.load(url).error(R.drawable.loading_error).placeholder(R.drawable.loading).skipMemoryCache().into(img);
					else img.setImageResource(R.drawable.loading_error);
				} else img.setImageResource(R.drawable.loading_error);

				img.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						TmeApplication.sendEvent(R.string.gaCatTags, R.string.gaActTagPosition,
							mTag, finalLastPosition);
						// mCtx must be an Activity, or this cast throws.
						TmeApplication.startDetailsActivity((Activity)mCtx, item.id);
					}
				});
				// Stops after the last item. With 5 items, row 2 binds index 4 to photo01 and
				// leaves photo02 hidden, and lastPosition ends as the last index bound.
				if (lastPosition >= items.getItemCount() - 1) break;
				else lastPosition++;
			}

			// Binding alone starts the next fetch, while fewer than maxSize items are held and
			// PagedList reports lastPosition as near its end.
			if (items.getItemCount() < maxSize && items.isNearEnd(lastPosition)) {
				TmeApplication.sendEvent(R.string.gaCatTags, R.string.gaActTagsSelected, mTag, items.getTotalCount());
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
		if (pos == getCount() - 1 && loadMoreRows == ONE_EXTRA) return false;
		else return true;
	}

	@Override
	public void onClick(View view) {
	}

	public void refresh() {
		mStateManager.refreshTagsLatest(mTag, items, new int[]{columnWidth});
	}

	public void reset() {
		items.setTotalCount(0);
	}

	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}
}
