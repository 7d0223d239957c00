package com.soltemex.callback;

import com.soltemex.util.NodeMessage;
import com.soltemex.util.request.ResponseSettings;
import com.lordaren.sdk.aggregator.response.AggregatorResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class StyleCallback implements Callback<AggregatorResponse> {
    final ThemeRepository manager;

    StyleCallback(ThemeRepository manager) {
        this.manager = manager;
    }

    public void onStyleSuccess(AggregatorResponse response, Response response2) {
        // The result is cached under the shared styleRequest, so the key is whatever ids that
        // object holds at the time of the response.
        manager.responseCache.putResponse(manager.styleRequest, new ResponseSettings(response));
        NodeMessage message = new NodeMessage(response);
        manager.bus.post(message);
    }

    @Override
    public void success(AggregatorResponse aggregatorResponse, Response response) {
        this.onStyleSuccess(aggregatorResponse, response);
    }

    @Override
    public void failure(RetrofitError error) {
        // The failure message carries the shared styleRequest.
        NodeMessage message = new NodeMessage(2, this.manager.styleRequest);
        this.manager.bus.post(message);
    }
}
