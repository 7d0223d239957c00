/*
 * A popular entry: a numeric id plus its list of ImageInfo entries.
 */
package com.lordaren.sdk.aggregator.response;

import java.util.List;

public class PopularItem {
    public int              id;
    public List<ImageInfo>  image;
}
