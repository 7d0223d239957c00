package com.soltemex.ui.activity;

import android.support.v4.view.ViewPager;

/**
 * Moves the fullscreen gallery's dot to the selected page and remembers that page.
 */
final class PagerPageListener implements ViewPager.OnPageChangeListener {
    final FullscreenImageActivity activity;

    PagerPageListener(FullscreenImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.indicatorController.select(position);
        activity.position = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
