/*
 * Shows the themes of a tag passed as a parcelable extra. onCreate finishes at once when the tag
 * or its text is missing. Otherwise populateView sets the layout, failure handler and adapter and
 * starts a refresh. Results arrive on the bus as LabelMessage: success feeds the adapter and hides
 * the progress layout, while failure goes to the failure handler.
 */
package com.soltemex.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.soltemex.ui.util.TagsAdapter;
import com.soltemex.ui.util.TmeApplication;
import com.soltemex.util.LabelMessage;
import com.soltemex.util.networkfailure.NetworkFailureHandler;
import com.squareup.otto.Subscribe;
import com.lordaren.sdk.aggregator.response.TagResponse;
import com.tmestudios.timmy.R;

import java.util.ArrayList;

/**
 * An activity that lists the themes of a tag.
 */
public class TagsActivity extends TmeActivity {
    @InjectView(R.id.list) ListView   list;
    /**
     * Holds a single entry, the width of one of two columns.
     */
    private int[] columnWidths;
    private TagsAdapter adapter;
    private NetworkFailureHandler failureHandler;
    private TagResponse tag;

    @InjectView(R.id.tags_progress_rl) RelativeLayout progressLayout;

    /**
     * Reads both tag.label and tag.tag, so it must run only after onCreate has a valid tag.
     */
    private void populateView() {
        setContentView(R.layout.tags_layout);

        ButterKnife.inject(this);

        setTitle(tag.label.toUpperCase());

        failureHandler = new NetworkFailureHandler(stateManager);
        // The screen width minus 8 dp, halved. If the screen is 1080 px wide and 8 dp is 24 px,
        // the width is (1080 - 24) / 2 = 528.
        columnWidths = new int[]{
                ((getResources().getDisplayMetrics().widthPixels) - TmeApplication.dpToPx(8)) / 2};

        // The adapter gets the state manager and the tag text, plus the column width.
        adapter = new TagsAdapter(this, new ArrayList<>(), stateManager, tag.tag, columnWidths[0]);
        list.setAdapter(adapter);
        adapter.refresh();
    }

    @Override
    public int getScreenNameResId() {
        return R.string.gaScreenviewTags;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tag = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Retrieve the tag passed by the caller.
            tag = extras.getParcelable("BUNDLE_TAG");
        }
        // The return keeps populateView from running without a tag; this is the case
        // TagsActivity$$ViewInjector never binds.
        if (tag == null || TextUtils.isEmpty(tag.tag)) {
            this.finish();
            return;
        }

        populateView();
    }

    /**
     * Adds the loaded themes to the list or handles a failed request
     */
    @Subscribe public void onRefresh(LabelMessage message) {
        // Value 0 is success, 1 is ignored, and 2 is failure, which goes to the handler with the
        // message's extra.
        switch (message.value) {
            case 0:
                // The maximum size is set before the page is added, so the adapter knows the total
                // when it takes the new data.
                adapter.setMaxSize(message.status.list_count);
                adapter.addData(message.code, message.status.list);

                progressLayout.setVisibility(View.INVISIBLE);
                break;
            case 1:
                break;
            case 2:
                failureHandler.handleFailure(this, message.extra);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The failure handler was created in populateView, so this relies on onCreate having
        // passed the tag check.
        failureHandler.onResume();
    }
}
