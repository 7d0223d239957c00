package com.soltemex.callback;

import com.soltemex.util.NodeMessage;
import com.soltemex.util.request.ParamsFetchSettings;
import com.soltemex.util.request.ResponseSettings;
import com.lordaren.sdk.aggregator.response.AggregatorResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class StyleCallback implements Callback<AggregatorResponse> {
    final ParamsFetchSettings request;
    final ThemeRepository manager;

    StyleCallback(ThemeRepository manager, ParamsFetchSettings request) {
        this.manager = manager;
        this.request = request;
    }

    public void onStyleSuccess(AggregatorResponse response, Response response2) {
        // The result is cached under the request that asked for it, with the widths it carried.
        manager.responseCache.putResponse(request, new ResponseSettings(response));
        manager.bus.post(new NodeMessage(response));
    }

    @Override
    public void success(AggregatorResponse aggregatorResponse, Response response) {
        this.onStyleSuccess(aggregatorResponse, response);
    }

    @Override
    public void failure(RetrofitError error) {
        // The failure message carries the request that failed.
        this.manager.bus.post(new NodeMessage(2, this.request));
    }
}
