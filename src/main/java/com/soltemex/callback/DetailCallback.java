/*
 * Handles the Retrofit answer to a fetch of themes by tag. A success is stored in responseCache
 * under the request that produced it and then posted as a LabelMessage; a failure is posted with
 * the request attached.
 */
package com.soltemex.callback;

import com.soltemex.util.LabelMessage;
import com.soltemex.util.request.ParamsFetchOneTag;
import com.soltemex.util.request.ResponseThemes;
import com.lordaren.sdk.aggregator.response.PageListResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class DetailCallback implements Callback<PageListResponse> {

    final ParamsFetchOneTag request;
    final ThemeRepository manager;

    DetailCallback(ThemeRepository manager, ParamsFetchOneTag meta) {
        this.manager = manager;
        this.request = meta;
    }

    public void onDetailSuccess(PageListResponse response, Response response2) {
        // The key is the same request object that resolveDetail passes to getResponse.
        manager.responseCache.putResponse(request, new ResponseThemes(response));
        manager.bus.post(new LabelMessage(request.startIndex, response, request.tag));
    }

    @Override
    public void success(PageListResponse pageListResponse, Response response) {
        this.onDetailSuccess(pageListResponse, response);
    }

    @Override
    public void failure(RetrofitError error) {
        // Failure posts status 2, the value every failure path in these callbacks uses, together
        // with the request that failed.
        manager.bus.post(new LabelMessage(2, request));
    }
}
