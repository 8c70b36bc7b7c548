/*
 * The parsed category-list reply: the entries plus two keys, siaran and jadwal, that MainActivity
 * passes on to the station and football screens.
 */
package com.weldevik.media.tvindonesia.model;

import java.util.List;

/**
 * <p>Category list response datamodel class.
 * </p>
 */
public class Negara {
    public String status;
    public String siaran;
    public String jadwal;
    public List<NegaraData> data;

    public String getSiaran() {
        return siaran;
    }

    public String getJadwal() {
        return jadwal;
    }

    public List<NegaraData> getData() {
        return data;
    }
}
