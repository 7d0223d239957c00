/*
 * Carries either a many-themes request with its message type, or a page-list result with its code
 * and category; the fields the chosen constructor does not set stay null or 0.
 */
package com.soltemex.util;

import com.soltemex.util.request.ParamsFetchManyThemes;
import com.lordaren.sdk.aggregator.response.CategoryResponse;
import com.lordaren.sdk.aggregator.response.PageListResponse;

/**
 * A helper message class.
 */
public class DetailMessage extends IntBox {
    public PageListResponse status;
    public ParamsFetchManyThemes detail;
    public CategoryResponse category;
    public int code;

    public DetailMessage(int type, ParamsFetchManyThemes detail) {
        super(type);
        this.detail = detail;
    }

    /**
     * The type is left to IntBox's default constructor.
     */
    public DetailMessage(final int code, final PageListResponse status, final CategoryResponse category) {
        this.code = code;
        this.status = status;
        this.category = category;
    }
}
