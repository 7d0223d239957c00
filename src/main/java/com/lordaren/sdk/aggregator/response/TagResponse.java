package com.lordaren.sdk.aggregator.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tag of the settings payload: the tag asked of the server and the label shown.
 */
public class TagResponse implements Parcelable {
    public static final Parcelable.Creator CREATOR = new TagResponseCreator();

    public String   tag;
    public String   label;

    public TagResponse() {
    }

    public TagResponse(Parcel in) {
        // Read in the order writeToParcel writes them, tag then label; either may be null.
        tag = in.readString();
        label = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag);
        dest.writeString(label);
    }
}
