/*
 * Binds the two ImageViews of a TagsAdapter row holder by resource id. It fails fast with
 * IllegalStateException when either view is absent from the inflated layout, and reset clears both
 * references.
 */
package com.soltemex.ui.util;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.tmestudios.timmy.R;

/**
 * Auto generated code from Butter Knife. Do not modify!
 */
public class TagsAdapter$ViewHolder$$ViewInjector {
	public static void inject(Finder finder, final com.soltemex.ui.util.TagsAdapter$ViewHolder target, Object source) {
		View view;
		// Each view is assigned only after its null check, so a missing photo02 leaves photo01
		// already set on the holder.
		view = finder.findById(source, R.id.photo01);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131230918' for field 'photo01' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.photo01 = (android.widget.ImageView) view;
		view = finder.findById(source, R.id.photo02);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131230919' for field 'photo02' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.photo02 = (android.widget.ImageView) view;
	}

	public static void reset(com.soltemex.ui.util.TagsAdapter$ViewHolder target) {
		target.photo01 = null;
		target.photo02 = null;
	}
}
