/*
 * Caches one screenshot cell's photo ImageView; the constructor fills it from the given view
 * through ButterKnife.
 */
package com.soltemex.ui.util;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tmestudios.timmy.R;

class ScreenshotsAdapter$ViewHolder
{

  @InjectView(R.id.photo)
  ImageView photo;

  public ScreenshotsAdapter$ViewHolder(View view)
  {
    ButterKnife.inject(this, view);
  }
}
