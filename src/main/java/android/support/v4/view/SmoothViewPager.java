package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ViewPager the layouts name for their pagers (ads banners, fullscreen images).
 */
public class SmoothViewPager extends ViewPager {

    /**
     * Both constructors only pass through, so this pager behaves exactly like ViewPager.
     */
    public SmoothViewPager(Context context) {
        super(context);
    }

    public SmoothViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
