/*
 * Coordinates theme data fetches for the UI and reports every result on an Otto bus. The schedule
 * methods store parameters and queue a delayed Handler message, cancelling any earlier one, so
 * only the last call within 500 ms runs. When the message fires, ThemeHandler calls a resolve
 * method. That method answers from responseCache when it can, and otherwise calls the aggregator
 * API with a callback that caches and posts the answer. requestSearch takes a separate, uncached
 * path through the Volley queue.
 */
package com.soltemex.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.soltemex.util.CategoryMessage;
import com.soltemex.util.CategoryPayload;
import com.soltemex.util.LabelMessage;
import com.soltemex.util.NodeMessage;
import com.soltemex.util.StatusMessage;
import com.soltemex.util.ApiClient;
import com.soltemex.util.IndexMessage;
import com.soltemex.util.cache.ResponseCache;
import com.soltemex.util.request.ParamsFetchCount;
import com.soltemex.util.request.ParamsFetchManyThemes;
import com.soltemex.util.request.ParamsFetchOneTag;
import com.soltemex.util.request.ParamsFetchOneTheme;
import com.soltemex.util.request.ParamsFetchSettings;
import com.soltemex.util.request.RequestParams;
import com.soltemex.util.request.ResponseCount;
import com.soltemex.util.request.ResponseSettings;
import com.soltemex.util.request.ResponseTheme;
import com.soltemex.util.request.ResponseThemes;
import com.lanbebex.utils.ui.BasicApplication;
import com.squareup.otto.Bus;
import com.lordaren.sdk.aggregator.api.TmeApi;
import com.lordaren.sdk.aggregator.helper.AggregatorClient;
import com.lordaren.sdk.aggregator.helper.AppUtils;
import com.lordaren.sdk.aggregator.helper.KeyValue;
import com.lordaren.sdk.aggregator.response.CategoryResponse;
import com.lordaren.sdk.aggregator.response.PageListResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

public class ThemeRepository {
    /**
     * Pending category page requests, keyed by message id (category id plus 11000), are read and
     * removed by ThemeHandler.
     */
    public HashMap<Integer, ParamsFetchManyThemes> categoryRequests = new HashMap<Integer, ParamsFetchManyThemes>();
    /**
     * This and the next three request objects are overwritten by their schedule method and read
     * when that method's message fires.
     */
    public ParamsFetchOneTheme themeRequest = new ParamsFetchOneTheme();
    public ParamsFetchSettings styleRequest = new ParamsFetchSettings();
    public ParamsFetchCount countRequest = new ParamsFetchCount();
    public ParamsFetchOneTag detailRequest = new ParamsFetchOneTag();
    public HashMap<Integer, RequestParams> pendingRequests = new HashMap<Integer, RequestParams>();
    public RequestParams themeCache = new ParamsFetchOneTheme();
    public RequestParams styleCache = new ParamsFetchSettings();
    /**
     * Only its timestamp is used: resolveCount and ThemeListCallback advance it, and
     * ThemeListCallback compares each answer's request against it.
     */
    public RequestParams countCache = new ParamsFetchCount();
    /**
     * A Handler built with the no-argument constructor binds to the creating thread's Looper. This
     * class must therefore be constructed on a thread that has one, and the resolve methods run on
     * that thread.
     */
    Handler handler = new ThemeHandler(this);
    Bus bus;
    ResponseCache responseCache;
    private TmeApi aggregator;
    private RequestQueue requestQueue;

    public ThemeRepository(Bus bus, TmeApi aggregator, RequestQueue requestQueue) {
        this.bus = bus;
        this.aggregator = aggregator;
        this.requestQueue = requestQueue;
        this.responseCache = new ResponseCache();
        this.bus.register(this);
    }

