package com.soltemex.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseArray;
import android.view.Gravity;

import com.soltemex.ui.fragment.RightDrawerFragment;
import com.soltemex.ui.fragment.ThemesFragment;
import com.soltemex.util.ToggleFilterDrawerEvent;
import com.soltemex.util.Triple;
import com.squareup.otto.Subscribe;
import com.lordaren.sdk.aggregator.response.CategoryResponse;
import com.tmestudios.timmy.R;

/**
 * An activity that lists the themes of the category at "BUNDLE_CAT_IDX" of the settings, with the
 * filter drawer at its end.
 */
public class ThemesActivity extends TmeActivity {
    /**
     * Looked up on every create, so Back and the bus handler always act on the current view.
     */
    DrawerLayout drawerLayout;
    RightDrawerFragment rightDrawerFragment;
    /**
     * Filter state per category id; first is set when the filters changed and cleared once the
     * themes list has been reset for them.
     */
    private SparseArray<Triple<Boolean, Integer, Integer>> filterStates = new SparseArray<>();

    @Override
    public int getScreenNameResId() {
        return R.string.gaScreenviewThemes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themes);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Added only on a first create; after recreation the fragment manager restores them.
        if (savedInstanceState == null) {
            // A missing "BUNDLE_CAT_IDX" extra reads as 0, so the first category of the settings
            // opens.
            CategoryResponse category = stateManager.getSettings().categories.get(getIntent().getIntExtra("BUNDLE_CAT_IDX", 0));
            rightDrawerFragment = new RightDrawerFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_frame, ThemesFragment.newInstance(category))
                    .add(R.id.right_drawer, rightDrawerFragment)
                    .commit();
        } else {
            // After recreation the restored drawer fragment is found again, so Back still reaches
            // its options panel.
            rightDrawerFragment = (RightDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.right_drawer);
        }
    }

    /**
     * On first ask a cleared state (false, 0, 0) is stored and returned. Later calls give that
     * same triple, so changes made to it are kept. The states live only in this activity instance
     * and are not saved across recreation.
     */
    public Triple<Boolean, Integer, Integer> getFilterState(int categoryId) {
        Triple<Boolean, Integer, Integer> state = filterStates.get(categoryId);
        if (state == null) {
            state = new Triple<Boolean, Integer, Integer>(false, 0, 0);
            filterStates.put(categoryId, state);
        }
        return state;
    }

    /**
     * Creates the state if there is none yet, so marking works before any read.
     */
    public void markFiltersChanged(int categoryId) {
        getFilterState(categoryId).first = true;
    }

    /**
     * Opens the filter drawer, or closes it when it is open.
     */
    @Subscribe
    public void onToggleFilterDrawer(ToggleFilterDrawerEvent event) {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    /**
     * Back closes the options panel, then the filter drawer, before it leaves.
     */
    @Override
    public void onBackPressed() {
        // The drawer fragment gets Back first; it returns true when it closed its options panel.
        if (rightDrawerFragment.closeDrawerIfOpen()) {
            return;
        }
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
            return;
        }
        super.onBackPressed();
    }
}
