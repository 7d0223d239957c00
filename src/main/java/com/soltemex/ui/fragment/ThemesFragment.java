/*
 * Shows the theme list for one category, with a filter bar above it. The category comes from the
 * fragment arguments in onCreate. The views are bound in onCreateView, and onActivityCreated
 * builds the bar animations and the list adapter before asking for data. Results arrive on the
 * event bus: DetailMessage carries pages or failures, and CategoryMessage and ShowFilterBarEvent
 * drive the overlays and the bar. Each handler drops messages meant for other categories. Filter
 * changes are reported to the ThemesActivity, which the code casts the host to.
 */
package com.soltemex.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.soltemex.ui.activity.ThemesActivity;
import com.soltemex.ui.util.MarginAnimation;
import com.soltemex.ui.util.ThemeAdapter;
import com.soltemex.ui.util.TmeApplication;
import com.soltemex.util.CategoryMessage;
import com.soltemex.util.DetailMessage;
import com.soltemex.util.ShowFilterBarEvent;
import com.soltemex.util.ToggleFilterDrawerEvent;
import com.soltemex.util.Triple;
import com.soltemex.util.networkfailure.NetworkFailureHandler;
import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.NativeAdsAdapter;
import com.squareup.otto.Subscribe;
import com.lordaren.sdk.aggregator.core.AdsPositions;
import com.lordaren.sdk.aggregator.helper.AggregatorClient;
import com.lordaren.sdk.aggregator.response.CategoryResponse;
import com.tmestudios.timmy.R;

import java.util.ArrayList;

public class ThemesFragment extends BasicFragment {
	/**
	 * Starts as Show in onActivityCreated; showFilterBar animates only from Hide.
	 */
	private ShowHideState filterBarState;	
	/**
	 * Both animations move filterBarLayout's margin between 0 and minus the action bar height,
	 * over 200 ms.
	 */
	MarginAnimation showAnimation;
	MarginAnimation hideAnimation;
    private float actionBarSize;
    /**
     * Holds a single entry, half the screen width less 8 dp.
     */
    private int[] columnWidths;
    private ThemeAdapter themeAdapter;
    /**
     * Built in onActivityCreated from the fragment's stateManager, and later used for failure
     * reports and resume.
     */
    NetworkFailureHandler failureHandler;

	/**
	 * Read from the arguments in onCreate. Incoming messages are matched against it with equals.
	 */
	private CategoryResponse category;

	/**
	 * These fields are set by ButterKnife.inject in onCreateView and set to null again by
	 * ButterKnife.reset in onDestroyView.
	 */
	@InjectView(R.id.list)
	ListView mList;
    @InjectView(R.id.tvResCount)
    TextView tvCount;
    @InjectView(R.id.btn_reset)
    Button mBtnReset;  
    @InjectView(R.id.btn_filter)
    Button mBtnFilter;  
    @InjectView(R.id.fragment_themes_rl)
    RelativeLayout rlFragmentThemes;
    @InjectView(R.id.filter_bar_ll)
    LinearLayout llFragmentThemes;
    @InjectView(R.id.filterBarLayout)
    RelativeLayout filterBarLayout;

    /**
     * Use this factory so the category travels in the arguments bundle and is available again in
     * onCreate.
     */
    public static ThemesFragment newInstance(CategoryResponse category) {
    	ThemesFragment fragment = new ThemesFragment();
    	final Bundle bundle = new Bundle();
    	bundle.putParcelable("category", category);
    	fragment.setArguments(bundle);
    	return fragment;
    }
    
	/**
	 * Highlights the count, the filter button and its drawable, and shows the reset button, when
	 * the category has filters. It restores the plain look otherwise.
	 */
	private void updateFilterColors() {
		if (AggregatorClient.hasFilters(category)) {
			tvCount.setTextColor(getResources().getColor(R.color.bleu));
			mBtnFilter.setTextColor(getResources().getColor(R.color.bleu));
			// Index 2 of getCompoundDrawables is the right-hand drawable, so the filter button
			// must have one. Level 1 marks the filtered state and level 0 the plain one.
			mBtnFilter.getCompoundDrawables()[2].setLevel(1);
            this.mBtnReset.setVisibility(Button.VISIBLE);
          } else {
        	  tvCount.setTextColor(getResources().getColor(R.color.most_black));
			mBtnFilter.setTextColor(getResources().getColor(R.color.most_black));
			mBtnFilter.getCompoundDrawables()[2].setLevel(0);
            // INVISIBLE keeps the reset button's space, so the bar layout does not shift when
            // filters toggle.
            this.mBtnReset.setVisibility(Button.INVISIBLE);

		}
	}

