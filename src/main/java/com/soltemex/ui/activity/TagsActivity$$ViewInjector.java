/*
 * Binds the list and the progress layout from the inflated layout into TagsActivity. A missing
 * required view throws IllegalStateException, and reset clears both fields.
 */
package com.soltemex.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;

// Generated code from Butter Knife. Do not modify!
public class TagsActivity$$ViewInjector {
  public static void inject(Finder finder, final com.soltemex.ui.activity.TagsActivity target, Object source) {
    View view;
    // Each id is looked up in source, and the matching field is assigned only if the view is
    // found.
    view = finder.findById(source, 2131230932);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230932' for field 'mList' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.list = (ListView) view;
    view = finder.findById(source, 2131230917);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230917' for field 'tagsProgressRL' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.progressLayout = (RelativeLayout) view;
  }
  /**
   * Drops both view references so the activity stops holding them.
   */
  public static void reset(com.soltemex.ui.activity.TagsActivity target) {
    target.list = null;
    target.progressLayout = null;
  }
}
