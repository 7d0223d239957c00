package com.soltemex.callback;

import com.android.volley.Response;
import com.soltemex.util.StatusMessage;
import com.lordaren.sdk.aggregator.response.CategoryResponse;
import com.lordaren.sdk.aggregator.response.PageListResponse;

class CategoryListener implements Response.Listener<PageListResponse> {

    final int categoryId;
    final ThemeRepository manager;
    final CategoryResponse response;

    CategoryListener(ThemeRepository manager, int categoryId, CategoryResponse response) {
        this.manager = manager;
        this.categoryId = categoryId;
        this.response = response;
    }

    @Override
    public void onResponse(PageListResponse response) {
        StatusMessage message = new StatusMessage(categoryId, response, this.response);
        manager.bus.post(message);
    }
}
