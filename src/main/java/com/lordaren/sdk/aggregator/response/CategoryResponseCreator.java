/*
 * Rebuilds CategoryResponse objects from a Parcel for Android's Parcelable machinery; each untyped
 * Creator method delegates to a typed helper.
 */
package com.lordaren.sdk.aggregator.response;

import android.os.Parcel;
import android.os.Parcelable;

class CategoryResponseCreator implements Parcelable.Creator {
    public CategoryResponse createCategoryResponse(Parcel p){
        return new CategoryResponse(p);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createCategoryResponse(source);
    }

    /**
     * The typed array's elements start as null.
     */
    public CategoryResponse[] newCategoryResponseArray(int size){ return new CategoryResponse[size]; }

    @Override
    public Object[] newArray(int size) {
        return newCategoryResponseArray(size);
    }
}
