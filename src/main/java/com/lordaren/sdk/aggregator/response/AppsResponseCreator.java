/*
 * Rebuilds AppsResponse objects from a Parcel for Android's Parcelable machinery, with typed
 * helpers behind the untyped Creator methods.
 */
package com.lordaren.sdk.aggregator.response;

import android.os.Parcel;
import android.os.Parcelable;

class AppsResponseCreator implements Parcelable.Creator {
    public AppsResponse createAppsResponse(Parcel p){
        return new AppsResponse(p);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createAppsResponse(source);
    }

    /**
     * The typed array's elements start as null.
     */
    public AppsResponse[] newAppsResponseArray(int size){ return new AppsResponse[size]; }

    @Override
    public Object[] newArray(int size) {
        return newAppsResponseArray(size);
    }
}
