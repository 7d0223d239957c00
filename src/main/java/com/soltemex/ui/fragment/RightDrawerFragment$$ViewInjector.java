/*
 * Binds the drawer layout and the progress bar of a RightDrawerFragment by numeric id through
 * ButterKnife's Finder, throwing IllegalStateException when either one is missing. reset sets both
 * fields back to null after onDestroyView.
 */
package com.soltemex.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife.Finder;

import com.soltemex.ui.widget.FullDrawerLayout;

public class RightDrawerFragment$$ViewInjector {
    public static void inject(Finder finder, final RightDrawerFragment target, Object source) {
        View view;
        view = finder.findById(source, 2131230862);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230862' for field 'mDrawerLayout2' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.drawerLayout = (FullDrawerLayout) view;
        // This is the same id that FilterOptionsFragment binds, since both fragments inflate
        // R.layout.filter_layout.
        view = finder.findById(source, 2131230865);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230865' for field 'pbFilterLayout' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.progressBar = (ProgressBar) view;
    }

    public static void reset(RightDrawerFragment target) {
        target.drawerLayout = null;
        target.progressBar = null;
    }
}
