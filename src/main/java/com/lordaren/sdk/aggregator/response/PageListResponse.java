/*
 * Holds a list of image sets together with a count stored as a separate field.
 */
package com.lordaren.sdk.aggregator.response;

import java.util.List;

public class PageListResponse {
    public int                  list_count;
    public List<ImageSet>       list;
}
