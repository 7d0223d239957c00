package com.lordaren.sdk.aggregator.filter;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * The chosen option ids of one filter section.
 */
public class FilterValues extends ArrayList<Integer> {

    public JSONArray toJsonArray() {
        JSONArray array = new JSONArray();
        for (Integer value : this) {
            // Unboxed so the array holds plain numbers; a null element would throw
            // NullPointerException.
            array.put(value.intValue());
        }
        return array;
    }
}
