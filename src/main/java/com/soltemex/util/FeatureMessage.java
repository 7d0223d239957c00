package com.soltemex.util;

import com.lordaren.sdk.aggregator.response.EmptyResponse;

/**
 * A helper message class.
 */
public class FeatureMessage extends IntBox {
    /**
     * Not set by this class; public so the producer can assign it.
     */
    public EmptyResponse feature;
}
