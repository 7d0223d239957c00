/*
 * One image URL with its width, which getScreenshotUrls compares for an exact match.
 */
package com.lordaren.sdk.aggregator.response;

public class ImageInfo {
    public int     width;
    public String  url;
}
