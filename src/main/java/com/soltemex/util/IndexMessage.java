/*
 * Carries an index together with either a message type or an app detail response; the second
 * constructor leaves the type to IntBox's no-argument constructor.
 */
package com.soltemex.util;

import com.lordaren.sdk.aggregator.response.AppDetailResponse;

/**
 * A helper message class.
 */
public class IndexMessage extends IntBox {
    public int index;
    public AppDetailResponse info;

    public IndexMessage(int type, int index) {
        super(type);
        this.index = index;
    }

    public IndexMessage(final int index, final AppDetailResponse info) {
        this.index = index;
        this.info = info;
    }
}
