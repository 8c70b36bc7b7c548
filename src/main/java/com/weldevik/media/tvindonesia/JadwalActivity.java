/*
 * Reads a parcelled station (KategoriData) and a broadcast key from its Intent, and titles the
 * action bar with the station's name. It then fills two lists: the stream links straight from the
 * parcel, and the programme schedule fetched through ApiService by the station's tv key and the
 * broadcast key. The links list reports taps back to this activity, which looks up the tapped
 * LinkData by position and opens its url in an ACTION_VIEW Intent. The station extra is read and
 * used before anything else is set up, so callers must always supply it.
 */
package com.weldevik.media.tvindonesia;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.weldevik.media.tvindonesia.adapter.JadwalListAdapter;
import com.weldevik.media.tvindonesia.adapter.LinkListAdapter;
import com.weldevik.media.tvindonesia.listener.RecyclerViewItemClickListener;
import com.weldevik.media.tvindonesia.model.Jadwal;
import com.weldevik.media.tvindonesia.model.KategoriData;
import com.weldevik.media.tvindonesia.service.ApiCallback;
import com.weldevik.media.tvindonesia.service.ApiService;

/**
 * Shows one station: its programme schedule and a button for each of its stream links, which
 * opens the link's address for viewing.
 */
public class JadwalActivity extends AppCompatActivity implements RecyclerViewItemClickListener {

    private JadwalListAdapter jadwalListAdapter;
    /**
     * Kept as a field so onItemClick can map a tapped position back to its LinkData.
     */
    private LinkListAdapter linkListAdapter;

    /**
     * The keys are the simple class name plus ".tv" and ".siaran", which the tests read back as
     * JadwalActivity.tv and JadwalActivity.siaran. The station travels as a Parcelable, so its
     * link list goes along with it.
     */
    public static void start(Context context, KategoriData kategoriData, String siaran) {
        Intent intent = new Intent(context, JadwalActivity.class);
        intent.putExtra(JadwalActivity.class.getSimpleName() + ".tv", kategoriData);
        intent.putExtra(JadwalActivity.class.getSimpleName() + ".siaran", siaran);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jadwal);

        KategoriData kategoriData = getIntent().getParcelableExtra(JadwalActivity.class.getSimpleName() + ".tv");
        String siaran = getIntent().getStringExtra(JadwalActivity.class.getSimpleName() + ".siaran");

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(kategoriData.getJudul());
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The links come inside the parcel, so this list is filled at once, before the schedule
        // request is even sent.
        linkListAdapter = new LinkListAdapter(this);
        linkListAdapter.setRecyclerViewItemClickListener(this);
        linkListAdapter.addAll(kategoriData.getLink());
        RecyclerView rvLink = findViewById(R.id.rv_link);
        rvLink.setLayoutManager(new LinearLayoutManager(this));
        rvLink.setAdapter(linkListAdapter);

        jadwalListAdapter = new JadwalListAdapter(this);
        RecyclerView rvJadwal = findViewById(R.id.rv_jadwal);
        rvJadwal.setLayoutManager(new LinearLayoutManager(this));
        rvJadwal.setAdapter(jadwalListAdapter);

        // The tests expect this to request jadwal.php with the tv and api query parameters. For
        // the station garuda and the broadcast key harian, that is
        // /app/jadwal.php?tv=garuda&api=harian.
        new ApiService().getJadwalList(kategoriData.getTv(), siaran, new ApiCallback<Jadwal>(this) {
            @Override
            protected void onData(Jadwal jadwal) {
                jadwalListAdapter.addAll(jadwal.getData());
            }
        });
    }

    @Override
    public void onItemClick(int position, View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkListAdapter.getItem(position).getUrl())));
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
