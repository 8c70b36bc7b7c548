/*
 * Adapts Retrofit's two-way callback into a single abstract onData that only ever sees a non-null
 * body, and turns everything else into a long toast in the given Context. Retrofit does not treat
 * an unsuccessful HTTP status as a failure: its body is null and lands in the No Data branch, as
 * the tests' 404 and 500 replies show. Only transport errors such as refused connections or
 * timeouts reach onFailure.
 */
package com.weldevik.media.tvindonesia.service;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p> Callback that hands a response's body to onData, and toasts as TeveActivity does when the
 * body is null or the request fails
 * </p>
 */
public abstract class ApiCallback<T> implements Callback<T> {
    /**
     * Used only to show toasts; every caller passes its own Activity.
     */
    private Context context;

    public ApiCallback(Context context) {
        this.context = context;
    }

    protected abstract void onData(T body);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (null != body) {
            onData(body);
        } else {
            Toast.makeText(context, "No Data", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Timeouts get their own message. Every other failure shows the exception text.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(context, "Request Timeout. Try again!", Toast.LENGTH_LONG).show();
        } else {
            // Appends t.toString(), so a refused connection shows Connection
            // Error!java.net.ConnectException followed by the exception's message.
            Toast.makeText(context, "Connection Error!" + t.toString(), Toast.LENGTH_LONG).show();
        }
        Log.i("FAILURE", t.toString());
    }
}
