/*
 * Builds the home screen from an AggregatorResponse delivered in a NodeMessage: category buttons,
 * a horizontal popular list, a banner pager, tag buttons, ads and a logo overlay.
 * onActivityCreated wires the adapters and helpers and asks the state manager to refresh the home
 * screen. onRefresh then stores the response, requests swatches and calls updateUI. updateUI fills
 * categoryButtons, which applyPropagatedFilter reads to click the category named by the intent's
 * PROPAGATE_FILTER query. onPause, onResume and onDestroy forward to the banner and ad helpers.
 */
package com.soltemex.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.SmoothViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.soltemex.ui.util.AdHelper;
import com.soltemex.ui.util.PopularAdapter;
import com.soltemex.ui.util.SpinnerOverlay;
import com.soltemex.ui.util.SwatchBitmapCache;
import com.soltemex.ui.util.TmeApplication;
import com.soltemex.util.BannerController;
import com.soltemex.util.EmptyMessage;
import com.soltemex.util.NodeMessage;
import com.soltemex.util.ShareDialogHelper;
import com.soltemex.util.networkfailure.NetworkFailureHandler;
import com.google.android.gms.ads.AdView;
import com.squareup.otto.Subscribe;
import com.lordaren.sdk.aggregator.helper.AggregatorClient;
import com.lordaren.sdk.aggregator.filter.AggregatorRequest;
import com.lordaren.sdk.aggregator.response.AggregatorResponse;
import com.lordaren.sdk.aggregator.response.CategoryResponse;
import com.lordaren.sdk.aggregator.response.TagResponse;
import com.tmestudios.timmy.R;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BasicFragment {

    @InjectView(R.id.hlv_mpt)
    HListView horizontalList;

    @InjectView(R.id.adsPager)
    SmoothViewPager adsPager;

    @InjectView(R.id.adsPageIndicator)
    LinearLayout adsIndicator;

    BannerController bannerController;

    NetworkFailureHandler failureHandler;

    @InjectView(R.id.adView)
    AdView adView;

    AdHelper adController;

    PopularAdapter popularAdapter;

    SpinnerOverlay logoAnimator;

    @InjectView(R.id.tags_ll)
    LinearLayout tagsLayout;

    @InjectView(R.id.logo)
    RelativeLayout logoLayout;

    View rootView;

    /**
     * Checked in onAttach; when it is true, the propagated filter is applied and the logo overlay
     * fades out at attach time.
     */
    boolean restorePending;

    /**
     * Drawables cycled over the tag buttons by index modulo 5, so the sixth tag (index 5) gets
     * something_pink again.
     */
    private int[] tagColors = {
            R.drawable.something_pink,
            R.drawable.something_orange,
            R.drawable.something_purple,
            R.drawable.something_green,
            R.drawable.something_cyan
    };

    /**
     * Latest successful response from onRefresh; updateUI reads categories, popular, topBanners
     * and tags from it.
     */
    AggregatorResponse homeResponse;

    /**
     * Holds the buttons in the order of homeResponse.categories. applyPropagatedFilter indexes it
     * with the settings' category index, so the two orders must match.
     */
    List<Button> categoryButtons;

    /**
     * Query from the activity intent's "PROPAGATE_FILTER" extra, read in onAttach; it is null when
     * the extra is absent.
     */
    private String propagatedFilter;

    /**
     * Runs on each successful NodeMessage. Category buttons are not created here; each one is
     * found in the layout by a tag equal to the category name in upper case, so the layout must
     * hold one such button per category. A new categoryButtons list and a new BannerController
     * replace the old ones on each call. A runnable is posted on the button container to run 500
     * ms later.
     */
    private void updateUI() {
        com.perf.trace.Tracer.mark("updateUI",1);
        LinearLayout container = (LinearLayout) rootView.findViewById(R.id.layout_home_btns);

        categoryButtons = new ArrayList<Button>();
        com.perf.trace.Tracer.mark("updateUI",2);
        int i=0;
        for (CategoryResponse category : homeResponse.categories) {
            addCategoryButton(category, i, container);
            i++;
        }
        com.perf.trace.Tracer.mark("updateUI",3);
        popularAdapter.setItems(homeResponse.popular);
        popularAdapter.notifyDataSetChanged();

        com.perf.trace.Tracer.mark("updateUI",4);

        bannerController = new BannerController(getActivity(), adsPager, adsIndicator, homeResponse.topBanners);
        com.perf.trace.Tracer.mark("updateUI",5);

        container.postDelayed(new HomeUpdateUiRunnable(this), 500);

        com.perf.trace.Tracer.mark("updateUI",6);

        i=0;
        for (TagResponse tag : homeResponse.tags) {
            addTagButton(tag, i, tagsLayout);
            i++;
        }
        com.perf.trace.Tracer.mark("updateUI",7);
    }

    /**
     * The index given to the click listener is the category's position in homeResponse.categories,
     * and the button is stored at that same position in categoryButtons.
     */
    private void addCategoryButton(CategoryResponse category, int index, LinearLayout container) {
        Button btn = (Button) container.findViewWithTag(category.name.toUpperCase());

        categoryButtons.add(btn);
        btn.setOnClickListener(new HomeCategoryClickListener(this, index, category));
    }

    /**
     * Inflates the button with a null parent, so it gets its layout params only when addView
     * attaches it. The left drawable is tagColors at index modulo its length: index 7 gives 7 % 5
     * = 2, which is something_purple.
     */
    private void addTagButton(TagResponse tag, int index, LinearLayout tagsLayout) {
        Button btn = (Button) getActivity().getLayoutInflater().inflate(R.layout.widget_tag_button, null);

        btn.setCompoundDrawablesWithIntrinsicBounds(tagColors[index % tagColors.length], 0, 0, 0);
        btn.setText(tag.label.toUpperCase());

        btn.setOnClickListener(new HomeTagClickListener(this, tag));
        tagsLayout.addView(btn);
    }

    /**
     * A propagated query is parsed against the known categories. If that succeeds, the button at
     * the category's settings index is clicked, which runs the same listener as a user tap; a null
     * parse result does nothing. Without a query, the share dialog helper decides whether to show
     * its dialog. updateUI must already have filled categoryButtons.
     */
    final void applyPropagatedFilter() {
        if (propagatedFilter != null) {
            AggregatorRequest request = AggregatorClient.parseQuery(propagatedFilter, stateManager.getSettings().categories);
            if (request != null) {
                int index = stateManager.getSettings().indexOfCategory(request.category);
                categoryButtons.get(index).performClick();
            }
        } else {
            ShareDialogHelper.showShareDialogIfNeeded(getActivity());
        }
    }

    /**
     * The popular adapter starts empty and is attached before refreshHomeScreen is requested, so a
     * NodeMessage handled later finds it in place for updateUI. appOpened receives one value: 120
     * scaled by TmeApplication.scaleValue.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);

        logoAnimator = new SpinnerOverlay(getActivity(), logoLayout);

        failureHandler = new NetworkFailureHandler(stateManager);

        popularAdapter = new PopularAdapter(getActivity(), new ArrayList<>());
        horizontalList.setAdapter(popularAdapter);
        horizontalList.setLongClickable(false);
        horizontalList.setDivider(null);
        horizontalList.setDividerWidth(0);
        horizontalList.setFocusable(false);
        horizontalList.setOnItemClickListener(new HomePopularItemClickListener(this));

        adController = new AdHelper(adView, getActivity());

        stateManager.refreshHomeScreen();
        stateManager.appOpened(new int[]{TmeApplication.scaleValue(120)});
    }

    /**
     * When restorePending is set, this relies on logoAnimator and categoryButtons already existing
     * from onActivityCreated and updateUI.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        propagatedFilter = getActivity().getIntent().getStringExtra("PROPAGATE_FILTER");
        if (restorePending) {
            applyPropagatedFilter();
            logoAnimator.fadeOut(activity);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.share, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        adController.destroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_share) {
            ShareDialogHelper.showShareDialog(getActivity());
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * bannerController exists only after a successful response has reached updateUI, hence the
     * null check. adController is created in onActivityCreated and is used without a check.
     */
    @Override
    public void onPause() {
        if (bannerController != null) {
            bannerController.pause();
        }
        adController.pause();
        super.onPause();
    }

    /**
     * Skipped while the activity is finishing. A value of 0 carries a new response, 1 is ignored,
     * 2 passes the failure detail to the network failure handler, and any other value does
     * nothing. Swatches for the response filters are requested before the UI is rebuilt.
     */
    @Subscribe
    public void onRefresh(NodeMessage message) {

        if ((getActivity() != null) && getActivity().isFinishing()) {
            return;
        }
        if (message.value == 0) {
            homeResponse = message.node;

            SwatchBitmapCache.getInstance().loadSwatches(getActivity(), homeResponse.filters);
            updateUI();

        } else if (message.value == 1) {
            //ignore

        } else if (message.value == 2) {
            failureHandler.handleFailure(getActivity(), message.detail);
        }
    }

    @Subscribe
    public void onRefresh(EmptyMessage msg) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the AggregatorClient cache on every resume, before the banners, the failure
        // handler and the ads resume.
        AggregatorClient.clearCache();

        if (bannerController != null) {
            bannerController.resume();
        }

        failureHandler.onResume();
        adController.resume();
    }
}
