/*
 * Carries either a count request with its message type, or a category paired with its count text;
 * each constructor fills only its own fields.
 */
package com.soltemex.util;

import com.soltemex.util.request.ParamsFetchCount;
import com.lordaren.sdk.aggregator.response.CategoryResponse;

/**
 * A helper message class.
 */
public class CategoryPayload extends IntBox {
    public CategoryResponse category;
    public String text;
    public ParamsFetchCount payload;

    public CategoryPayload(int type, ParamsFetchCount payload) {
        super(type);
        this.payload = payload;
    }

    public CategoryPayload(CategoryResponse category, String count) {
        this.category = category;
        this.text = count;
    }
}
