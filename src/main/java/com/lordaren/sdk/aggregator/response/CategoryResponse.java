package com.lordaren.sdk.aggregator.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A category of the settings payload. Two categories are equal when their ids are.
 */
public class CategoryResponse implements Parcelable {
    public static final Parcelable.Creator CREATOR = new CategoryResponseCreator();

    public int      id;
    public String   name;

    public CategoryResponse() {
    }

    public CategoryResponse(Parcel in) {
        // Read order must match writeToParcel: id first, then name.
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CategoryResponse && ((CategoryResponse) o).id == id;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: the id alone decides both, the name is ignored.
        return id;
    }
}
