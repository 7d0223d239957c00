package com.soltemex.callback;

import com.soltemex.util.CategoryPayload;
import com.soltemex.util.request.ParamsFetchCount;
import com.soltemex.util.request.ResponseCount;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ThemeListCallback implements Callback<String> {

    final ParamsFetchCount request;
    final ThemeRepository manager;

    ThemeListCallback(ThemeRepository manager, ParamsFetchCount request) {
        this.manager = manager;
        this.request = request;
    }

    public void onThemeListSuccess(String response, Response response2) {
        // The count is always cached, but a response older than countCache is posted with a null
        // value so stale results are not shown.
        manager.responseCache.putResponse(request, new ResponseCount(response));
        CategoryPayload message = null;
        if (manager.countCache.isNewerThan(request)) {
            message = new CategoryPayload(request.category, null);
        } else {
            manager.countCache.setTimestamp(request.getTimestamp());
            message = new CategoryPayload(request.category, response);
        }

        manager.bus.post(message);
    }

    @Override
    public void success(String s, Response response) {
        onThemeListSuccess(s, response);
    }

    @Override
    public void failure(RetrofitError error) {
        CategoryPayload message = null;
        // A stale failure is posted without its request, so only the newest count request reports
        // its error.
        if (manager.countCache.isNewerThan(request)) {
            message = new CategoryPayload(2, null);
        } else {
            manager.countCache.setTimestamp(request.getTimestamp());
            message = new CategoryPayload(2, request);
        }
        manager.bus.post(message);
    }
}
