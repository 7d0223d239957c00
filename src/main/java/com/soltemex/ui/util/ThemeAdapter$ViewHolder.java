/*
 * Keeps one row's two ImageViews, which Butter Knife binds from the row view in the constructor; a
 * missing id throws.
 */
package com.soltemex.ui.util;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tmestudios.timmy.R;

class ThemeAdapter$ViewHolder {

    @InjectView(R.id.photo01)
    ImageView photo01;
    @InjectView(R.id.photo02)
    ImageView photo02;

    public ThemeAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
