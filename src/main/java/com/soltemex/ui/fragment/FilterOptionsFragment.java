/*
 * Shows the options of one filter section for the current category and keeps a spinner in step
 * with a count refresh. newInstance stores the section index in the arguments and onCreate reads
 * it back. onActivityCreated looks the section up, uses a grid for the "color" section and a list
 * for any other, and sets the title. Each resume calls refresh, which shows the spinner and asks
 * the state manager for a new count with this fragment as OnLoadedListener. onLoaded raises
 * pendingLoads, and CategoryPayload events reaching onRefresh lower it and hide the spinner once a
 * count for the current category arrives.
 */
package com.soltemex.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.soltemex.callback.OnLoadedListener;
import com.soltemex.ui.util.FilterOptionAdapter;
import com.soltemex.ui.util.ScreenshotAdapter;
import com.soltemex.util.CategoryPayload;
import com.squareup.otto.Subscribe;
import com.lordaren.sdk.aggregator.helper.AggregatorClient;
import com.lordaren.sdk.aggregator.response.FilterOption;
import com.lordaren.sdk.aggregator.response.FilterSection;
import com.tmestudios.timmy.R;

import java.util.List;

public class FilterOptionsFragment extends BasicFragment implements OnLoadedListener {

    @InjectView(R.id.textView)
    TextView filterTitle;

    @InjectView(R.id.filterlayout_pb)
    ProgressBar progressBar;

    View rootView;
    Button acceptButton;
    Button declineButton;
    TextView countView;

    List<FilterOption> filterOptions;
    /**
     * Index into the current category's filter sections, read from the "filterIdx" argument in
     * onCreate.
     */
    Integer filterIndex;
    /**
     * Id of the shown section; the value "color" selects the grid layout in initFilterOptions.
     */
    String filterId;
    /**
     * Loads reported through onLoaded and not yet answered in onRefresh; decrementLoads keeps it
     * at zero or above.
     */
    private int pendingLoads;
    /**
     * Either a ScreenshotAdapter or a FilterOptionAdapter, set by initFilterOptions; it is null
     * until onActivityCreated has run, which refresh checks for.
     */
    private BaseAdapter optionAdapter;

    /**
     * A basic listener to capture UI interaction
     */
    View.OnClickListener clickListener = new FilterOptionsButtonClickListener(this);

    /**
     * Shows the spinner at once, then requests a count for the current category with this fragment
     * as the listener whose onLoaded raises pendingLoads. Notifying the adapter redraws the option
     * rows from the current settings; this step is skipped before an adapter exists.
     */
    final void refresh() {
        progressBar.setVisibility(View.VISIBLE);
        stateManager.refreshCount(AggregatorClient.getCategory(), this);
        if (optionAdapter != null) optionAdapter.notifyDataSetChanged();
    }

    /**
     * onRefresh calls this with type 0 for a count result and type 2 for a failure. Once nothing
     * is pending, only type 0 hides the spinner, so after a failure this method leaves it as it
     * is. For example, one pending load followed by a failure brings pendingLoads to 0 with the
     * spinner still shown. More results than onLoaded calls would go negative and are clamped back
     * to zero.
     */
    private void decrementLoads(int type) {
        pendingLoads--;
        if (pendingLoads <= 0) {
            // if count is ok, hide the spinner
            if (type == 0) progressBar.post(new FilterOptionsHideRunnable(this));
            if (pendingLoads < 0) {
                // this shouldn't happen
                pendingLoads = 0;
            }
        }
    }

    /**
     * Used for the "color" section. It makes the grid visible and fills it with a
     * ScreenshotAdapter built from the section's options, the settings and filterId; item clicks
     * go to the toggle listener.
     */
    private void initGridOptions(View view) {
        GridView options = (GridView) view.findViewById(R.id.gv_filter_space);
        options.setVisibility(View.VISIBLE);
        optionAdapter = new ScreenshotAdapter(getActivity(),
                R.layout.widget_screenshot,
                filterOptions,
                stateManager.getSettings(),
                filterId);
        options.setAdapter(optionAdapter);
        options.setOnItemClickListener(new FilterOptionsToggleItemClickListener(this));
    }

    /**
     * Passes the index through the fragment arguments, which the framework keeps when it recreates
     * the fragment; onCreate reads it back.
     */
    public static FilterOptionsFragment newInstance(int filterIdx) {
        FilterOptionsFragment fragment = new FilterOptionsFragment();

        Bundle args = new Bundle();
        args.putInt("filterIdx", filterIdx);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Unlike refresh, shows the spinner through a posted runnable, so the change happens on the UI
     * thread whichever thread calls onLoaded.
     */
    private void incrementLoads() {
        pendingLoads++;
        progressBar.post(new FilterOptionsShowRunnable(this));
    }

    /**
     * Used for every section except "color". It fills the ListView with a FilterOptionAdapter and
     * routes item clicks to the select listener.
     */
    private void initListOptions(View view) {
        com.perf.trace.Tracer.mark("FOF_initNormalFilterOptions", 1);
        ListView options = (ListView) view.findViewById(R.id.lv_filter_space);
        options.setVisibility(View.VISIBLE);
        com.perf.trace.Tracer.mark("FOF_initNormalFilterOptions", 2);
        optionAdapter = new FilterOptionAdapter(getActivity(), R.layout.widget_filteroption, filterOptions, stateManager.getSettings(), filterId);
        com.perf.trace.Tracer.mark("FOF_initNormalFilterOptions",3);
        options.setAdapter(optionAdapter);
        options.setOnItemClickListener(new FilterOptionsSelectItemClickListener(this));
        com.perf.trace.Tracer.mark("FOF_initNormalFilterOptions",4);
    }

    /**
     * Both layouts share the accept and decline buttons, and the section id alone decides which
     * option view becomes visible. filterId must already be set, as onActivityCreated does, or
     * equals throws.
     */
    private void initFilterOptions(View view) {
        acceptButton.setText("OK");
        declineButton.setText("ANY");

        if (filterId.equals("color")) {
            initGridOptions(view);
        } else {
            initListOptions(view);
        }
    }

    /**
     * Listener callback handed to refreshCount; each call adds one pending load for onRefresh to
     * answer.
     */
    @Override
    public void onLoaded() {
        incrementLoads();
    }

    /**
     * Relies on onCreateView having set rootView and on onCreate having read filterIndex. The
     * section at filterIndex in the current category supplies the id, label and option list, so an
     * index past the end of that list throws. The title is the select string, a space and the
     * label in upper case.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        acceptButton = (Button) rootView.findViewById(R.id.btn_accept);
        declineButton = (Button) rootView.findViewById(R.id.btn_decline);
        acceptButton.setOnClickListener(clickListener);
        declineButton.setOnClickListener(clickListener);

        FilterSection section = stateManager.getSettings().getFiltersForCategory(AggregatorClient.getCategory()).get(filterIndex);
        filterId = section.id;
        String label = section.label;
        filterOptions = section.filter_options;
        initFilterOptions(rootView);

        countView = (TextView) rootView.findViewById(R.id.tvCount);
        ((TextView) rootView.findViewById(R.id.textView)).setText(getResources().getString(R.string.filter_select_) + " " + label.toUpperCase());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is set only for fragments built through newInstance; if the "filterIdx" key
        // is missing, getInt gives 0.
        filterIndex = getArguments().getInt("filterIdx");
        pendingLoads = 0;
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
        // After this call, filterTitle and progressBar are null until the next onCreateView.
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
            decrementLoads(2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume requests a new count, so the spinner shows every time this fragment returns
        // to the foreground.
        refresh();
    }

}
