/*
 * A parsed station-list reply: a status string plus the KategoriData rows, each of which can be
 * parcelled into an Intent.
 */
package com.weldevik.media.tvindonesia.model;

import java.util.List;

/**
 * <p>Station list response datamodel class.
 * </p>
 */
public class Kategori {
    public String status;
    public List<KategoriData> data;

    public String getStatus() {
        return status;
    }

    public List<KategoriData> getData() {
        return data;
    }
}
