/*
 * Feeds a ViewPager one ImageView page per URL, loading each URL through the injected Picasso with
 * fit and center crop. instantiateItem inflates the page, starts the load, wires clicks to the
 * SelectionListener and adds the view to the pager, and destroyItem removes it again. Both
 * constructors run injection before any page can be built.
 */
package com.soltemex.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.tmestudios.timmy.R;

import java.util.List;

import javax.inject.Inject;

public class ImagePagerAdapter extends PagerAdapter {

	@Inject 
	Picasso mPicasso;
	private LayoutInflater mInflater;
	private List<String> mItems;
	private Resources mRes;
	SelectionListener clickListener;
	private Integer layoutResId;
	private int placeholderResId;
	private int errorResId;
	private boolean mMemoryCache;
	
	/**
	 * The layout given as layoutResId must inflate to an ImageView, because instantiateItem casts its
	 * root to one.
	 */
	public ImagePagerAdapter(Context context,  int layoutResId, int placeholderResId, int errorResId, List<String> items, SelectionListener listener) {
		mItems = items;
		clickListener = listener;
		mInflater = LayoutInflater.from(context);
		mRes = context.getResources();		
		
		// inject the dependencies
		TmeApplication.getInstance().inject(this);
		
		this.layoutResId = layoutResId;
		this.placeholderResId = placeholderResId;
		this.errorResId = errorResId;
		
		this.mMemoryCache = true;
	}
	
	/**
	 * Defaults to the row_theme layout and uses one drawable both while loading and on failure;
	 * the ImageView requirement stated for the other constructor applies here too.
	 */
	public ImagePagerAdapter(Context context,  List<String> items, SelectionListener listener) {
		mItems = items;
		clickListener = listener;
		mInflater = LayoutInflater.from(context);
		mRes = context.getResources();		
		
		// inject the dependencies
		TmeApplication.getInstance().inject(this);
		
		this.layoutResId = R.layout.row_theme;
		
		this.placeholderResId = R.drawable.ads_loading;
		this.errorResId = R.drawable.ads_loading;
		
		this.mMemoryCache = true;
	}	
	
    @Override
    public void destroyItem(View view, int position, Object object) {
        ((ViewPager) view).removeView((View) object);
    }

    /**
     * Only pages instantiated after this call skip Picasso's memory cache, and pages already built
     * keep their loads.
     */
    public void disableMemoryCache() {
    	mMemoryCache = false;
    }
    
    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object instantiateItem(View view, final int position) {
    	
    	final ImageView iv = (ImageView) mInflater.inflate(layoutResId, null);
    	
    	final String url = mItems.get(position);

    	// A null URL leaves the inflated page with no image set, while an empty URL shows the
    	// error drawable.
    	if (url != null) {
    		if (!TextUtils.isEmpty(url)) {
    			// load image url
    			if (mMemoryCache) {
    				mPicasso.load(url).fit().centerCrop().error(errorResId).placeholder(placeholderResId).into(iv);
    			} else {
    			    mPicasso.load(url).fit().centerCrop().error(errorResId).placeholder(placeholderResId).skipMemoryCache().into(iv);
    			}
    		} else {
    			// load error if url is empty
    			iv.setImageResource(errorResId);
    		}
    	}
 
    	// sets click event listener
    	if (clickListener != null) {
    		// The listener captures the final position, so a click reports the index of the page
    		// this view was built for.
    		iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					clickListener.onSelected(position);
				}
    		});
    	}
    	
        ((ViewPager) view).addView(iv);
        
        // The page's view doubles as its key, which is why isViewFromObject can compare by
        // identity.
        return iv;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    
    /**
     * Replaces only the list reference; getCount and instantiateItem read the new list from then
     * on, and the adapter sends no change notification itself.
     */
    public void setItems(List<String> items) {
    	mItems = items;
    }  
}
