/*
 * Keeps JadwalBola items in an ordered list and binds each one to a row that shows its jadwal, fc,
 * stasion and liga texts. All list changes pass through add and remove, which pair each change
 * with an item-level notification; addAll and clear are loops over those two. Rows have no click
 * handling.
 */
package com.weldevik.media.tvindonesia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldevik.media.tvindonesia.R;
import com.weldevik.media.tvindonesia.model.JadwalBola;

import java.util.ArrayList;
import java.util.List;

public class BolaListAdapter extends RecyclerView.Adapter<BolaListAdapter.BolaViewHolder> {

    private Context context;
    private List<JadwalBola> bolaList;

    public BolaListAdapter(Context context) {
        this.context = context;
        bolaList = new ArrayList<>();
    }

    public void add(JadwalBola jadwalBola) {
        bolaList.add(jadwalBola);
        // The appended item is now last, so size minus one is its position: a list of 3 becomes 4,
        // and position 3 is notified.
        notifyItemInserted(bolaList.size() - 1);
    }

    /**
     * The parameter hides the field of the same name, so the loop walks the caller's list and
     * sends one insert notice per item.
     */
    public void addAll(List<JadwalBola> bolaList) {
        for (JadwalBola jadwalBola : bolaList) {
            add(jadwalBola);
        }
    }

    public void remove(JadwalBola jadwalBola) {
        // indexOf matches by equals and finds the first match, so with duplicates only the
        // earliest is removed; an absent item gives -1 and nothing changes.
        int position = bolaList.indexOf(jadwalBola);
        if (position > -1) {
            bolaList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Removes position 0 until the list is empty, sending one removal notice per item; an
        // empty list does nothing.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public JadwalBola getItem(int position) {
        return bolaList.get(position);
    }

    @Override
    public BolaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bola, parent, false);
        return new BolaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BolaViewHolder holder, int position) {
        JadwalBola jadwalBola = bolaList.get(position);
        holder.jadwal.setText(jadwalBola.getJadwal());
        holder.fc.setText(jadwalBola.getFc());
        holder.stasion.setText(jadwalBola.getStasion());
        holder.liga.setText(jadwalBola.getLiga());
    }

    @Override
    public int getItemCount() {
        return bolaList.size();
    }

    static class BolaViewHolder extends RecyclerView.ViewHolder {
        TextView jadwal;
        TextView fc;
        TextView stasion;
        TextView liga;

        public BolaViewHolder(View itemView) {
            super(itemView);
            jadwal = itemView.findViewById(R.id.jadwal);
            fc = itemView.findViewById(R.id.fc);
            stasion = itemView.findViewById(R.id.stasion);
            liga = itemView.findViewById(R.id.liga);
        }
    }
}
