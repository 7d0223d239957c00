package com.lordaren.sdk.aggregator.response;

import android.os.Parcel;

/**
 * Named only by ScreenShotResponseCreator, which rebuilds it from a Parcel; it carries no fields.
 */
public class ScreenShotResponse {
    /**
     * Takes nothing from the parcel; the object stays empty.
     */
    public ScreenShotResponse(Parcel in) {
    }
}
