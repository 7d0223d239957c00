/*
 * Carries either a settings request with its message type, or an aggregator response; the request
 * is held in a field typed as the broader RequestParams.
 */
package com.soltemex.util;

import com.soltemex.util.request.ParamsFetchSettings;
import com.soltemex.util.request.RequestParams;
import com.lordaren.sdk.aggregator.response.AggregatorResponse;

/**
 * A helper message class.
 */
public class NodeMessage extends IntBox {
    public AggregatorResponse node;
    public RequestParams detail;

    public NodeMessage(int type, ParamsFetchSettings detail) {
        super(type);
        this.detail = detail;
    }

    public NodeMessage(AggregatorResponse node) {
        this.node = node;
    }
}
