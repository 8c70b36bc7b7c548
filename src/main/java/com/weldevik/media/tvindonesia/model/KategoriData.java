/*
 * One station, filled from JSON or rebuilt from a Parcel, so it can travel to JadwalActivity
 * inside an Intent together with its stream links.
 */
package com.weldevik.media.tvindonesia.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * <p>Station datamodel class. tv is the key of its programme schedule.
 * </p>
 */
public class KategoriData implements Parcelable {
    public String judul;
    public String logo;
    public String tv;
    public List<LinkData> link;


    /**
     * Lets the tests build an empty instance and then set the public fields directly.
     */
    public KategoriData() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: judul, logo, tv, then link.
     * Changing one order without the other shifts every later value into the wrong field.
     */
    protected KategoriData(Parcel in) {
        judul = in.readString();
        logo = in.readString();
        tv = in.readString();
        // The list is rebuilt element by element through LinkData.CREATOR, so LinkData's own
        // parcel order must stay in step as well.
        link = in.createTypedArrayList(LinkData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(judul);
        dest.writeString(logo);
        dest.writeString(tv);
        dest.writeTypedList(link);
    }

    /**
     * Android looks this field up by the name CREATOR when unparcelling, as getParcelableExtra
     * does in JadwalActivity.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public KategoriData createFromParcel(Parcel source) {
            return new KategoriData(source);
        }

        @Override
        public KategoriData[] newArray(int size) {
            return new KategoriData[size];
        }
    };

    public String getJudul() {
        return judul;
    }

    public String getLogo() {
        return logo;
    }

    public String getTv() {
        return tv;
    }

    public List<LinkData> getLink() {
        return link;
    }
}
