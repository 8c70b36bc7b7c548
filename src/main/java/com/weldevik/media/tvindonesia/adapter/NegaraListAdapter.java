/*
 * Binds NegaraData items to rows showing kategori and info text plus a logo image fetched with
 * Picasso, and forwards row taps by adapter position to a RecyclerViewItemClickListener. Add,
 * remove and clear each report single-item changes; clear works by removing the first item until
 * none remain. The tap handler is set once per created holder and reads the position only when
 * tapped, so it stays correct after inserts or removals shift rows.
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
import com.weldevik.media.tvindonesia.model.NegaraData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NegaraListAdapter extends RecyclerView.Adapter<NegaraListAdapter.NegaraViewHolder> {

    private Context context;
    private List<NegaraData> negaraDataList;
    /**
     * Optional; while it is null, row taps do nothing.
     */
    private RecyclerViewItemClickListener recyclerViewItemClickListener;

    public NegaraListAdapter(Context context) {
        this.context = context;
        negaraDataList = new ArrayList<>();
    }

    public void add(NegaraData negaraData) {
        negaraDataList.add(negaraData);
        // Reports the index of the item just appended at the end.
        notifyItemInserted(negaraDataList.size() - 1);
    }

    public void addAll(List<NegaraData> negaraDataList) {
        for (NegaraData negaraData : negaraDataList) {
            add(negaraData);
        }
    }

    public void remove(NegaraData negaraData) {
        // Equality decides the match, and only the first equal item is taken out; an item not in
        // the list is ignored.
        int position = negaraDataList.indexOf(negaraData);
        if (position > -1) {
            negaraDataList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public NegaraData getItem(int position) {
        return negaraDataList.get(position);
    }

    @Override
    public NegaraViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_negara, parent, false);
        final NegaraViewHolder negaraViewHolder = new NegaraViewHolder(view);
        negaraViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION appears when the row is tapped while its removal or a data change is
                // still pending, and such taps are skipped.
                int adapterPos = negaraViewHolder.getAdapterPosition();
                if (adapterPos != RecyclerView.NO_POSITION) {
                    if (recyclerViewItemClickListener != null) {
                        recyclerViewItemClickListener.onItemClick(adapterPos, negaraViewHolder.itemView);
                    }
                }
            }
        });
        return negaraViewHolder;
    }

    @Override
    public void onBindViewHolder(NegaraViewHolder holder, int position) {
        NegaraData negaraData = negaraDataList.get(position);
        holder.kategori.setText(negaraData.getKategori());
        holder.info.setText(negaraData.getInfo());
        // An empty logo string skips the image load and clears a recycled row's image.
        if(!negaraData.getLogo().equals("")){
            // The placeholder shows while the image loads, and fit waits for the ImageView's
            // measured size and scales the image to it.
            Picasso.with(context)
                    .load(negaraData.getLogo())
                    .placeholder(R.drawable.ic)
                    .fit()
                    .into(holder.logo);
        } else {
            // Cancelling keeps an earlier request for this reused view from finishing later and
            // filling in another row's logo.
            Picasso.with(context).cancelRequest(holder.logo);
            holder.logo.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return negaraDataList.size();
    }

    public void setRecyclerViewItemClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    static class NegaraViewHolder extends RecyclerView.ViewHolder {
        TextView kategori;
        TextView info;
        /**
         * Found under the id poster in the row layout.
         */
        ImageView logo;

        public NegaraViewHolder(View itemView) {
            super(itemView);
            kategori = itemView.findViewById(R.id.kategori);
            info = itemView.findViewById(R.id.info);
            logo = itemView.findViewById(R.id.poster);
        }
    }
}