    private String urlEncode(String str) {
        String ret = null;
        try {
            // Every Java runtime must support UTF-8, so in practice the catch is not reached and
            // ret holds the encoded text.
            ret = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return ret;
    }

    void resolveCategory(int messageId, ParamsFetchManyThemes request) {
        // From here on only the object returned by copy() is used, both as the cache key and by
        // SearchCallback.
        request = (ParamsFetchManyThemes) request.copy();
        ResponseThemes cached = (ResponseThemes) responseCache.getResponse(request);
        if (cached != null) {
            // A cache hit answers at once with the stored page and makes no network call.
            bus.post(new StatusMessage(request.startIndex, cached.themes,
                    request.category));
            return;
        }
        //Register the request
        String filters = AggregatorClient.encodeRequest(BasicApplication.getContext(),
                new KeyValue[]{new KeyValue("filters", request.request.toJson()),
                        new KeyValue("ds", AppUtils.toJsonArray(request.imageWidths))});

        // Start and count are sent as decimal strings; filters carries the query JSON and the
        // image widths, encoded by AggregatorClient.
        aggregator.searchThemes("" + request.startIndex, "" + request.count, filters,
                new SearchCallback(this, request));

    }

    void resolveCount(ParamsFetchCount request) {
        // Works on a copy for the same reason; a cache hit also advances the countCache timestamp
        // so older in-flight answers are marked stale.
        request = (ParamsFetchCount) request.copy();
        ResponseCount cached = (ResponseCount) responseCache.getResponse(request);
        if (cached != null) {
            countCache.setTimestamp(request.getTimestamp());
            bus.post(new CategoryPayload(request.category, cached.value));
            return;
        }
        //Register the request
        String filters = AggregatorClient.encodeRequest(BasicApplication.getContext(),
                new KeyValue[]{new KeyValue("filters", request.request.toJson())});
        // When the answer arrives, ThemeListCallback decides whether it is still current.
        aggregator.getThemeCount(filters, new ThemeListCallback(this, request));
    }

    void resolveDetail(ParamsFetchOneTag request) {
        // Unlike resolveCategory, the shared detailRequest is used directly, both as the cache key
        // and inside DetailCallback.
        ResponseThemes cached = (ResponseThemes) responseCache.getResponse(request);
        if (cached != null) {
            bus.post(new LabelMessage(request.startIndex, cached.themes,
                    request.tag));
            return;
        }
        //Register the request
        String filters = AggregatorClient.encodeRequest(BasicApplication.getContext(),
                new KeyValue[]{new KeyValue("ds", AppUtils.toJsonArray(request.imageWidths))});

        // The tag, start and count go as separate arguments; only the image widths go into
        // filters.
        aggregator.getThemesByTag(request.tag, "" + request.startIndex, "" + request.count, filters,
                new DetailCallback(this, request));
    }

    void resolveTheme(ParamsFetchOneTheme request) {
        // Status 1 is posted before the cache check, so subscribers receive it on both the cached
        // and the network path.
        bus.post(new IndexMessage(1, request.themeId));
        ResponseTheme cached = (ResponseTheme) responseCache.getResponse(request);
        if (cached != null) {
            bus.post(new IndexMessage(
                    request.themeId, cached.theme));
            return;
        }
        //Register the request
        String filters = AggregatorClient.encodeRequest(BasicApplication.getContext(),
                new KeyValue[]{new KeyValue("id", "" + request.themeId),
                        new KeyValue("ds", AppUtils.toJsonArray(request.imageWidths))});

        aggregator.getTheme(filters, new FilterCallback(this, request));
    }

    public static void init() {
        initImageLoader();
    }

    /**
     * Configures the image loader for image loading and caching.
     */
    public static void initImageLoader() {
        Context context = BasicApplication.getContext();


        // Create global configuration and initialize ImageLoader with this config
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context)
                .discCacheFileCount(100)
                .build();
        // The disk cache is limited to 100 files, and init on the shared singleton applies this
        // configuration for the whole app.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
    }

    final void resolveStyle() {
        // styleRequest itself is the lookup key, while StyleCallback receives the object returned
        // by copy().
        ResponseSettings cached = (ResponseSettings) responseCache.getResponse(styleRequest);
        if (cached != null) {
            bus.post(new NodeMessage(cached.settings));
            return;
        }
        //Register the request
        String settings = AggregatorClient.encodeRequest(BasicApplication.getContext(),
                new KeyValue[]{new KeyValue("ds", AppUtils.toJsonArray(styleRequest.imageWidths))});

        aggregator.getSettings(settings, new StyleCallback(this, (ParamsFetchSettings) styleRequest.copy()));
    }

