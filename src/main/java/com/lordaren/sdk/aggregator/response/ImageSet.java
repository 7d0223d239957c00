/*
 * A numeric id paired with a list of ImageInfo variants.
 */
package com.lordaren.sdk.aggregator.response;

import java.util.List;

public class ImageSet {
    public int               id;
    public List<ImageInfo>   image;
}
