/*
 * Runs the right-hand filter drawer: a list of the current category's filter sections, apply and
 * reset buttons, a result count and a spinner. toggleDrawer, closeDrawerIfOpen and the
 * RightDrawerToggleEvent subscriber open or close the drawer, and closing requests a new count.
 * refreshCount shows the spinner and hands this fragment to the state manager as OnLoadedListener.
 * onLoaded raises pendingLoads, and CategoryPayload events lower it, set the count text and hide
 * the spinner. trackFilterCounts and trackMostWanted send analytics events for the query built
 * from the current selection.
 */
package com.soltemex.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.soltemex.callback.OnLoadedListener;
import com.soltemex.ui.util.FilterAdapter;
import com.soltemex.ui.util.TmeApplication;
import com.soltemex.ui.widget.FullDrawerLayout;
import com.soltemex.util.CategoryPayload;
import com.soltemex.util.RightDrawerToggleEvent;
import com.soltemex.util.networkfailure.NetworkFailureHandler;
import com.squareup.otto.Subscribe;
import com.lordaren.sdk.aggregator.helper.AggregatorClient;
import com.lordaren.sdk.aggregator.filter.AggregatorRequest;
import com.lordaren.sdk.aggregator.filter.FilterValues;
import com.lordaren.sdk.aggregator.response.CategoryResponse;
import com.lordaren.sdk.aggregator.response.FilterOption;
import com.tmestudios.timmy.R;

public class RightDrawerFragment extends BasicFragment implements OnLoadedListener {

    @InjectView(R.id.drawer_layout2)
    FullDrawerLayout drawerLayout;

    @InjectView(R.id.filterlayout_pb)
    ProgressBar progressBar;

    View rootView;
    TextView countView;
    Button resetButton, applyButton;
    View.OnClickListener clickListener = new RightDrawerButtonClickListener(this);

    /**
     * This adapter holds the filter titles
     */
    private FilterAdapter filterAdapter;

    FilterOptionsFragment filterFragment;

    /**
     * Amount of pending tasks
     */
    private int pendingLoads = 0;

    /**
     * Created in onActivityCreated; it reports failures carried by a CategoryPayload value of 2
     * and is resumed with the fragment.
     */
    NetworkFailureHandler failureHandler;

    /**
     * Type 0 is a count result and may hide the spinner once nothing is pending. Type 2 is a
     * failure and does not hide it here. A count driven below zero is reset to 0.
     */
    private void decrementLoads(int type) {
        pendingLoads--;
        if (pendingLoads <= 0) {
            // if count is ok, hide the spinner
            if (type == 0) progressBar.post(new RightDrawerHideRunnable(this));
            if (pendingLoads < 0) {
                // this shouldn't happen
                pendingLoads = 0;
            }
        }
    }

    /**
     * Expects the buttons to be found already; the adapter receives the current category's filter
     * sections as they are now. refreshAdapter swaps in the sections of whichever category is
     * current when it is called.
     */
    private void initFilterList(View view) {
        applyButton.setText("APPLY");
        resetButton.setText("RESET");
        ListView filters = (ListView) view.findViewById(R.id.lv_filter_space);
        filters.setVisibility(View.VISIBLE);
        filterAdapter = new FilterAdapter(getActivity(), R.layout.widget_filter, stateManager.getSettings().getFiltersForCategory(AggregatorClient.getCategory()), stateManager.getSettings());
        filters.setAdapter(filterAdapter);
        filters.setOnItemClickListener(new RightDrawerItemClickListener(this));
    }

    /**
     * Rebuilds the query for the current category and sends one event for each filter field that
     * has values, with the field name as label and the number of chosen values as value; a field
     * with three chosen values sends 3. Returns at once when there is no query or no filter map.
     */
    final void trackFilterCounts() {
        AggregatorRequest request = AggregatorClient.buildQuery(AggregatorClient.getCategory());
        if ((request == null) || (request.filters == null)) return;

        for (String field : request.filters.keySet()) {
            FilterValues fValues = request.filters.get(field);

            if ((fValues == null) || (fValues.size() == 0)) continue;

            TmeApplication.sendEvent(R.string.gaCatFilters, R.string.gaActFiltersSelected, field, fValues.size());
        }
    }

