package com.weldevik.media.tvindonesia.listener;

import android.view.View;

/**
 * <p> Custom listener class for item click action
 * </p>
 */
public interface RecyclerViewItemClickListener {
    /**
     * Triggers on click of any item in the recyclerview
     * @param position position of the item in the recyclerview
     * @param v View on which the item is clicked
     */
    void onItemClick(int position, View v);
}
