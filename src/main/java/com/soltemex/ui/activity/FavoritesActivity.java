package com.soltemex.ui.activity;

import android.os.Bundle;

import com.soltemex.ui.fragment.FavoritesFragment;
import com.tmestudios.timmy.R;

/**
 * An activity that holds the favorites fragment.
 */
public class FavoritesActivity extends TmeActivity {

    @Override
    public int getScreenNameResId() {
        return R.string.gaScreenviewFavorites;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a first create; after recreation the fragment manager restores the fragment, and
        // adding it again would stack two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FavoritesFragment()).commit();
        }
    }
}
