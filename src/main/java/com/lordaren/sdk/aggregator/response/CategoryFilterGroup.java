/*
 * Pairs a category id with the filter options that buildFilterMap adds to that category.
 */
package com.lordaren.sdk.aggregator.response;

import java.util.List;

public class CategoryFilterGroup {
    public int          category_id;
    public List<FilterOption> filter_options;
}
