/*
 * Handles the Retrofit answer to a category page search started by resolveCategory. A success is
 * cached under the request and posted as a StatusMessage with the page's start index and category.
 */
package com.soltemex.callback;

import com.soltemex.util.DetailMessage;
import com.soltemex.util.StatusMessage;
import com.soltemex.util.request.ParamsFetchManyThemes;
import com.soltemex.util.request.ResponseThemes;
import com.lordaren.sdk.aggregator.response.PageListResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class SearchCallback implements Callback<PageListResponse> {

    final ParamsFetchManyThemes request;

    final ThemeRepository manager;

    SearchCallback(ThemeRepository manager, ParamsFetchManyThemes request) {
        this.manager = manager;
        this.request = request;
    }

    public void onSearchSuccess(PageListResponse response, Response response2) {
        // The key is the copied request that resolveCategory looked up before making the call.
        manager.responseCache.putResponse(request, new ResponseThemes(response));
        manager.bus.post(new StatusMessage(request.startIndex, response, request.category));
    }

    @Override
    public void success(PageListResponse pageListResponse, Response response) {
        onSearchSuccess(pageListResponse, response);
    }

    @Override
    public void failure(RetrofitError error) {
        // Failure posts two messages: a bare status 2, then a DetailMessage that carries the
        // failed request.
        manager.bus.post(new StatusMessage(2));
        manager.bus.post(new DetailMessage(2, request));
    }
}
