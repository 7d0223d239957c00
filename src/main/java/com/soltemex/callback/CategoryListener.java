/*
 * Forwards a successful Volley search response to the bus as a StatusMessage. The message carries
 * the start index and category captured when the request was built.
 */
package com.soltemex.callback;

import com.android.volley.Response;
import com.soltemex.util.StatusMessage;
import com.lordaren.sdk.aggregator.response.CategoryResponse;
import com.lordaren.sdk.aggregator.response.PageListResponse;

class CategoryListener implements Response.Listener<PageListResponse> {

    final int startIndex;
    final ThemeRepository manager;
    final CategoryResponse category;

    CategoryListener(ThemeRepository manager, int startIndex, CategoryResponse category) {
        this.manager = manager;
        this.startIndex = startIndex;
        this.category = category;
    }

    @Override
    public void onResponse(PageListResponse response) {
        // Unlike the Retrofit callbacks, nothing goes into responseCache here.
        manager.bus.post(new StatusMessage(startIndex, response, category));
    }
}
