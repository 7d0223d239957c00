/*
 * Holds the two image slots of one row, filled from the row view by Butter Knife, which throws if
 * either is missing.
 */
package com.soltemex.ui.util;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tmestudios.timmy.R;

class TagsAdapter$ViewHolder {

    @InjectView(R.id.photo01)
    ImageView photo01;
    @InjectView(R.id.photo02)
    ImageView photo02;

    public TagsAdapter$ViewHolder (View view) {
        ButterKnife.inject(this, view);
    }
}
