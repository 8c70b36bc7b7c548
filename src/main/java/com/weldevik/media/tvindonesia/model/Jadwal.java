/*
 * A parsed programme-schedule reply; JadwalActivity hands its data rows to the schedule list
 * unchanged.
 */
package com.weldevik.media.tvindonesia.model;

import java.util.List;

/**
 * <p>Programme schedule response datamodel class.
 * </p>
 */
public class Jadwal {
    public String status;
    public List<JadwalTv> data;

    public List<JadwalTv> getData() {
        return data;
    }
}
