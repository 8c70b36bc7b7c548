package com.weldevik.media.tvindonesia.service;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <p> Service class to create the interface instance with the provided callback
 * </p>
 */
public class ApiService {
    private ApiInterfaces apiInterface; // Retrofit-backed API interface

    public ApiService(){
        // Relative paths resolve against this base URL, which Retrofit requires to end with "/".
        // The system property api.url points it at another server, such as one on this machine.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", "http://api.example/app/"))
                .client(configureTimeOuts())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        apiInterface = retrofit.create(ApiInterfaces.class);
    }
    /**
     * The read timeout is longer than the connect and write timeouts, so slow responses get up to
     * 90 seconds.
     */
    private OkHttpClient configureTimeOuts(){
        return new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)   // set connection timeout to 20 seconds
                .writeTimeout(20, TimeUnit.SECONDS)     // set write timeout of 20 seconds
                .readTimeout(90, TimeUnit.SECONDS)      // set read timeout of 90 seconds
                .build();
    }

    /**
     * fetches the country list
     * @param file file path relative to the base url
     * @param com value of the "com" query parameter
     * @param callback callback on which response to be sent
     */
    public void getNegaraList(String file, String com, Callback callback){
        // A Call can be executed only once, so each request builds a fresh one; enqueue runs it
        // asynchronously and reports to the callback.
        apiInterface.getNegara(file, com).enqueue(callback);
    }
    public void getStasionList(String file,String api, Callback callback){
        apiInterface.getKategori(file, api).enqueue(callback);
    }
    /**
     * tuju is used as the full request URL, resolved against the base URL when relative.
     */
    public void getBolaList(String tuju,Callback callback){
        apiInterface.getBola(tuju).enqueue(callback);
    }

    /**
     * tv is the station's schedule key and api the siaran value.
     */
    public void getJadwalList(String tv, String api, Callback callback){
        apiInterface.getJadwal(tv, api).enqueue(callback);
    }
}
