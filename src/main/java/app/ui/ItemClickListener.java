package app.ui;

import android.view.View;

/**
 * Passes the position bound at creation to the adapter's click callback.
 */
public class ItemClickListener implements View.OnClickListener {
    public final DownloadHistoryAdapter adapter;
    public final int position;

    public ItemClickListener(DownloadHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is fixed when the row is bound, so it can be stale after items move.
        adapter.listener.onItemClick(position);
    }
}
