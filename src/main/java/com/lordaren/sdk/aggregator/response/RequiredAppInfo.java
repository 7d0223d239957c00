/*
 * Supplies the id and label of the extra filter section that buildFilterMap adds for each category
 * in options.
 */
package com.lordaren.sdk.aggregator.response;

import java.util.List;

public class RequiredAppInfo {
    public String   id;
    public String   label;
    public List<CategoryFilterGroup> options;
}
