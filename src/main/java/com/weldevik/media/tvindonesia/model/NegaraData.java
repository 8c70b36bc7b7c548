/*
 * One category entry, parcelled so MainActivity can send it to TeveActivity. In the tests, file
 * names the station list to fetch, such as nasional.json, and info is the text shown on the row.
 */
package com.weldevik.media.tvindonesia.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>Category datamodel class.
 * </p>
 */
public class NegaraData implements Parcelable {
    public String kategori;
    public String info;
    public String logo;
    public String file;


    public NegaraData() {
    }

    /**
     * The field order must match writeToParcel: kategori, info, logo, file. Reordering only one
     * side would, for example, give info the logo's address.
     */
    protected NegaraData(Parcel in) {
        kategori = in.readString();
        info = in.readString();
        logo = in.readString();
        file = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(kategori);
        dest.writeString(info);
        dest.writeString(logo);
        dest.writeString(file);
    }

    /**
     * Android finds this field by name when TeveActivity reads back its TeveActivity.teve extra.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public NegaraData createFromParcel(Parcel source) {
            return new NegaraData(source);
        }

        @Override
        public NegaraData[] newArray(int size) {
            return new NegaraData[size];
        }
    };

    public String getKategori() {
        return kategori;
    }

    public String getInfo() {
        return info;
    }

    public String getLogo() {
        return logo;
    }

    public String getFile() {
        return file;
    }
}
