package com.soltemex.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.soltemex.ui.fragment.DetailsFragment;
import com.lanbebex.utils.misc.UiUtils;
import com.tmestudios.timmy.R;

/**
 * An activity that holds the details fragment of the theme given as "extra_theme".
 */
public class DetailsActivity extends TmeActivity {

    @Override
    public int getScreenNameResId() {
        return R.string.gaScreenviewDetails;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added only on a first create; after recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            Fragment fragment = new DetailsFragment();
            // Every intent extra, extra_theme included, becomes a fragment argument and so
            // survives recreation with the fragment.
            fragment.setArguments(UiUtils.intentToFragmentArguments(getIntent()));
            // android.R.id.content is the activity's root, so the activity sets no layout of its
            // own.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
