/*
 * Handles the Retrofit answer to a single-theme fetch. A success is stored in responseCache as a
 * ResponseTheme keyed by the request, then posted as an IndexMessage with the theme id; a failure
 * posts an IndexMessage with status 2 and the theme id.
 */
package com.soltemex.callback;

import com.soltemex.util.IndexMessage;
import com.soltemex.util.request.ParamsFetchOneTheme;
import com.soltemex.util.request.ResponseTheme;
import com.lordaren.sdk.aggregator.response.AppDetailResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class FilterCallback implements Callback<AppDetailResponse> {

    final ParamsFetchOneTheme request;
    final ThemeRepository manager;

    FilterCallback(ThemeRepository manager, ParamsFetchOneTheme request) {
        this.manager = manager;
        this.request = request;
    }

    public void onFilterSuccess(AppDetailResponse response, Response response2) {
        manager.responseCache.putResponse(request, new ResponseTheme(response));
        // Argument order differs by case: the theme id and then the response here, but the status
        // and then the theme id on failure.
        manager.bus.post(new IndexMessage(request.themeId, response));
    }

    @Override
    public void success(AppDetailResponse appDetailResponse, Response response2) {
        onFilterSuccess(appDetailResponse, response2);
    }

    @Override
    public void failure(RetrofitError error) {
        manager.bus.post(new IndexMessage(
                2, request.themeId));
    }
}
