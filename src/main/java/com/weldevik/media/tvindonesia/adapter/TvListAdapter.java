/*
 * Binds KategoriData items to grid cells showing judul text and a Picasso-loaded logo, and passes
 * cell taps by adapter position to a RecyclerViewItemClickListener. TeveActivity is that listener
 * and turns the position back into an item with getItem. Items come in only through addAll, since
 * add is private, and each insert or removal is notified one item at a time. clear drains the list
 * from the front, and TeveActivity calls it before reloading.
 */
package com.weldevik.media.tvindonesia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldevik.media.tvindonesia.R;
import com.weldevik.media.tvindonesia.listener.RecyclerViewItemClickListener;
import com.weldevik.media.tvindonesia.model.KategoriData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TvListAdapter extends RecyclerView.Adapter<TvListAdapter.TvViewHolder> {

    private Context context;
    private List<KategoriData> kategoriDataList;
    /**
     * Stays null until setRecyclerViewItemClickListener is called; taps before that are ignored.
     */
    private RecyclerViewItemClickListener recyclerViewItemClickListener;

    public TvListAdapter(Context context) {
        this.context = context;
        kategoriDataList = new ArrayList<>();
    }

    private void add(KategoriData kategoriData) {
        kategoriDataList.add(kategoriData);
        // Notifies the new last index; appending to 7 items reports position 7.
        notifyItemInserted(kategoriDataList.size() - 1);
    }

    /**
     * The parameter shadows the field, so the loop runs over the caller's list, and an empty list
     * sends no notices.
     */
    public void addAll(List<KategoriData> kategoriDataList) {
        for (KategoriData kategoriData : kategoriDataList) {
            add(kategoriData);
        }
    }

    public void remove(KategoriData kategoriData) {
        // Removes only the first element equal to the argument; a miss returns -1 and leaves the
        // adapter as it was.
        int position = kategoriDataList.indexOf(kategoriData);
        if (position > -1) {
            kategoriDataList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public KategoriData getItem(int position) {
        return kategoriDataList.get(position);
    }

    @Override
    public TvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_tv, parent, false);
        final TvViewHolder tvViewHolder = new TvViewHolder(view);
        tvViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at bind, so it is current even
                // after rows shift; NO_POSITION during a pending update is skipped.
                int adapterPos = tvViewHolder.getAdapterPosition();
                if (adapterPos != RecyclerView.NO_POSITION) {
                    if (recyclerViewItemClickListener != null) {
                        recyclerViewItemClickListener.onItemClick(adapterPos, tvViewHolder.itemView);
                    }
                }
            }
        });
        return tvViewHolder;
    }

    @Override
    public void onBindViewHolder(TvViewHolder holder, int position) {
        KategoriData kategoriData = kategoriDataList.get(position);
        holder.judul.setText(kategoriData.getJudul());
        // When the logo string is empty, no image request is made and a recycled row's image is cleared.
        if(!kategoriData.getLogo().equals("")){
            // The ic drawable shows while the image loads; fit defers the load until the view has
            // a size, then scales the image to it.
            Picasso.with(context)
                    .load(kategoriData.getLogo())
                    .placeholder(R.drawable.ic)
                    .fit()
                    .into(holder.logo);
        } else {
            // Stops an in-flight load for this recycled view so it cannot overwrite the cleared
            // image afterward.
            Picasso.with(context).cancelRequest(holder.logo);
            holder.logo.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return kategoriDataList.size();
    }

    public void setRecyclerViewItemClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    static class TvViewHolder extends RecyclerView.ViewHolder {
        TextView judul;
        ImageView logo;

        public TvViewHolder(View itemView) {
            super(itemView);
            judul = itemView.findViewById(R.id.judul);
            logo = itemView.findViewById(R.id.tv_image);
        }
    }
}
