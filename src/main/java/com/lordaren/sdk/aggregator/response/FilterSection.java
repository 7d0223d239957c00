/*
 * A labelled group of filter options, which findFilterOption matches by string id.
 */
package com.lordaren.sdk.aggregator.response;

import java.util.List;

public class FilterSection {
    public String       id;
    public String       label;
    public List<FilterOption> filter_options;
}
