/*
 * Reads a schedule key from its Intent, binds an empty list to BolaListAdapter, then asks
 * ApiService for the football schedule at that key. The rows are appended when the reply arrives
 * on the main thread. On a null body or a failed request, ApiCallback shows a toast and the list
 * stays empty.
 */
package com.weldevik.media.tvindonesia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.weldevik.media.tvindonesia.adapter.BolaListAdapter;
import com.weldevik.media.tvindonesia.model.Bola;
import com.weldevik.media.tvindonesia.service.ApiCallback;
import com.weldevik.media.tvindonesia.service.ApiService;

/**
 * Shows the football match schedule read from the address that the category list names.
 */
public class BolaActivity extends AppCompatActivity {

    private BolaListAdapter bolaListAdapter;

    /**
     * The extra's key is the simple class name plus ".jadwal", and onCreate builds it the same
     * way, so the two stay in step. MainActivity passes the category reply's jadwal field here,
     * which the tests give as bola.json.
     */
    public static void start(Context context, String jadwal) {
        Intent intent = new Intent(context, BolaActivity.class);
        intent.putExtra(BolaActivity.class.getSimpleName() + ".jadwal", jadwal);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bola);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The adapter is attached before the request is sent, so rows added later in onData appear
        // in a list already on screen.
        bolaListAdapter = new BolaListAdapter(this);
        RecyclerView rvBola = findViewById(R.id.rv_bola);
        rvBola.setLayoutManager(new LinearLayoutManager(this));
        rvBola.setAdapter(bolaListAdapter);

        String jadwal = getIntent().getStringExtra(BolaActivity.class.getSimpleName() + ".jadwal");
        // The reply comes on a later main-thread turn. Whatever getData() returns, null included,
        // goes to addAll as is.
        new ApiService().getBolaList(jadwal, new ApiCallback<Bola>(this) {
            @Override
            protected void onData(Bola bola) {
                bolaListAdapter.addAll(bola.getData());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow finishes this activity rather than navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
