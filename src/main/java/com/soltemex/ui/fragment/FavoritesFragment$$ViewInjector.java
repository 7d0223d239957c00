/*
 * Binds FavoritesFragment's list field by id from the given source, throwing IllegalStateException
 * if the view is missing; reset clears the field when the view is destroyed.
 */
package com.soltemex.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

public class FavoritesFragment$$ViewInjector {
  public static void inject(Finder finder, final FavoritesFragment target, Object source) {
    View view;
    view = finder.findById(source, 2131230932);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230932' for field 'mList' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (ListView) view;
  }

  public static void reset(FavoritesFragment target) {
    target.listView = null;
  }
}
