/*
 * Two strings, url and src, describing one top banner.
 */
package com.lordaren.sdk.aggregator.response;

public class TopBanner {
    public String   url;
    public String   src;
}
