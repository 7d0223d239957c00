/*
 * One review. Jackson maps JSON names such as review_title and google_user_name onto shorter
 * fields, and date stays an unparsed string.
 */
package com.lordaren.sdk.aggregator.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReviewResponse {
    @JsonProperty("review_title")
    public String title;
    @JsonProperty("review_date")
    public String date;
    @JsonProperty("review_rating")
    public float rating;
    @JsonProperty("google_user_name")
    public String username;
    @JsonProperty("review_text")
    public String text;
}
