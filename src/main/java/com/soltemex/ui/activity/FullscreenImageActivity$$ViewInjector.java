/*
 * Binds the pager and its indicator from the inflated layout into FullscreenImageActivity. A
 * missing required view throws IllegalStateException, and reset clears both fields.
 */
package com.soltemex.ui.activity;

import android.support.v4.view.SmoothViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

// Generated code from Butter Knife. Do not modify!
public class FullscreenImageActivity$$ViewInjector {
  /**
   * The finder looks each id up in source. Both lookups must succeed before the activity has both
   * views set.
   */
  public static void inject(Finder finder, final com.soltemex.ui.activity.FullscreenImageActivity target, Object source) {
    View view;
    view = finder.findById(source, 2131230899);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230899' for field 'fullscreenPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pager = (SmoothViewPager) view;
    view = finder.findById(source, 2131230900);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230900' for field 'fullscreenPagerIndicator' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pagerIndicator = (LinearLayout) view;
  }
  /**
   * Drops both view references so the activity stops holding them.
   */
  public static void reset(com.soltemex.ui.activity.FullscreenImageActivity target) {
    target.pager = null;
    target.pagerIndicator = null;
  }
}
