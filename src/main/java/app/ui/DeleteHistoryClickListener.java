/*
 * Handles a finished row's delete button. It deletes the download rows whose music_id equals the
 * item's id through the adapter's shared DownloadDbHelper, then shows a short toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import app.model.DownloadItem;
import app.storage.DownloadDbHelper;

public class DeleteHistoryClickListener implements View.OnClickListener {
    public final DownloadProgressAdapter.DownloadProgressHolder holder;
    public final DownloadItem item;

    public DeleteHistoryClickListener(DownloadProgressAdapter.DownloadProgressHolder downloadProgressHolder, DownloadItem item) {
        holder = downloadProgressHolder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The ? placeholder binds item.id as an argument. Every row with that music_id is removed,
        // duplicates included.
        holder.adapter.dbHelper.db.delete(DownloadDbHelper.TABLE, DownloadDbHelper.columnMusicId + "=?",
                new String[]{item.id});
        Toast.makeText(holder.adapter.context, "Riwayat Unduhan Berhasil Di Hapus", Toast.LENGTH_SHORT).show();
    }
}
