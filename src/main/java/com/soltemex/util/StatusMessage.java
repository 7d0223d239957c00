/*
 * Carries either a message type alone, or a result code with a page-list response and a category;
 * in the second case the type is left to IntBox's no-argument constructor.
 */
package com.soltemex.util;

import com.lordaren.sdk.aggregator.response.CategoryResponse;
import com.lordaren.sdk.aggregator.response.PageListResponse;

/**
 * A helper message class.
 */
public class StatusMessage extends IntBox {
    public int code;
    public PageListResponse status;
    public CategoryResponse category;

    public StatusMessage(int type) {
        super(type);
    }

    public StatusMessage(int code, PageListResponse page, CategoryResponse category) {
        this.code = code;
        this.status = page;
        this.category = category;
    }
}
