package com.soltemex.net;

import com.android.volley.RequestQueue;
import com.soltemex.callback.ThemeRepository;
import com.squareup.otto.Bus;
import com.lordaren.sdk.aggregator.api.TmeApi;

/**
 * The ThemeRepository that the object graph provides.
 */
public class NetManager extends ThemeRepository {

    /**
     * Passes all three dependencies straight to ThemeRepository and adds no behavior.
     */
    public NetManager(Bus bus, TmeApi tmeApi, RequestQueue requestQueue) {
        super(bus, tmeApi, requestQueue);
    }
}
