/*
 * Shows LinkData items as rows whose button text is the item's name, and reports button taps by
 * adapter position to one RecyclerViewItemClickListener. Items enter only through addAll, since
 * add is private, and leave through remove or clear; each change is sent as an item-level notice.
 * The tap handler is attached once per holder when it is created.
 */
package com.weldevik.media.tvindonesia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldevik.media.tvindonesia.R;
import com.weldevik.media.tvindonesia.listener.RecyclerViewItemClickListener;
import com.weldevik.media.tvindonesia.model.LinkData;

import java.util.ArrayList;
import java.util.List;

public class LinkListAdapter extends RecyclerView.Adapter<LinkListAdapter.LinkViewHolder> {

    private Context context;
    private List<LinkData> linkDataList;
    /**
     * Null until setRecyclerViewItemClickListener is called; taps arriving before then are
     * dropped.
     */
    private RecyclerViewItemClickListener recyclerViewItemClickListener;

    public LinkListAdapter(Context context) {
        this.context = context;
        linkDataList = new ArrayList<>();
    }

    private void add(LinkData linkData) {
        linkDataList.add(linkData);
        // After the append the item sits at the end, and that is the position reported.
        notifyItemInserted(linkDataList.size() - 1);
    }

    public void addAll(List<LinkData> linkDataList) {
        for (LinkData linkData : linkDataList) {
            add(linkData);
        }
    }

    public void remove(LinkData linkData) {
        // Only the first equal element is removed; a missing item leaves both the list and the
        // view untouched.
        int position = linkDataList.indexOf(linkData);
        if (position > -1) {
            linkDataList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public LinkData getItem(int position) {
        return linkDataList.get(position);
    }

    @Override
    public LinkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_link, parent, false);
        final LinkViewHolder linkViewHolder = new LinkViewHolder(view);
        // The position is read at tap time, as TvListAdapter does, and a holder without one is
        // ignored.
        linkViewHolder.buttonPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPos = linkViewHolder.getAdapterPosition();
                if (adapterPos != RecyclerView.NO_POSITION) {
                    if (recyclerViewItemClickListener != null) {
                        // The button, not the whole row, is handed to the listener as the tapped
                        // view.
                        recyclerViewItemClickListener.onItemClick(adapterPos, linkViewHolder.buttonPlay);
                    }
                }
            }
        });
        return linkViewHolder;
    }

    @Override
    public void onBindViewHolder(LinkViewHolder holder, int position) {
        LinkData linkData = linkDataList.get(position);
        // Only the label changes on bind; the click handler set at creation stays with the holder
        // across reuse.
        holder.buttonPlay.setText(linkData.getName());
    }

    @Override
    public int getItemCount() {
        return linkDataList.size();
    }

    /**
     * The listener is read at tap time, so setting or replacing it after rows exist still takes
     * effect.
     */
    public void setRecyclerViewItemClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    static class LinkViewHolder extends RecyclerView.ViewHolder {
        TextView buttonPlay;

        public LinkViewHolder(View itemView) {
            super(itemView);
            buttonPlay = itemView.findViewById(R.id.buttonPlay);
        }
    }
}
