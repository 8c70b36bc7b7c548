/*
 * One schedule row, parsed from the JSON fields jam and acara, for example 06:00 and Berita Pagi
 * in the tests.
 */
package com.weldevik.media.tvindonesia.model;

/**
 * <p>Programme schedule row datamodel class.
 * </p>
 */
public class JadwalTv {
    public String jam;
    public String acara;

    public String getJam() {
        return jam;
    }

    public String getAcara() {
        return acara;
    }
}
