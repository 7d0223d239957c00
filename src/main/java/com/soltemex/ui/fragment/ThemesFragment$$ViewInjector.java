/*
 * Binds a ThemesFragment's view fields to views found in an inflated layout, and attaches the
 * reset and filter click handlers. A companion reset method nulls the same fields again when the
 * view is torn down.
 */
package com.soltemex.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class ThemesFragment$$ViewInjector {
  /**
   * source is the root the finder searches. target must be final because the anonymous listeners
   * below call into it.
   */
  public static void inject(Finder finder, final com.soltemex.ui.fragment.ThemesFragment target, Object source) {
    View view;
    // Each lookup follows the same pattern: find by id, fail if absent, cast to the field's type,
    // assign. A view of another type causes a ClassCastException.
    view = finder.findById(source, 2131230932);
    // Every view here is required, so a missing one fails at once with an IllegalStateException
    // that names the id and the field.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230932' for field 'mList' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mList = (android.widget.ListView) view;
    view = finder.findById(source, 2131230858);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230858' for field 'tvCount' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvCount = (android.widget.TextView) view;
    view = finder.findById(source, 2131230861);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230861' for field 'mBtnReset' and method 'onBtnReset' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mBtnReset = (android.widget.Button) view;
    // The click listener holds target, so each tap calls onBtnReset on the fragment.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onBtnReset();
        }
      });
    view = finder.findById(source, 2131230860);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230860' for field 'mBtnFilter' and method 'onBtnFilter' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mBtnFilter = (android.widget.Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onBtnFilter();
        }
      });
    view = finder.findById(source, 2131230897);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230897' for field 'rlFragmentThemes' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rlFragmentThemes = (android.widget.RelativeLayout) view;
    view = finder.findById(source, 2131230859);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230859' for field 'llFragmentThemes' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llFragmentThemes = (android.widget.LinearLayout) view;
    view = finder.findById(source, 2131230896);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230896' for field 'filterBarLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.filterBarLayout = (android.widget.RelativeLayout) view;
  }

  /**
   * Nulls all seven fields that inject set, so they no longer refer to views from the torn-down
   * layout.
   */
  public static void reset(com.soltemex.ui.fragment.ThemesFragment target) {
    target.mList = null;
    target.tvCount = null;
    target.mBtnReset = null;
    target.mBtnFilter = null;
    target.rlFragmentThemes = null;
    target.llFragmentThemes = null;
    target.filterBarLayout = null;
  }
}