    /**
     * Handles a bus message by its value. 0 delivers data for a category, 1 is ignored, 2 reports
     * a failure, and any other value does nothing.
     */
    @Subscribe
    public void onRefresh(final DetailMessage msg) {
        switch (msg.value) {
            case 0:
                if (msg.category.equals(category)) {
                    // The total comes from list_count and the page is added under msg.code.
                    themeAdapter.setMaxSize(msg.status.list_count);
                    themeAdapter.addData(msg.code, msg.status.list);

                    final Triple<Boolean, Integer, Integer> filterResult = getFilterResult();
                    // When a first page (code 0) arrives and the activity's filter state has first
                    // set, a selection reset is queued and first is set to false on the returned
                    // triple.
                    if (msg.code == 0 && filterResult.first) {
                        filterResult.first = false;
                        // Posting runs the reset later on the list's message queue, after the new
                        // data has been handed to the adapter.
                        mList.post(new ResetSelectionRunnable(this));
                    }

                    // The count shows the total from the response, not the number of items loaded
                    // so far.
                    tvCount.setText(String.valueOf(msg.status.list_count));
                    updateFilterColors();
                    // Hiding both overlays once data arrives undoes the display made in
                    // onRefreshThemes.
                    rlFragmentThemes.setVisibility(View.INVISIBLE);
                    llFragmentThemes.setVisibility(View.INVISIBLE);
                }
                break;
            case 1:
                break;
            case 2:
                this.failureHandler.handleFailure(getActivity(), msg.detail);
                break;
        }
    }
    
    @Subscribe
    public void onShowFilterBar(final ShowFilterBarEvent msg) {
        showFilterBar();
    }
    
    /**
     * A CategoryMessage with value 1 for this category shows both overlays. They stay up until the
     * next data page hides them.
     */
    @Subscribe
  	public void onRefreshThemes(final CategoryMessage msg) {
          if(msg.value == 1 && msg.category.equals(category)) {
              rlFragmentThemes.setVisibility(View.VISIBLE);
              llFragmentThemes.setVisibility(View.VISIBLE);

          }
    }

    private void refreshThemes() {
        themeAdapter.refresh();
    }

	private void showFilterBar() {
		// The guard keeps the show animation from restarting while the bar is already shown.
		if(filterBarState == ShowHideState.Hide) {
			filterBarState = ShowHideState.Show;
			filterBarLayout.startAnimation(showAnimation);
	    }
	}


    private Triple<Boolean, Integer, Integer> getFilterResult() {
        // The host must be a ThemesActivity, or this cast fails.
        return ((ThemesActivity)getActivity()).getFilterState(category.id);
    }

    /**
     * Logs the reset and flags the change for this category. The adapter is then reset and filters
     * cleared before reloading, so the reload runs with no filters.
     */
    @OnClick(R.id.btn_reset)
    public void onBtnReset() {
        TmeApplication.sendEvent(R.string.gaCatFilters, R.string.gaActFiltersReset, null, null);
        ((ThemesActivity)getActivity()).markFiltersChanged(category.id);
        themeAdapter.reset();
        AggregatorClient.clearFilters();
        refreshThemes();
    }

    /**
     * Logs the access and asks the drawer to toggle through the bus.
     */
    @OnClick(R.id.btn_filter)
    public void onBtnFilter() {
        TmeApplication.sendEvent(R.string.gaCatFilters, R.string.gaActFiltersAccess, null, null);
        bus.post(new ToggleFilterDrawerEvent());
    }	
    
	/**
	 * Runs after onCreateView, so the injected views are present and category is set.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		filterBarState = ShowHideState.Show;		
		// The bar slides between fully shown (margin 0) and hidden above by exactly the action bar
		// height.
		actionBarSize = getResources().getDimension(R.dimen.action_bar_size);		
		showAnimation = new MarginAnimation(filterBarLayout, -actionBarSize, 0);
        hideAnimation = new MarginAnimation(filterBarLayout, 0, -actionBarSize);
        showAnimation.setDuration(200);
        showAnimation.setFillEnabled(true);
        showAnimation.setFillAfter(true);
        hideAnimation.setDuration(200);
        hideAnimation.setFillEnabled(true);
        hideAnimation.setFillAfter(true);

        this.failureHandler = new NetworkFailureHandler(this.stateManager);

        // For example, with a width of 1080 px and dpToPx(8) = 24, this gives 1056, and the column
        // width is 528.
        final int screenWidth = getResources().getDisplayMetrics().widthPixels - TmeApplication.dpToPx(8);

        // two columns; only the width of one is passed on
        columnWidths = new int[]{screenWidth / 2};
        themeAdapter = new ThemeAdapter(getActivity(), new ArrayList<>(), stateManager, category, columnWidths[0]);
        try{
          // The themes list is wrapped in an ads adapter configured with AdsPositions.create(2,
          // 4).
          NativeAdsAdapter adsAdapter = MobileCore.buildNativeAdsAdapter(getActivity(), themeAdapter, R.layout.native_ads);
          adsAdapter.setAdsPositions(AdsPositions.create(2, 4));
          mList.setAdapter(adsAdapter);
        }catch(OutOfMemoryError e){
        	mList.setAdapter(themeAdapter);
        }catch(Exception e){
        	mList.setAdapter(themeAdapter);
        }
        // Loads the first data once the adapter is in place. The results come back through
        // onRefresh.
        refreshThemes();
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    // getArguments must hold the bundle from newInstance, or this throws.
	    category = getArguments().getParcelable("category");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_themes, container, false);
		// Binds the annotated fields and the reset and filter click handlers to the inflated
		// layout.
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound view fields. From here on, handlers that touch them would dereference
		// null.
		ButterKnife.reset(this);
	}

	@Override
	public void onResume() {
		super.onResume();
        // failureHandler exists by now, because onActivityCreated runs before onResume.
        this.failureHandler.onResume();
	}
}
