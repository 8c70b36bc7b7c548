/*
 * One stream link with a display name and a url, parcelled so it can ride inside KategoriData's
 * link list.
 */
package com.weldevik.media.tvindonesia.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>Stream link datamodel class.
 * </p>
 */
public class LinkData implements Parcelable {
    public String name;
    public String url;


    public LinkData() {
    }

    /**
     * Reads name and then url, the order writeToParcel uses. A mismatch would silently swap the
     * button label and the address.
     */
    protected LinkData(Parcel in) {
        name = in.readString();
        url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public LinkData createFromParcel(Parcel source) {
            return new LinkData(source);
        }

        @Override
        public LinkData[] newArray(int size) {
            return new LinkData[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
