/*
 * Binds two views of a FilterOptionsFragment by numeric id: inject looks each one up through the
 * ButterKnife Finder and casts it into the title or progress-bar field. It throws
 * IllegalStateException as soon as one is missing. reset sets both fields back to null.
 */
package com.soltemex.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class FilterOptionsFragment$$ViewInjector {
    public static void inject(Finder finder, final FilterOptionsFragment target, Object source) {
        View view;
        view = finder.findById(source, 2131230867);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230867' for field 'filterTitle' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.filterTitle = (TextView) view;
        view = finder.findById(source, 2131230865);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230865' for field 'pbFilterLayout' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.progressBar = (ProgressBar) view;
    }

    /**
     * Reached through ButterKnife.reset in onDestroyView, so both fields stay null until the next
     * onCreateView binds them again.
     */
    public static void reset(FilterOptionsFragment target) {
        target.filterTitle = null;
        target.progressBar = null;
    }
}
