/*
 * Rebuilds ScreenShotResponse objects from a Parcel for Android's Parcelable machinery; each
 * untyped Creator method delegates to a typed helper.
 */
package com.lordaren.sdk.aggregator.response;

import android.os.Parcel;
import android.os.Parcelable;

class ScreenShotResponseCreator implements Parcelable.Creator {
    public ScreenShotResponse createScreenShotResponse(Parcel p){
        return new ScreenShotResponse(p);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createScreenShotResponse(source);
    }

    /**
     * The typed array's elements start as null.
     */
    public ScreenShotResponse[] newScreenShotResponseArray(int size){ return new ScreenShotResponse[size]; }

    @Override
    public Object[] newArray(int size) {
        return newScreenShotResponseArray(size);
    }
}