    /**
     * Sends one event for each chosen value rather than for each field. Each integer value is
     * resolved to its FilterOption in the settings, and the action is the field and the option
     * label joined by a comma, e.g. "field,label". Values with no matching option are skipped.
     */
    final void trackMostWanted() {
        AggregatorRequest request = AggregatorClient.buildQuery(AggregatorClient.getCategory());

        if ((request == null) || (request.filters == null)) return;

        CategoryResponse category = AggregatorClient.getCategory();

        for (String field : request.filters.keySet()) {
            FilterValues fValues = request.filters.get(field);

            if (fValues == null) continue;
            if (fValues.size() == 0) continue;

            for (Integer value : fValues) {
                FilterOption option = stateManager.getSettings().findFilterOption(category, field, value);
                if (option != null) {
                    TmeApplication.sendEventWithAction(R.string.gaCatFiltersMostWanted, category.name, field + "," + option.label, null);
                }
            }
        }
    }

    /**
     * Unlike FilterOptionsFragment, shows the spinner directly instead of posting, and skips that
     * step when the view has been reset and progressBar is null.
     */
    private void incrementLoads() {
        pendingLoads++;
        com.perf.trace.Tracer.mark("RDF_incCounterStack",1);
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
        com.perf.trace.Tracer.mark("RDF_incCounterStack",2);
    }

    @Override
    public void onLoaded() {
        incrementLoads();
    }

    /**
     * Reverse the action of the filter panel. If it was open, closes it. Else, opens it.
     */
    public void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
            refreshCount();
        } else {
            drawerLayout.openDrawer(Gravity.END);
            TmeApplication.sendScreenView(getString(R.string.gaScreenviewFilterOptions));
        }
    }

    /**
     * Shows the spinner at once; pendingLoads rises only when the state manager calls onLoaded,
     * and the spinner hides only after a matching count arrives. Needs the bound progressBar, so
     * it must not run between onDestroyView and the next onCreateView.
     */
    public void refreshCount() {
        progressBar.setVisibility(View.VISIBLE);
        stateManager.refreshCount(AggregatorClient.getCategory(), this);
        if (filterAdapter != null) filterAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true only when it closed the drawer, which also requests a new count; false means
     * nothing was done.
     */
    public boolean closeDrawerIfOpen() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
            refreshCount();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Assumes initFilterList has already built filterAdapter.
     */
    public void refreshAdapter() {
        filterAdapter.setFilters(stateManager.getSettings().getFiltersForCategory(AggregatorClient.getCategory()));
    }

    /**
     * The buttons must be found before initFilterList, which sets their texts; rootView comes from
     * onCreateView. The layout's accept and decline buttons act as apply and reset here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        failureHandler = new NetworkFailureHandler(stateManager);

        applyButton = (Button) rootView.findViewById(R.id.btn_accept);
        resetButton = (Button) rootView.findViewById(R.id.btn_decline);

        applyButton.setOnClickListener(clickListener);
        resetButton.setOnClickListener(clickListener);

        initFilterList(rootView);

        countView = (TextView) rootView.findViewById(R.id.tvCount);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.filter_layout, container, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);

    }

    @Subscribe
    public void onRefresh(CategoryPayload data) {
        if (data.value == 0) {
            if (data.category.equals(AggregatorClient.getCategory())) {
                if (data.text != null) countView.setText(data.text);
                decrementLoads(0);
            }
        } else if (data.value == 1) {
            //ignore
        } else if (data.value == 2) {
            if (data.payload != null) {
                failureHandler.handleFailure(getActivity(), data.payload);
            }
            decrementLoads(2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume requests a fresh count and then resumes the failure handler.
        refreshCount();
        failureHandler.onResume();
    }

    @Subscribe
    public void onRightDrawer2Toggle(RightDrawerToggleEvent message) {
        toggleDrawer();
    }
}
