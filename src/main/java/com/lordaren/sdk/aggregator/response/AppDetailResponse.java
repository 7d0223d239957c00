/*
 * Carries one app's detail fields as mapped from JSON, and picks screenshot URLs of a given width
 * from nested image lists.
 */
package com.lordaren.sdk.aggregator.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class AppDetailResponse {
    public int              id;
    public String           name;
    public String           description;

    @JsonProperty("market_url")
    public String           marketUrl;

    @JsonProperty("review_count")
    public int              reviewCount;

    public String           subtitle;
    public float            rating;

    public List<ReviewResponse> reviews;

    @JsonProperty("required_apps")
    public List<RequiredAppEntry> requiredApps;

    public List<List<ImageInfo>>         screenshots;

    /**
     * Collects, in order, the url of every image whose width equals desiredWidth exactly, across
     * all screenshot groups; an unmatched width gives an empty list, as does a null screenshots
     * field.
     */
    public List<String> getScreenshotUrls(int desiredWidth){
        List<String> result = new ArrayList<String>();

        if(screenshots != null) {
            for (List<ImageInfo> images : screenshots) {
                for (ImageInfo imageInfo : images) {
                    if (imageInfo.width == desiredWidth) {
                        result.add(imageInfo.url);
                    }
                }
            }
        }
        return result;
    }

}
