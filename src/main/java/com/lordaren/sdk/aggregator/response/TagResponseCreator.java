/*
 * Rebuilds TagResponse objects from a Parcel for Android's Parcelable machinery, with typed
 * helpers behind the Creator methods.
 */
package com.lordaren.sdk.aggregator.response;

import android.os.Parcel;
import android.os.Parcelable;

class TagResponseCreator implements Parcelable.Creator {
    public TagResponse createTagResponse(Parcel p){
        return new TagResponse(p);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createTagResponse(source);
    }

    /**
     * The typed array's elements start as null.
     */
    public TagResponse[] newTagResponseArray(int size){ return new TagResponse[size]; }

    @Override
    public Object[] newArray(int size) {
        return newTagResponseArray(size);
    }
}
