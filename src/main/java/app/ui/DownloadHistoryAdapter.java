/*
 * RecyclerView adapter that shows each VideoItem title in an item_download row and forwards taps
 * and long presses to the public ItemCallback field listener. When listener is null at bind time,
 * the row gets no click handlers.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmetro.trade.smartmusicpremium.R;

import app.callback.ItemCallback;
import app.model.VideoItem;

import java.util.ArrayList;

public class DownloadHistoryAdapter extends RecyclerView.Adapter<DownloadHistoryAdapter.DownloadHistoryHolder> {

    public ItemCallback listener;
    public ArrayList<VideoItem> items; ////// Items Here
    public LayoutInflater inflater;

    @Override
    public void onBindViewHolder(@NonNull DownloadHistoryHolder holder, int i) {
        VideoItem current = items.get(i);
        holder.titleView.setText(current.title);
        // Both listeners capture position i when the row is bound. If items changes without a
        // rebind, the callback receives the old position.
        if (listener != null) {
            holder.itemView.setOnClickListener(new ItemClickListener(this, i));
            holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, i, holder));

        }
    }

    @NonNull
    @Override
    public DownloadHistoryHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_download, viewGroup, false);
        DownloadHistoryHolder holder = new DownloadHistoryHolder(view);
        return holder;
    }

    /**
     * The list is kept by reference, so additions made by the caller show only after a notify
     * call.
     */
    public DownloadHistoryAdapter(ArrayList<VideoItem> videoItems, Context context) {
        this.items = videoItems;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class DownloadHistoryHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public DownloadHistoryHolder(@NonNull View itemView) {
            super(itemView);

            // tv_name is the only view this holder reads from the row layout.
            titleView = itemView.findViewById(R.id.tv_name);
        }
    }

}
