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

/**
 * Pager adapter showing one image per page from a list of urls, with an optional click callback
 * that reports the page position.
 */
public class ImagePagerAdapter extends PagerAdapter {

	@Inject 
	Picasso mPicasso;
	private LayoutInflater mInflater;
	private List<String> mItems;
	private Resources mRes;
	SelectionListener clickListener;
	private Integer resId;
	private int plid1;
	private int plid2;
	private boolean mMemoryCache;
	
	/**
	 * The layout given as resId must inflate to an ImageView, because instantiateItem casts its
	 * root to one.
	 */
	public ImagePagerAdapter(Context context,  int resId, int plid1, int plid2, List<String> items, SelectionListener listener) {
		mItems = items;
		clickListener = listener;
		mInflater = LayoutInflater.from(context);
		mRes = context.getResources();		
		
		// inject the dependencies
		TmeApplication.getInstance().inject(this);
		
		this.resId = resId;
		this.plid1 = plid1;
		this.plid2 = plid2;
		
		this.mMemoryCache = true;
	}
	
	public ImagePagerAdapter(Context context,  List<String> items, SelectionListener listener) {
		mItems = items;
		clickListener = listener;
		mInflater = LayoutInflater.from(context);
		mRes = context.getResources();		
		
		// inject the dependencies
		TmeApplication.getInstance().inject(this);
		
		this.resId = R.layout.row_theme;
		
		// By default the loading drawable serves both as placeholder and as error image.
		this.plid1 = R.drawable.ads_loading;
		this.plid2 = R.drawable.ads_loading;
		
		this.mMemoryCache = true;
	}	
	
    @Override
    public void destroyItem(View view, int position, Object object) {
        ((ViewPager) view).removeView((View) object);
    }

    /**
     * After this, later pages skip Picasso's memory cache; pages already made are not reloaded.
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
    	
    	// Inflated with no parent because it is added to the pager by hand below.
    	final ImageView iv = (ImageView) mInflater.inflate(resId, null);
    	
    	final String banner = mItems.get(position);

    	// A null entry leaves the view with whatever the layout shows; an empty one shows the
    	// error image.
    	if (banner != null) {
    		if (!TextUtils.isEmpty(banner)) {
    			// load image banner
    			if (mMemoryCache) {
    				mPicasso.load(banner).fit().centerCrop().error(plid2).placeholder(plid1).into(iv);
    			} else {
    			    mPicasso.load(banner).fit().centerCrop().error(plid2).placeholder(plid1).skipMemoryCache().into(iv);
    			}
    		} else {
    			// load error if banner is empty
    			iv.setImageResource(plid2);
    		}
    	}
 
    	// sets click event listener
    	if (clickListener != null) {
    		// The position is captured when the page is made, so it goes stale if setItems changes
    		// the list order.
    		iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					clickListener.onSelected(position);
				}
    		});
    	}
    	
        ((ViewPager) view).addView(iv);
        
        // The view itself is the page key, which isViewFromObject relies on.
        return iv;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }
    
    /**
     * Only swaps the list; the caller must call notifyDataSetChanged for the pager to update.
     */
    public void setItems(List<String> items) {
    	mItems = items;
    }  
}
