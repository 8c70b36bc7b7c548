/*
 * Holds JadwalTv items in display order and binds each to a row with its jam and acara texts.
 * Changes go through add and remove, so every insert or removal is reported to the RecyclerView as
 * a single-item notice; there is no click handling.
 */
package com.weldevik.media.tvindonesia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldevik.media.tvindonesia.R;
import com.weldevik.media.tvindonesia.model.JadwalTv;

import java.util.ArrayList;
import java.util.List;

public class JadwalListAdapter extends RecyclerView.Adapter<JadwalListAdapter.JadwalViewHolder> {

    private Context context;
    private List<JadwalTv> tvList;

    public JadwalListAdapter(Context context) {
        this.context = context;
        tvList = new ArrayList<>();
    }

    public void add(JadwalTv jadwalTv) {
        tvList.add(jadwalTv);
        // This is the position of the new last element; for example, after the first add the size
        // is 1 and position 0 is reported.
        notifyItemInserted(tvList.size() - 1);
    }

    /**
     * The argument shadows the field, so this iterates the incoming list, not the adapter's own.
     */
    public void addAll(List<JadwalTv> tvList) {
        for (JadwalTv jadwalTv : tvList) {
            add(jadwalTv);
        }
    }

    public void remove(JadwalTv jadwalTv) {
        int position = tvList.indexOf(jadwalTv);
        if (position > -1) {
            tvList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Drains from the front one item at a time; five items produce five removal notices at
        // position 0.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public JadwalTv getItem(int position) {
        // Positions outside 0 to size minus one make ArrayList.get throw
        // IndexOutOfBoundsException.
        return tvList.get(position);
    }

    @Override
    public JadwalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_jadwal, parent, false);
        return new JadwalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(JadwalViewHolder holder, int position) {
        JadwalTv jadwalTv = tvList.get(position);
        holder.jam.setText(jadwalTv.getJam());
        holder.acara.setText(jadwalTv.getAcara());
    }

    @Override
    public int getItemCount() {
        return tvList.size();
    }

    static class JadwalViewHolder extends RecyclerView.ViewHolder {
        TextView jam;
        TextView acara;

        public JadwalViewHolder(View itemView) {
            super(itemView);
            jam = itemView.findViewById(R.id.jam);
            acara = itemView.findViewById(R.id.acara);
        }
    }
}
