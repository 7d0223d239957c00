/*
 * Binds each view field of a DetailsFragment by looking up its id in the given source and casting
 * the result, failing fast with IllegalStateException when an id is absent. Three of the views
 * also get click listeners that are built with the fragment. reset nulls every field bound here,
 * so the fragment drops its view references once its view is destroyed.
 */
package com.soltemex.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.google.android.gms.ads.AdView;

import it.sephiroth.android.library.widget.HListView;

public class DetailsFragment$$ViewInjector {
  /**
   * DetailsFragment calls this through ButterKnife.inject with its freshly inflated layout as
   * source. Lookups run in a fixed order and stop at the first missing id, so fields before it
   * stay set and those after it stay null.
   */
  public static void inject(Finder finder, final DetailsFragment target, Object source) {
    View view;
    // findById returns null when no view in source has that id, which is why every lookup is
    // followed by a null check.
    view = finder.findById(source, 2131230876);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230876' for field 'mThemeName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.themeName = (TextView) view;
    view = finder.findById(source, 2131230877);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230877' for field 'mCategoryName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.categoryName = (TextView) view;
    view = finder.findById(source, 2131230878);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230878' for field 'btnDnldGP' and method 'onBtnDnldGPClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.downloadButton = (Button) view;
    // The listener is attached only after the null check, so a missing button throws before any
    // listener is set.
    view.setOnClickListener(
      new DetailsInstallClickListener(target));
    view = finder.findById(source, 2131230881);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230881' for field 'hListIvew' and field 'hListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // One lookup fills two fields, hListView and screenshotsList, so both refer to the same
    // HListView instance; DetailsFragment uses screenshotsList for the adapter and scrolling.
    target.hListView = (HListView) view;
    target.screenshotsList = (HListView) view;
    view = finder.findById(source, 2131230882);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230882' for field 'mDescrStart' and method 'onDescrClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.descrStart = (TextView) view;
    // The description text gets its own click listener, and the toggle image below gets another,
    // so either view can be tapped.
    view.setOnClickListener(
      new DetailsToggleDescriptionClickListener(target));
    view = finder.findById(source, 2131230883);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230883' for field 'ivToggleDescr' and method 'onBtnToggleDescrClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.toggleDescrImage = (ImageView) view;
    view.setOnClickListener(
      new DetailsDescriptionClickListener(target));
    view = finder.findById(source, 2131230839);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230839' for field 'mTvRatingBarRating' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ratingValueText = (TextView) view;
    view = finder.findById(source, 2131230841);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230841' for field 'mTvRatingBarCount' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ratingCountText = (TextView) view;
    view = finder.findById(source, 2131230840);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230840' for field 'mRatingBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Each cast assumes the layout declares the matching widget type at that id; a different type
    // throws ClassCastException here rather than later.
    target.ratingBar = (RatingBar) view;
    view = finder.findById(source, 2131230884);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230884' for field 'mListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // reviewsLayout is the container that DetailsFragment fills with one inflated row per review.
    target.reviewsLayout = (LinearLayout) view;
    view = finder.findById(source, 2131230887);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230887' for field 'rlThemeDetails' was not found. If this view is optional add '@Optional' annotation.");
    }
    // progressLayout is the overlay that DetailsFragment hides once theme data arrives.
    target.progressLayout = (RelativeLayout) view;
    view = finder.findById(source, 2131230886);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230886' for field 'reqAppsLL' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.requiredAppsLayout = (LinearLayout) view;
    view = finder.findById(source, 2131230880);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230880' for field 'adView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.adView = (AdView) view;
  }

  /**
   * Mirrors the inject list: every field set above is cleared here, including both names for the
   * shared HListView.
   */
  public static void reset(DetailsFragment target) {
    target.themeName = null;
    target.categoryName = null;
    target.downloadButton = null;
    target.hListView = null;
    target.screenshotsList = null;
    target.descrStart = null;
    target.toggleDescrImage = null;
    target.ratingValueText = null;
    target.ratingCountText = null;
    target.ratingBar = null;
    target.reviewsLayout = null;
    target.progressLayout = null;
    target.requiredAppsLayout = null;
    target.adView = null;
  }
}
