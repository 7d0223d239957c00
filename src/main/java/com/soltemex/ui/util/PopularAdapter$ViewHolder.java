/*
 * Caches one popular row's ImageView, found under ivPhoto; the constructor fills it from the given
 * view through ButterKnife.
 */
package com.soltemex.ui.util;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tmestudios.timmy.R;

class PopularAdapter$ViewHolder
{

  @InjectView(R.id.ivPhoto)
  ImageView photo;

  public PopularAdapter$ViewHolder(View view)
  {
    ButterKnife.inject(this, view);
  }
}
