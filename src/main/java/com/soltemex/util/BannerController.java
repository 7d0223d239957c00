package com.soltemex.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.SmoothViewPager;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.soltemex.ui.util.ImagePagerAdapter;
import com.soltemex.ui.util.SelectionListener;
import com.lordaren.sdk.aggregator.response.TopBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the top banners in a pager with a dot per banner; a tap opens the banner's url and the
 * pages advance by themselves while resumed.
 */
public class BannerController {
    /**
     * Time each banner stays before the next one shows, in milliseconds
     */
    private static final long ADVANCE_DELAY = 5000;
    private final SmoothViewPager pager;
    private final List<TopBanner> banners;
    private final IndicatorController indicatorController;
    /**
     * Bound to the looper of the constructing thread, so the controller must be made on a thread
     * with a looper.
     */
    private final Handler handler = new Handler();
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            // Wraps from the last page to the first; with 3 banners, page 2 goes to 0.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % banners.size());
            // Reposts itself, so the pages keep advancing until pause removes it.
            handler.postDelayed(this, ADVANCE_DELAY);
        }
    };

    /**
     * Made while the screen is resumed, so the pages start advancing at once.
     */
    public BannerController(final Activity activity, SmoothViewPager pager, LinearLayout indicator, final List<TopBanner> banners) {
        this.pager = pager;
        this.banners = banners;
        List<String> images = new ArrayList<String>();
        for (TopBanner banner : banners) {
            images.add(banner.src);
        }
        pager.setAdapter(new ImagePagerAdapter(activity, images, new SelectionListener() {
            @Override
            public void onSelected(int i) {
                // The page index serves as the banner index, as the images were added in banner
                // order.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(banners.get(i).url)));
            }
        }));
        indicatorController = new IndicatorController(activity, indicator, banners.size());
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicatorController.select(position);
            }
        });
        resume();
    }

    public void pause() {
        handler.removeCallbacks(advance);
    }

    public void resume() {
        // Removing first keeps a single pending advance, so repeated resumes do not speed up the
        // pages.
        handler.removeCallbacks(advance);
        // With no banners nothing is posted, so the modulo in advance never divides by zero.
        if (!banners.isEmpty()) handler.postDelayed(advance, ADVANCE_DELAY);
    }
}
