package app.ui;

import android.view.View;

/**
 * Passes the position bound at creation to the adapter's remove callback.
 */
public class ItemClickListener implements View.OnClickListener {
    public final DownloadHistoryAdapter adapter;
    public final int position;

    public ItemClickListener(DownloadHistoryAdapter adapter, int p) {
        this.adapter = adapter;
        position = p;
    }

    @Override
    public void onClick(View view) {
        // The position is fixed when the row is bound, so it can be stale after items move.
        adapter.listener.onItemRemove(position);
    }
}
