/*
 * Holds one schedule entry as four public strings: jadwal, fc, liga and stasion. It can travel
 * through an Android Parcel, where writeToParcel writes the four strings and the Parcel
 * constructor reads them back in the same order.
 */
package com.weldevik.media.tvindonesia.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>Jadwal Bola datamodel class.
 * </p>
 */
public class JadwalBola implements Parcelable {
    public String jadwal;
    public String fc;
    public String liga;
    public String stasion;


    public JadwalBola() {
    }

    /**
     * The reads must keep the exact order of writeToParcel, or the fields come back swapped.
     */
    protected JadwalBola(Parcel in) {
        jadwal = in.readString();
        fc = in.readString();
        liga = in.readString();
        stasion = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jadwal);
        dest.writeString(fc);
        dest.writeString(liga);
        dest.writeString(stasion);
    }

    /**
     * Android reads this static field to rebuild instances, and each one is created by the Parcel
     * constructor.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public JadwalBola createFromParcel(Parcel source) {
            return new JadwalBola(source);
        }

        @Override
        public JadwalBola[] newArray(int size) {
            return new JadwalBola[size];
        }
    };

    public String getJadwal() {
        return jadwal;
    }

    public void setJadwal(String jadwal) {
        this.jadwal = jadwal;
    }

    public String getFc() {
        return fc;
    }

    public void setFc(String fc) {
        this.fc = fc;
    }

    public String getLiga() {
        return liga;
    }

    public void setLiga(String liga) {
        this.liga = liga;
    }

    public String getStasion() {
        return stasion;
    }

    public void setStasion(String stasion) {
        this.stasion = stasion;
    }
}
