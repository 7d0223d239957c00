package com.soltemex.ui.util;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tmestudios.timmy.R;

/**
 * Holds the page's image view, found once per inflated page.
 */
class ImagePagerAdapter$ViewHolder
{

  @InjectView(R.id.photo)
  ImageView photo;

  public ImagePagerAdapter$ViewHolder(View view)
  {
    // Throws if the layout has no photo view.
    ButterKnife.inject(this, view);
  }
}
