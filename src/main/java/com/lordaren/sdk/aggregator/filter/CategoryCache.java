/*
 * Keeps a filter map per category id, each category's saved search text and the currently selected
 * category. AggregatorClient uses the selected category as the key for its filter edits.
 */
package com.lordaren.sdk.aggregator.filter;

import com.lordaren.sdk.aggregator.response.CategoryResponse;

import java.util.HashMap;

public class CategoryCache extends HashMap<Integer, FilterMap> {
    private CategoryResponse selected = null;
    /**
     * Search text keyed by category id; HashMap.clear leaves it untouched, so clearQueries must be
     * called as well.
     */
    private HashMap<Integer, String> queries = new HashMap();

    public String getQuery(Integer categoryId) {
        return this.queries.get(categoryId);
    }

    public void clearQueries() {
        this.queries.clear();
    }

    public void setSelected(CategoryResponse category) {
        this.selected = category;
    }

    public void saveQuery(CategoryResponse category, String query) {
        this.queries.remove(category);
        this.queries.put(category.id, query);
    }

    public CategoryResponse getSelected() {
        return this.selected;
    }
}
