/*
 * Maps each filter key to its list of selected integer ids and turns the whole map into a JSON
 * object of arrays. A key whose list is empty counts the same as a missing key, both in
 * hasNoFilters and in equals.
 */
package com.lordaren.sdk.aggregator.filter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

public class FilterMap extends HashMap<String, FilterValues> {
    public FilterMap copy() {
        FilterMap map = new FilterMap();
        for (String key : keySet()) {
            map.put(key, (FilterValues) get(key).clone());
        }
        return map;
    }

    public JSONObject toJsonObject() {
        JSONObject object = new JSONObject();
        for (String key : keySet()) {
            FilterValues values = get(key);
            try {
                object.put(key, values.toJsonArray());
            } catch (JSONException e) {
            }
        }
        return object;
    }

    /**
     * True for an empty map, and also when every key maps to null or to an empty list.
     */
    public boolean hasNoFilters() {
        for (String key : keySet()) {
            FilterValues values = get(key);
            if (values != null && values.size() > 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object object) {
        FilterMap other = (FilterMap) object;
        // Keys from both maps are walked, so a key present on only one side is still checked.
        Set<String> allkeys = new TreeSet(keySet());
        allkeys.addAll(other.keySet());
        for (String key : allkeys) {
            FilterValues values = get(key);
            FilterValues otherValues = other.get(key);
            if ((values == null && otherValues != null && otherValues.size() != 0) || (otherValues == null && values != null && values.size() != 0)) {
                return false;
            }
            if (!(values == null || otherValues == null)) {
                if (values.size() != otherValues.size()) {
                    return false;
                }
                // Sorting makes order irrelevant, e.g. [2,1] equals [1,2], but it reorders both
                // stored lists in place.
                Collections.sort(values);
                Collections.sort(otherValues);
                if (!values.equals(otherValues)) {
                    return false;
                }
            }
        }
        return true;
    }
}
