/*
 * Builds the launcher's category list, requests the category file through ApiService, and keeps
 * the whole reply in negara when it arrives. That stored reply feeds both ways out of this screen.
 * A tapped row sends its NegaraData plus the reply's siaran and jadwal keys to TeveActivity, and
 * the football menu item sends the jadwal key to BolaActivity. Both depend on the reply having
 * arrived: the menu checks for it, and the row tap gets it for free because rows exist only after
 * it.
 */
package com.weldevik.media.tvindonesia;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.weldevik.media.tvindonesia.adapter.NegaraListAdapter;
import com.weldevik.media.tvindonesia.listener.RecyclerViewItemClickListener;
import com.weldevik.media.tvindonesia.model.Negara;
import com.weldevik.media.tvindonesia.service.ApiCallback;
import com.weldevik.media.tvindonesia.service.ApiService;

/**
 * The launcher: lists the TV categories and opens TeveActivity for a tapped one, or the football
 * schedule from the menu.
 */
public class MainActivity extends AppCompatActivity implements RecyclerViewItemClickListener {

    private NegaraListAdapter negaraListAdapter;
    /**
     * Null until the category request succeeds, and it stays null after a failure or an empty
     * body. The menu item then falls through to super.
     */
    private Negara negara;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        negaraListAdapter = new NegaraListAdapter(this);
        negaraListAdapter.setRecyclerViewItemClickListener(this);
        RecyclerView rvNegara = findViewById(R.id.rv_negara);
        rvNegara.setLayoutManager(new LinearLayoutManager(this));
        rvNegara.setAdapter(negaraListAdapter);

        // The tests expect /app/negara.json?com=<package name>, so the package name travels as the
        // com query parameter.
        new ApiService().getNegaraList("negara.json", getPackageName(), new ApiCallback<Negara>(this) {
            @Override
            protected void onData(Negara body) {
                // Stored before the rows are added, so by the time any row can be tapped, siaran
                // and jadwal are there to read.
                negara = body;
                negaraListAdapter.addAll(negara.getData());
            }
        });
    }

    @Override
    public void onItemClick(int position, View view) {
        // There is no null check because a row can only be tapped after onData has set negara and
        // filled the adapter.
        TeveActivity.start(this, negaraListAdapter.getItem(position), negara.getSiaran(), negara.getJadwal());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The schedule's address comes with the category list, so the item waits for it.
        if (item.getItemId() == R.id.bola && negara != null) {
            BolaActivity.start(this, negara.getJadwal());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
