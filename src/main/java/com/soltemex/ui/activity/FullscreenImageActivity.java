package com.soltemex.ui.activity;

import android.os.Bundle;
import android.support.v4.view.SmoothViewPager;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.soltemex.ui.util.AdHelper;
import com.soltemex.ui.util.ImagePagerAdapter;
import com.soltemex.util.IndicatorController;
import com.tmestudios.timmy.R;

import java.util.List;

/**
 * This activity is used to show the fullscreen images gallery.
 */
public class FullscreenImageActivity extends TmeActivity {
    /**
     * An Integer so a missing extra leaves null, which the check below detects.
     */
    Integer index;
    List<String> images;
    // UI references.
    @InjectView(R.id.fullscreen_pager) SmoothViewPager pager;
    @InjectView(R.id.fullscreen_pager_indicator) LinearLayout pagerIndicator;
    ImagePagerAdapter adapter;
    IndicatorController indicatorController;
    AdHelper helper;
    int position;

    /**
     * Get screen name resource id
     *
     * @return screen name resource id
     */
    @Override
    public int getScreenNameResId() {
        return R.string.gaScreenviewFullscreen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt gives 0 for a missing key, so only a null bundle leaves index null.
            index = extras.getInt("FULLSCREEN_ACTIVITY_CURRENT_IDX");
            images = extras.getStringArrayList("FULLSCREEN_ACTIVITY_IMAGES");
        }

        // Without both extras the activity closes before setting a layout.
        if (index == null || images == null) {
            Toast.makeText(this, "Could not open images", Toast.LENGTH_LONG).show();
            this.finish();
        } else {
            setupPager();
        }
    }

    /**
     * Setup the view pager component for the fullscreen images
     */
    private void setupPager() {
        setContentView(R.layout.fullscreen_image_layout);
        // Injection needs the layout set first, or the required views are missing.
        ButterKnife.inject(this);

        helper = new AdHelper(this);

        position = 0;

        // Setup pager adapter with the images
        adapter =
                new ImagePagerAdapter(this, R.layout.fullscreen_image, R.drawable.loading, R.drawable.loading_error,
                        images, null);
        adapter.disableMemoryCache();
        pager.setAdapter(adapter);

        // Setup overlay view
        indicatorController = new IndicatorController(this, pagerIndicator, images.size());

        // Set pager callback for overlay view
        pager.setOnPageChangeListener(new PagerPageListener(this));

        // Set current page
        indicatorController.select(index);
        // The indicator and the pager are set to the same start index.
        pager.setCurrentItem(index);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
