/*
 * One filter choice, which findFilterOption matches by its integer id.
 */
package com.lordaren.sdk.aggregator.response;

public class FilterOption {
    public int      id;
    public String   label;
    public String   extra;
}
