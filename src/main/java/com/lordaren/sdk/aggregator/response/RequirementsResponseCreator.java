/*
 * Rebuilds RequirementsResponse objects from a Parcel for Android's Parcelable machinery; each
 * untyped Creator method delegates to a typed helper.
 */
package com.lordaren.sdk.aggregator.response;

import android.os.Parcel;
import android.os.Parcelable;

class RequirementsResponseCreator implements Parcelable.Creator {
    public RequirementsResponse createRequirementsResponse(Parcel p){
        return new RequirementsResponse(p);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createRequirementsResponse(source);
    }

    /**
     * The typed array's elements start as null.
     */
    public RequirementsResponse[] newRequirementsResponseArray(int size){ return new RequirementsResponse[size]; }

    @Override
    public Object[] newArray(int size) {
        return newRequirementsResponseArray(size);
    }
}
