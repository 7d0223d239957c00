/*
 * Binds the photo field of a PopularAdapter row holder. inject looks up R.id.ivPhoto in the source
 * through the Finder and throws IllegalStateException when that view is absent, and reset sets the
 * field back to null.
 */
package com.soltemex.ui.util;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

import com.tmestudios.timmy.R;

public class PopularAdapter$ViewHolder$$ViewInjector
{
  public static void inject(Finder finder, PopularAdapter$ViewHolder holder, Object source)
  {
    View view = finder.findById(source, R.id.ivPhoto);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131230907' for field 'photo' was not found. If this view is optional add '@Optional' annotation.");
    holder.photo = ((ImageView)view);
  }

  public static void reset(PopularAdapter$ViewHolder holder)
  {
    holder.photo = null;
  }
}