    public String buildSearchUrl(int start, int count, String keyword) {
        StringBuilder builder = new StringBuilder(30);

        // Example: start 20, count 10, keyword "red car" and language en give the apiUrl base
        // followed by /20/10?lang=en&keyword=red+car, because URLEncoder turns spaces into plus
        // signs; a null or empty keyword leaves that parameter out.
        builder
                .append(ApiClient.apiUrl("https://prod-api.themes.example/api/mobile/themes/search"))
                .append("/").append(start)
                .append("/").append(count)
                .append("?lang=").append(urlEncode(Locale.getDefault().getLanguage()));

        if (!TextUtils.isEmpty(keyword)) {
            builder.append("&keyword=").append(urlEncode(keyword));
        }
        return builder.toString();
    }

    public void registerGcm() {
        // A new registrar is made on each call, and it registers only when no valid id is stored.
        GcmRegistrar registrar = new GcmRegistrar(aggregator);
        registrar.register();
    }

    public void requestSearch(int startIndex, int count, CategoryResponse category, String keyword) {
        String url = buildSearchUrl(startIndex, count, keyword);

        // A GET with no body. Results reach CategoryListener or ErrorListener and, unlike
        // resolveCategory, are neither read from nor stored in responseCache.
        JacksonRequest<PageListResponse> req = new JacksonRequest<>(
                Request.Method.GET, url, null, PageListResponse.class,
                new CategoryListener(this, startIndex, category),
                new ErrorListener(this));

        requestQueue.add(req);
    }

    public void scheduleCategory(int index, int size, CategoryResponse response, int[] imageWidths) {
        // Only the first page (index 0) posts CategoryMessage status 1, and it does so at once
        // rather than after the delay.
        if (index == 0) {
            bus.post(new CategoryMessage(1, response));
        }
        // Each category gets its own message id, e.g. category id 7 uses 11007, so requests for
        // different categories can be pending at the same time.
        int messageId = response.id + 11000;
        // imageWidths is cloned so later edits to the caller's array do not change the queued
        // request; it must not be null.
        ParamsFetchManyThemes req = new ParamsFetchManyThemes(index, size,
                AggregatorClient.buildQuery(response), response, imageWidths.clone());
        // Removing the queued message and replacing the map entry collapses calls for one category
        // made within 500 ms into the last one.
        handler.removeMessages(messageId);
        categoryRequests.put(messageId, req);
        handler.sendEmptyMessageDelayed(messageId, 500L);
    }


    public void scheduleDetail(int startIndex, int count, String tag, int[] imageWidths) {
        // Same debounce with a fixed id: the last call's parameters win, and they run 500 ms after
        // that call.
        handler.removeMessages(51000);
        detailRequest.startIndex = startIndex;
        detailRequest.count = count;
        detailRequest.tag = tag;
        detailRequest.imageWidths = imageWidths.clone();
        handler.sendEmptyMessageDelayed(51000, 500L);
    }

    public void scheduleTheme(int themeId, int[] imageWidths) {
        handler.removeMessages(21000);
        this.themeRequest.themeId = themeId;
        this.themeRequest.imageWidths = imageWidths.clone();
        handler.sendEmptyMessageDelayed(21000, 500L);
    }

    public void scheduleCount(CategoryResponse response, OnLoadedListener listener) {
        handler.removeMessages(41000);
        // countRequest stays the same object across calls. ThemeHandler calls its touch() before
        // resolving, and resolveCount then works on a copy.
        this.countRequest.category = response;
        this.countRequest.request = AggregatorClient.buildQuery(response);
        this.countRequest.listener = listener;
        handler.sendEmptyMessageDelayed(41000, 500L);
    }

    public void scheduleStyle(int[] imageWidths) {
        handler.removeMessages(31000);
        this.styleRequest.imageWidths = imageWidths.clone();
        handler.sendEmptyMessageDelayed(31000, 500L);
    }
}
