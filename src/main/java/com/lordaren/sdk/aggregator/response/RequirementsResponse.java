package com.lordaren.sdk.aggregator.response;

import android.os.Parcel;

/**
 * Named only by RequirementsResponseCreator, which rebuilds it from a Parcel; it carries no fields.
 */
public class RequirementsResponse {
    /**
     * Consumes nothing from the parcel and keeps no state.
     */
    public RequirementsResponse(Parcel in) {
    }
}
