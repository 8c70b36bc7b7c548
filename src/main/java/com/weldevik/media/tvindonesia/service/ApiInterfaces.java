package com.weldevik.media.tvindonesia.service;

import com.weldevik.media.tvindonesia.model.Bola;
import com.weldevik.media.tvindonesia.model.Jadwal;
import com.weldevik.media.tvindonesia.model.Kategori;
import com.weldevik.media.tvindonesia.model.Negara;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * <p> Interface class to interact with the available services
 * </p>
 */
public interface ApiInterfaces {
    /**
     * The file argument is substituted into the path relative to the base URL; only the query key
     * differs from getKategori.
     */
    @GET("{file}")
    Call<Negara> getNegara(@Path("file") String file,@Query("com") String com);
    //category
    @GET("{file}")
    Call<Kategori> getKategori(@Path("file") String file,@Query("api") String api);
    /**
     * The url argument may be absolute or relative; a relative one resolves against the base URL.
     */
    @GET
    Call<Bola> getBola(@Url String url);
    /**
     * The station's schedule key is sent as the "tv" query and the siaran value as "api".
     */
    @GET("jadwal.php")
    Call<Jadwal> getJadwal(@Query("tv") String tv, @Query("api") String api);
}
