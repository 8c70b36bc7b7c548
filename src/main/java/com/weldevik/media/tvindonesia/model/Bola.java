/*
 * A parsed football-schedule reply; BolaActivity hands its data rows straight to its list.
 */
package com.weldevik.media.tvindonesia.model;

import java.util.List;

/**
 * <p>Football schedule response datamodel class.
 * </p>
 */
public class Bola {
    public String status;
    public List<JadwalBola> data;

    public List<JadwalBola> getData() {
        return data;
    }
}
