/*
 * Carries a category response together with a message type, which is passed to IntBox.
 */
package com.soltemex.util;

import com.lordaren.sdk.aggregator.response.CategoryResponse;

/**
 * A helper message class.
 */
public class CategoryMessage extends IntBox {
    public CategoryResponse category;

    public CategoryMessage(int type, CategoryResponse category) {
        super(type);
        this.category = category;
    }
}
