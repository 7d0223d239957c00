package com.lordaren.sdk.aggregator.response;

import android.os.Parcel;

/**
 * Named only by AppsResponseCreator, which rebuilds it from a Parcel; it carries no fields.
 */
public class AppsResponse {
    /**
     * Reads nothing, so the parcel's position stays where it was.
     */
    public AppsResponse(Parcel in) {
    }
}
