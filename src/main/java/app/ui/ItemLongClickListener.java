package app.ui;

import android.view.View;

/**
 * A long press reports the item position and the row's root view as a long click.
 */
public class ItemLongClickListener implements View.OnLongClickListener {
    public final DownloadHistoryAdapter adapter;
    public final int position;
    public final DownloadHistoryAdapter.DownloadHistoryHolder holder;

    public ItemLongClickListener(DownloadHistoryAdapter adapter, int position, DownloadHistoryAdapter.DownloadHistoryHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.listener.onItemLongClick(position, holder.itemView);
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
