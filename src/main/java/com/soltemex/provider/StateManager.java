package com.soltemex.provider;

import com.soltemex.callback.OnLoadedListener;
import com.soltemex.callback.ThemeRepository;
import com.soltemex.ui.util.PagedList;
import com.soltemex.ui.util.TmeApplication;
import com.soltemex.util.BufferMessage;
import com.soltemex.util.CategoryPayload;
import com.soltemex.util.DetailMessage;
import com.soltemex.util.EmptyMessage;
import com.soltemex.util.FeatureMessage;
import com.soltemex.util.IndexMessage;
import com.soltemex.util.NodeMessage;
import com.soltemex.util.ShowFilterBarEvent;
import com.soltemex.util.StatusMessage;
import com.squareup.otto.Bus;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;
import com.lordaren.sdk.aggregator.helper.AppUtils;
import com.lordaren.sdk.aggregator.response.AggregatorResponse;
import com.lordaren.sdk.aggregator.response.CategoryResponse;
import com.lordaren.sdk.aggregator.response.EmptyResponse;

/**
 * Keeps the latest state received over the bus (settings, filters, filter count and screen refresh events) and passes
 * requests on to the network manager.
 */
public class StateManager {
    /**
     * Kept so the last refresh events can be replayed to later subscribers.
     */
    private BufferMessage   mRefreshThemeScreenEvent;
    private EmptyMessage    mRefreshHomeScreenEvent;
    private DetailMessage   mRefreshThemesScreenEvent;
    private Bus             mBus;
    private ThemeRepository mNetManager;

    private AggregatorResponse mSettings;
    private String             mFilterCount;
    private EmptyResponse      mFilters;


    /**
     * Initialize a new StateManager instance
     *
     * @param bus        the bus to broadcast events to and to register on
     * @param netManager the network manager that is instructed to fetch fresh data
     */
    public StateManager(Bus bus, ThemeRepository netManager) {
        this.mBus = bus;
        this.mNetManager = netManager;
        // Registers at once, so subscriptions and producers are live from the end of the
        // constructor.
        this.mBus.register(this);
    }

    /**
     * Asks the network manager to refresh its data using the given image widths.
     */
    public void appOpened(int[] imageWidths) {
        mNetManager.scheduleStyle(imageWidths);
    }

    // GETTERS

    public String getFilterCount() {
        return this.mFilterCount;
    }

    public EmptyResponse getFilters() {
        return this.mFilters;
    }

    public AggregatorResponse getSettings() {
        return this.mSettings;
    }

    // STORE CALLBACKS

    /**
     * Stores the filter count when it was fetched
     *
     * @param event contains info about the event type
     */
    @Subscribe public void onFetchCount(CategoryPayload event) {
        // State 0 stores the result; states 1 and 2 change nothing.
        switch (event.value) {
            case 0:
                // Overwritten on each successful fetch; null until the first one.
                this.mFilterCount = event.text;
                break;
            case 1:
                break;
            case 2:

                break;
        }
    }

    /**
     * Stores the filters when they were fetched
     *
     * @param event contains info about the event type
     */
    @Subscribe public void onFetchFilters(FeatureMessage event) {
        switch (event.value) {
            case 0:
                this.mFilters = event.feature;
                break;
            case 1:
                break;
            case 2:

                break;
        }
    }

    /**
     * Stores and saves the settings when they were fetched
     *
     * @param event contains info about the event type
     */
    @Subscribe public void onFetchSettings(NodeMessage event) {
        switch (event.value) {
            case 0:
                // The filter map is built before saving, so the cached copy holds it too.
                this.mSettings = event.node;
                this.mSettings.buildFilterMap();
                // Saved to the cache on every successful fetch.
                AppUtils.saveSettings(TmeApplication.getContext(), this.mSettings);
                break;
            case 1:
                break;
            case 2:

                break;
        }
    }

    /**
     * Posts a theme screen refresh event when a theme was fetched or failed
     *
     * @param event contains info about the event type
     */
    @Subscribe public void onFetchTheme(IndexMessage event) {
        switch (event.value) {
            case 0:
                // Cached here, though no producer returns this event.
                mRefreshThemeScreenEvent = new BufferMessage(event.index, event.info);

                mBus.post(mRefreshThemeScreenEvent);
                break;
            case 1:
                break;
            case 2:
                // On failure a fresh event with state 2 and an empty int array is posted and the
                // cached event stays unchanged.
                mBus.post(new BufferMessage(2, event.index, new int[] {}));

                break;
        }
    }

    /**
     * Posts a themes screen refresh event when themes were fetched
     *
     * @param event contains info about the event type
     */
    @Subscribe public void onFetchThemes(StatusMessage event) {
        switch (event.value) {
            case 0:
                // Cached first so producers hand the same event to later subscribers.
                mRefreshThemesScreenEvent = new DetailMessage(event.code, event.status, event.category);

                mBus.post(produceRefreshThemesScreen());
                break;
            case 1:
                break;
            case 2:

                break;
        }

    }

    // PRODUCERS

    @Produce public EmptyMessage produceRefreshHomeScreen() {
        // Null until refreshHomeScreen has run once.
        return mRefreshHomeScreenEvent;
    }

    @Produce public DetailMessage produceRefreshThemesScreen() {
        return mRefreshThemesScreenEvent;
    }

    // REQUESTS

    public void refreshCount(CategoryResponse category, OnLoadedListener listener) {
        mNetManager.scheduleCount(category, listener);
    }

    public void refreshHomeScreen() {
        // A new event replaces the old one so later subscribers get the latest.
        mRefreshHomeScreenEvent = new EmptyMessage();

        mBus.post(produceRefreshHomeScreen());
    }

    public void refreshTagsLatest(String tag, PagedList pages, int[] imageWidths) {
        mNetManager.scheduleDetail(pages.getTotalCount(), pages.getPageSize(), tag, imageWidths);
    }

    /**
     * Force a refresh request for the Theme Screen
     */
    public void refreshThemeScreen(int themeId, int[] imageWidths) {
        mNetManager.scheduleTheme(themeId, imageWidths);
    }

    /**
     * Request a data update to the backend to refresh the themes
     *
     * @param category the category whose themes are requested
     * @param pages the paged list that controls the pagination
     */
    public void refreshThemesLatest(CategoryResponse category, PagedList pages, int[] imageWidths) {
        // The current list size and page size decide which page is requested next.
        mNetManager.scheduleCategory(pages.getTotalCount(), pages.getPageSize(), category, imageWidths);
    }

    public void refreshThemesSearch(CategoryResponse category, String term) {
        // Search always asks for the first 30 results.
        mNetManager.requestSearch(0, 30, category, term);
    }

    /**
     * Request the registration of the current device for sending push notifications
     */
    public void registerPush() {
        mNetManager.registerGcm();
    }

    public void setSettings(AggregatorResponse settings) {
        this.mSettings = settings;
    }

    public void showFilterBar() {
        mBus.post(new ShowFilterBarEvent());
    }
}
