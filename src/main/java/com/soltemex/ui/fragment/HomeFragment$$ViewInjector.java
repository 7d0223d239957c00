/*
 * Binds six views of a HomeFragment by numeric id: the popular list, the banner pager and its
 * indicator, the ad view, the tags container and the logo layout. inject looks each id up in turn
 * through ButterKnife's Finder. It stops at the first missing view with an IllegalStateException,
 * so fields set before that point keep their views. reset clears all six.
 */
package com.soltemex.ui.fragment;

import android.support.v4.view.SmoothViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;

import com.google.android.gms.ads.AdView;

import it.sephiroth.android.library.widget.HListView;

public class HomeFragment$$ViewInjector {
    /**
     * Each view found is cast straight to its field's type, so a view of another class under that
     * id fails with ClassCastException. source is the root view that onCreateView passes to
     * ButterKnife.inject.
     */
    public static void inject(Finder finder, final HomeFragment target, Object source) {
        View view;
        view = finder.findById(source, 2131230893);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230893' for field 'hListView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.horizontalList = (HListView) view;
        view = finder.findById(source, 2131230890);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230890' for field 'adsPager' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.adsPager = (SmoothViewPager) view;
        view = finder.findById(source, 2131230891);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230891' for field 'adsPageIndicator' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.adsIndicator = (LinearLayout) view;
        view = finder.findById(source, 2131230894);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230894' for field 'adView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.adView = (AdView) view;
        view = finder.findById(source, 2131230892);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230892' for field 'tagsLL' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tagsLayout = (LinearLayout) view;
        view = finder.findById(source, 2131230901);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131230901' for field 'mLogoRL' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.logoLayout = (RelativeLayout) view;
    }

    /**
     * Reached from onDestroyView through ButterKnife.reset. The fragment then holds no references
     * into the destroyed view tree until the next onCreateView.
     */
    public static void reset(HomeFragment target) {
        target.horizontalList = null;
        target.adsPager = null;
        target.adsIndicator = null;
        target.adView = null;
        target.tagsLayout = null;
        target.logoLayout = null;
    }
}
