/*
 * Acts as a static front end over one shared, lazily created CategoryCache. parseQuery rebuilds
 * the cache from a JSON query and selects a category. The filter methods then read and edit the
 * selected category's filter map, and buildQuery snapshots a category's filters and query into an
 * AggregatorRequest. encodeRequest builds the JSON for the data field, passes it through
 * Native.get and wraps the result with the app's version. Methods that look up the selected
 * category need setSelected to have run first, since the selection starts out null.
 */
package com.lordaren.sdk.aggregator.helper;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.lordaren.sdk.Native;
import com.lordaren.sdk.aggregator.filter.AggregatorRequest;
import com.lordaren.sdk.aggregator.filter.CategoryCache;
import com.lordaren.sdk.aggregator.filter.FilterMap;
import com.lordaren.sdk.aggregator.filter.FilterValues;
import com.lordaren.sdk.aggregator.response.AggregatorResponse;
import com.lordaren.sdk.aggregator.response.CategoryResponse;
import com.lordaren.sdk.aggregator.response.FilterOption;
import com.lordaren.sdk.aggregator.response.FilterSection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AggregatorClient {
    private static CategoryCache cache;

    /**
     * The request holds the cached FilterMap itself, not a copy, so later filter edits show
     * through unless copy is called.
     */
    public static AggregatorRequest buildQuery(CategoryResponse category) {
        CategoryCache cache = getCache();
        return new AggregatorRequest(category.id, cache.get(Integer.valueOf(category.id)), cache.getQuery(Integer.valueOf(category.id)));
    }

    /**
     * Returns null when the JSON cannot be parsed or its category is not in categories; in both
     * cases the cache has already been reset.
     */
    public static AggregatorRequest parseQuery(String json, List<CategoryResponse> categories) {
        resetCache();
        AggregatorRequest request = new AggregatorRequest(-1, new FilterMap(), null);
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> itr = object.keys();
            while (itr.hasNext()) {
                String key = itr.next();
                // Each key is read on its own, so a bad value drops only that key; e.g.
                // {"category":2,"size":[4],"x":"a"} keeps category 2 and size [4] and skips x.
                try {
                    if ("category".equals(key)) {
                        request.category = object.getInt(key);
                    } else if ("q".equals(key)) {
                        request.query = object.getString(key);
                    } else {
                        JSONArray array = object.getJSONArray(key);
                        FilterValues values = new FilterValues();
                        for (int i = 0; i < array.length(); i++) {
                            values.add(Integer.valueOf(array.getInt(i)));
                        }
                        request.filters.put(key, values);
                    }
                } catch (JSONException e) {
                }
            }
            int index = AggregatorResponse.indexOfCategory(request.category, categories);
            if (index < 0) {
                return null;
            }
            CategoryResponse category = categories.get(index);
            CategoryCache cache = getCache();
            cache.setSelected(category);
            // The parsed filters become the selected category's live map, so later addFilter calls
            // also change the returned request's filters.
            cache.put(Integer.valueOf(category.id), request.filters);
            return request;
        } catch (JSONException e2) {
            return null;
        }
    }

    /**
     * The cache is static, so every caller shares it.
     */
    public static CategoryCache getCache() {
        if (cache == null) {
            cache = new CategoryCache();
        }
        return cache;
    }

    /**
     * Builds {"verc":..,"vern":..,"data":data}, leaving data out when it is null. If the package
     * lookup fails, verc stays 0 and vern stays "0". A null versionName leaves vern out.
     */
    private static String buildParams(Context context, String data) {
        int versionCode = 0;
        String versionName = "0";
        String pkgName = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkgName, 0);
            versionCode = info.versionCode;
            versionName = info.versionName;
        } catch (Exception e) {
        }
        JSONObject object = new JSONObject();
        try {
            object.put("verc", versionCode);
            object.put("vern", versionName);
            if (data != null) {
                object.put("data", data);
            }
        } catch (Exception e2) {
        }
        return object.toString();
    }

    /**
     * Starts with user_id and lang, then adds each item in turn, so an item keyed user_id or lang
     * replaces that value. The JSON text goes to Native.get, and its result becomes data in
     * buildParams.
     */
    public static String encodeRequest(Context context, KeyValue[] items) {
        String uid = AppUtils.getAndroidId(context);
        JSONObject object = new JSONObject();
        try {
            object.put("user_id", uid);
            object.put("lang", Locale.getDefault().getLanguage());
            for (KeyValue item : items) {
                object.put(item.key, item.value);
            }
        } catch (Exception e) {
        }
        return buildParams(context, Native.get(context, object.toString()));
    }

    /**
     * Maps each selected id to its option label in order, skipping ids that have no matching
     * option; e.g. ids [5,9] with options 5 and 7 give only the label of 5. Null filters give
     * null, not an empty list.
     */
    public static List<String> getFilterLabels(FilterSection filterSection, FilterValues filters) {
        if (filters == null) {
            return null;
        }
        List<String> labels = new ArrayList();
        for (Integer filterId : filters) {
            for (FilterOption option : filterSection.filter_options) {
                if (filterId.intValue() == option.id) {
                    labels.add(option.label);
                    break;
                }
            }
        }
        return labels;
    }

    public static void saveQuery(CategoryResponse category, String query) {
        getCache().saveQuery(category, query);
    }

    /**
     * Empties the key's list but keeps the key, which hasNoFilters and FilterMap.equals treat like
     * an absent key.
     */
    public static void clearFilter(String key) {
        CategoryCache cache = getCache();
        FilterMap filters = cache.get(Integer.valueOf(cache.getSelected().id));
        if (filters != null) {
            FilterValues values = filters.get(key);
            if (values != null) {
                values.clear();
            }
        }
    }

    /**
     * Creates the selected category's map and the key's list on first use, so only a selected
     * category is needed beforehand.
     */
    public static void addFilter(String key, int value) {
        CategoryCache cache = getCache();
        FilterMap filters = cache.get(Integer.valueOf(cache.getSelected().id));
        if (filters == null) {
            filters = new FilterMap();
            cache.put(Integer.valueOf(cache.getSelected().id), filters);
        }
        FilterValues values = filters.get(key);
        if (values == null) {
            values = new FilterValues();
            filters.put(key, values);
        }
        values.add(Integer.valueOf(value));
    }

    public static FilterValues getFilter(String key) {
        CategoryCache cache = getCache();
        FilterMap filters = cache.get(Integer.valueOf(cache.getSelected().id));
        return filters == null ? null : filters.get(key);
    }

    public static void clearFilters() {
        CategoryCache cache = getCache();
        FilterMap filters = cache.get(Integer.valueOf(cache.getSelected().id));
        if (filters != null) {
            filters.clear();
        }
    }

    /**
     * new Integer makes remove(Object) drop the value itself rather than the element at that
     * index.
     */
    public static void removeFilter(String key, int value) {
        CategoryCache cache = getCache();
        FilterMap filters = cache.get(Integer.valueOf(cache.getSelected().id));
        if (filters != null) {
            FilterValues values = filters.get(key);
            if (values != null) {
                values.remove(new Integer(value));
            }
        }
    }

    /**
     * Any key counts as a filter, so a map whose lists clearFilter has emptied still returns true;
     * clearFilters empties the map and makes this return false.
     */
    public static boolean hasFilters(CategoryResponse category) {
        FilterMap filters = getCache().get(Integer.valueOf(category.id));
        if (filters == null || filters.size() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Drops every category's filters but, unlike resetCache, keeps the saved queries and the
     * selection.
     */
    public static void clearCache() {
        getCache().clear();
    }

    public static boolean hasFilter(String key, int value) {
        CategoryCache cache = getCache();
        FilterMap filters = cache.get(Integer.valueOf(cache.getSelected().id));
        if (filters == null) {
            return false;
        }
        FilterValues values = filters.get(key);
        if (values == null) {
            return false;
        }
        return values.contains(Integer.valueOf(value));
    }

    public static void resetCache() {
        CategoryCache cache = getCache();
        cache.clear();
        cache.clearQueries();
    }

    public static CategoryResponse getCategory() {
        return getCache().getSelected();
    }

    /**
     * Null when no query has been saved for the selected category.
     */
    public static String getQuery() {
        CategoryCache cache = getCache();
        return cache.getQuery(Integer.valueOf(cache.getSelected().id));
    }
}
