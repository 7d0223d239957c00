package com.soltemex.util;

import com.soltemex.util.request.ParamsFetchOneTag;
import com.lordaren.sdk.aggregator.response.PageListResponse;

/**
 * A helper message class.
 */
public class LabelMessage extends IntBox {
    public PageListResponse status;
    public ParamsFetchOneTag extra;
    public int code;
    public String label;

    /**
     * This constructor never sets status, code or label.
     */
    public LabelMessage(int type, ParamsFetchOneTag extra) {
        super(type);
        this.extra = extra;
    }

    /**
     * The type is left to IntBox's default. The tag argument is stored in label.
     */
    public LabelMessage(final int code, final PageListResponse status, final String tag) {
        this.code = code;
        this.status = status;
        this.label = tag;
    }
}
