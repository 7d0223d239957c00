/*
 * Holds one aggregator query: a category id, an optional filter map and optional search text. It
 * is serialised as a flat JSON object in which the filter keys sit beside category and q. copy
 * builds a new filter map with each value list cloned, so later edits to the cached filters leave
 * the snapshot alone. equals treats empty and absent parts alike.
 */
package com.lordaren.sdk.aggregator.filter;

import org.json.JSONException;
import org.json.JSONObject;

public class AggregatorRequest {
    public int category;
    public FilterMap filters;
    public String query;

    public AggregatorRequest(int category, FilterMap filters, String query) {
        this.category = category;
        this.filters = filters;
        this.query = query;
    }

    /**
     * Filter entries come first, then category is always added and q only when it is non-empty;
     * e.g. category 3, filters {size:[1,2]} and query "" give an object holding size and category
     * but no q.
     */
    public String toJson() {
        JSONObject object;
        if (this.filters == null || this.filters.size() <= 0) {
            object = new JSONObject();
        } else {
            object = this.filters.toJsonObject();
        }
        try {
            object.put("category", this.category);
        } catch (JSONException e) {
        }
        try {
            if (this.query != null && this.query.length() > 0) {
                object.put("q", this.query);
            }
        } catch (JSONException e2) {
        }
        return object.toString();
    }

    public AggregatorRequest copy() {
        if (this.filters == null) {
            return new AggregatorRequest(this.category, null, this.query);
        }
        return new AggregatorRequest(this.category, this.filters.copy(), this.query);
    }

    @Override
    public boolean equals(Object object) {
        AggregatorRequest other = (AggregatorRequest) object;
        // Queries compare ignoring case, and an empty query matches a null one. A null filter map
        // matches a map that holds no filters.
        if ((this.query != null || other.query == null || other.query.length() <= 0) && ((other.query != null || this.query == null || this.query.length() <= 0) && ((this.query == null || other.query == null || this.query.equalsIgnoreCase(other.query)) && ((this.filters != null || other.filters == null || other.filters.hasNoFilters()) && (other.filters != null || this.filters == null || this.filters.hasNoFilters()))))) {
            // When either side has real filter values, both the category and the filter maps must
            // match; otherwise the category alone decides.
            if ((this.filters != null && !this.filters.hasNoFilters()) || (other.filters != null && !other.filters.hasNoFilters())) {
                if (this.category == other.category && this.filters.equals(other.filters)) {
                    return true;
                }
            } else if (this.category == other.category) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return toJson();
    }
}
