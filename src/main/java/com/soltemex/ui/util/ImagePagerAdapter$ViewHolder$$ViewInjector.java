package com.soltemex.ui.util;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

import com.tmestudios.timmy.R;

public class ImagePagerAdapter$ViewHolder$$ViewInjector
{
  /**
   * Binds the photo view from the source; a missing view throws instead of leaving the field null.
   */
  public static void inject(Finder finder, ImagePagerAdapter$ViewHolder holder, Object source)
  {
    View view = finder.findById(source, R.id.photo);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131230898' for field 'photo' was not found. If this view is optional add '@Optional' annotation.");
    holder.photo = ((ImageView)view);
  }

  public static void reset(ImagePagerAdapter$ViewHolder holder)
  {
    // Clears the reference so the holder no longer keeps the view.
    holder.photo = null;
  }
}
