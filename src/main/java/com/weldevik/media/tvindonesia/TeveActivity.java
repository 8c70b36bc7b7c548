/*
 * Shows a grid of items for the NegaraData passed in the launching intent and opens JadwalActivity
 * for a tapped item, putting a loaded interstitial ad in between when one is ready. onCreate reads
 * the three extras written by start, loads a banner and an interstitial, titles the action bar,
 * builds a 3- or 5-column grid and wires pull-to-refresh, then calls loadData. loadData fetches
 * through ApiService using the data's file value and appends the result to TvListAdapter, while
 * refreshData empties the adapter first. The field pos carries a tapped position from onItemClick
 * to the interstitial's close listener.
 */
package com.weldevik.media.tvindonesia;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.weldevik.media.tvindonesia.adapter.TvListAdapter;
import com.weldevik.media.tvindonesia.listener.RecyclerViewItemClickListener;
import com.weldevik.media.tvindonesia.model.Kategori;
import com.weldevik.media.tvindonesia.model.NegaraData;
import com.weldevik.media.tvindonesia.service.ApiService;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeveActivity extends AppCompatActivity implements RecyclerViewItemClickListener {

    private NegaraData negaraData;
    private TvListAdapter tvListAdapter;
    private Kategori kategori;
    private RecyclerView rvTv;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ApiService apiService;
    private String siaran, jadwal;
    GridLayoutManager lLayout;
    private LinearLayoutManager linearLayoutManager;
    /**
     * jCol is the grid column count picked in onCreate; pos is set only when a tap shows the
     * interstitial, and it is read back when that ad closes.
     */
    private Integer jCol, pos;
    private InterstitialAd interstitial;

    /**
     * The extra keys are the simple class name plus a suffix, and onCreate reads the same three
     * keys, so renaming a key here means renaming it there too.
     */
    public static void start(Context context, NegaraData negaraData, String siaran, String jadwal) {
        Intent intent = new Intent(context, TeveActivity.class);
        intent.putExtra(TeveActivity.class.getSimpleName() + ".teve", negaraData);
        intent.putExtra(TeveActivity.class.getSimpleName() + ".siaran", siaran);
        intent.putExtra(TeveActivity.class.getSimpleName() + ".jadwal", jadwal);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teve);

        // negaraData must be present, because its getKategori and getFile values are used below
        // for the title and the first load.
        negaraData = getIntent().getParcelableExtra(TeveActivity.class.getSimpleName() + ".teve");
        siaran = getIntent().getStringExtra(TeveActivity.class.getSimpleName() + ".siaran");
        jadwal = getIntent().getStringExtra(TeveActivity.class.getSimpleName() + ".jadwal");

        AdView adView = findViewById(R.id.adView);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.banner_ad_inter_id));

        // A single AdRequest serves both the banner load and the interstitial load.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        interstitial.loadAd(adRequest);

        // For a tap that showed the ad, navigation happens here after the user closes the ad,
        // using the position that onItemClick stored in pos.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                JadwalActivity.start(TeveActivity.this, tvListAdapter.getItem(pos), siaran);
            }
        });

        // getSupportActionBar returns null when the theme supplies no action bar, so this screen
        // needs a theme that has one.
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(negaraData.getKategori());
        actionBar.setDisplayHomeAsUpEnabled(true);

        rvTv = findViewById(R.id.rv_tv);
        swipeRefreshLayout = findViewById(R.id.refresh);

        tvListAdapter = new TvListAdapter(this);

        tvListAdapter.setRecyclerViewItemClickListener(this);

        // Column count follows the orientation seen at creation: 3 in portrait, and 5 for
        // landscape or an undefined orientation, since every non-portrait value takes the else
        // branch.
        int orientation = getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            jCol = 3;
        } else {
            jCol = 5;
        }

        lLayout = new GridLayoutManager(this, jCol);
        // Tells RecyclerView that adapter content changes do not alter the RecyclerView's own
        // size.
        rvTv.setHasFixedSize(true);
        rvTv.setLayoutManager(lLayout);
        rvTv.setAdapter(tvListAdapter);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        loadData(negaraData.getFile());
    }

    private void loadData(String file) {
        // Turning the spinner on is posted to the view's queue, so it runs after the current pass
        // instead of during onCreate.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(new Runnable() {

                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                }
            });
        }

        // Each load builds a new ApiService, and the file value is passed as both of
        // getStasionList's first two arguments.
        apiService = new ApiService();

        apiService.getStasionList(file, file, new Callback() {

            @Override
            public void onResponse(Call call, Response response) {
                // The raw Callback leaves body() untyped, hence the cast. Retrofit gives a null
                // body for a non-2xx response, and that case lands in the No Data branch.
                kategori = (Kategori) response.body();
                if (null != kategori) {
                    // Items are appended, never replaced, so a reload depends on refreshData
                    // having cleared the adapter first.
                    tvListAdapter.addAll(kategori.getData());
                    Log.i("STATUS", kategori.getStatus());
                } else {
                    Toast.makeText(TeveActivity.this, "No Data", Toast.LENGTH_LONG).show();
                }

                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A timeout gets its own message; any other Throwable is shown with its toString
                // appended to the text.
                if (t instanceof SocketTimeoutException) {
                    Toast.makeText(TeveActivity.this, "Request Timeout. Try again!", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(TeveActivity.this, "Connection Error!" + t.toString(), Toast.LENGTH_LONG).show();
                }
                Log.i("FAILURE", t.toString());
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void refreshData() {
        // new Handler() binds to the looper of the thread calling onRefresh, the UI thread, so the
        // clear and reload run on a later turn of that loop.
        new Handler().post(new Runnable() {

            @Override
            public void run() {
                // This must come before loadData, because its success path only appends; without
                // it, a refresh would show each item twice.
                tvListAdapter.clear();
                loadData(negaraData.getFile());
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onItemClick(int position, View view) {
        // With an ad ready, the tap shows the ad and only records the position, leaving navigation
        // to onAdClosed; otherwise JadwalActivity opens at once.
        if(interstitial.isLoaded()){
            interstitial.show();
            pos = position;
        }else{
            JadwalActivity.start(this, tvListAdapter.getItem(position), siaran);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sub, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.rating) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The market scheme addresses the store listing for this app's own package name.
            intent.setData(Uri.parse("market://details?id=" + getPackageName()));
            startActivity(intent);
        } else if (id == R.id.share) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The share text is the app name followed by the store web address for this package,
            // and the chooser lets the user pick the target app.
            String shareBody = getString(R.string.app_name) + ", Download at https://play.google.com/store/apps/details?id=" + getPackageName();
            intent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(intent, "Share App Via"));
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
