/*
 * Caches one row's photo ImageView; the constructor fills it from the given view through
 * ButterKnife.
 */
package com.soltemex.ui.util;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tmestudios.timmy.R;

class FavoriteAdapter$ViewHolder
{

  @InjectView(R.id.photo)
  ImageView photo;

  public FavoriteAdapter$ViewHolder(View view)
  {
    ButterKnife.inject(this, view);
  }
}
