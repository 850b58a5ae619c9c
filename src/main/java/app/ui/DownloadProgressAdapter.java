/*
 * Adapter for the download list. Each DownloadItem row shows either a start/cancel state or a
 * finished state, chosen by whether "<title>.mp3" exists in the "FREE  MUSIC 2020" folder on
 * external storage. Start and cancel clicks go to StartDownloadClickListener and
 * CancelDownloadClickListener, and delete clicks go to DeleteHistoryClickListener. Each holder
 * exposes its adapter so those listeners can reach context, dbHelper and notifyDataSetChanged.
 * When a download finishes, notifyDataSetChanged rebinds the row, which then finds the file and
 * switches to the finished state.
 */
package app.ui;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmetro.trade.smartmusicpremium.R;

import app.model.DownloadItem;
import app.storage.DownloadDbHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * adapter item download
 */
public class DownloadProgressAdapter extends RecyclerView.Adapter<DownloadProgressAdapter.DownloadProgressHolder> {

    public ArrayList<DownloadItem> items; ////// Items here
    public LayoutInflater inflater;
    public Context context;

    /**
     * Created in the constructor, which opens the writable database; DeleteHistoryClickListener
     * reaches it through the holder.
     */
    public DownloadDbHelper dbHelper;

    @Override
    public void onBindViewHolder(@NonNull DownloadProgressHolder holder, final int i) {
        DownloadItem item = this.items.get(i);
        // This listener is attached on every bind, although deleteButton is visible only in the
        // finished state.
        holder.deleteButton.setOnClickListener(new DeleteHistoryClickListener(holder, item) );
        holder.titleView.setText(item.title);
        // The folder is created on any bind that finds it missing. Its name, with two spaces, must
        // match the savePath that StartDownloadClickListener receives.
        final File myDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "FREE  MUSIC 2020");
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        // This is the same title + ".mp3" name that StartDownloadClickListener downloads to, so
        // the existence check detects a completed download.
        File file = new File(myDir, item.title + ".mp3");

        if (!file.exists()) {
            String savePath = myDir.getPath();
            // A visible start button means the holder still shows a pending, running or paused
            // download, so its Pause or Resume text and its progress are left as they are.
            if (holder.startButton.getVisibility() != View.VISIBLE) {
                // A holder that showed a finished file: its start state comes back
                holder.startButton.setVisibility(View.VISIBLE);
                holder.cancelButton.setVisibility(View.VISIBLE);
                holder.startButton.setText(R.string.start);
                holder.progressBar.setProgress(0);
                holder.sizeView.setText("");
            }
            // In the not-finished state only the start and cancel buttons are visible.
            holder.completeButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
            // File not exist, start download when buttonOne was clicked
            holder.startButton.setOnClickListener(new StartDownloadClickListener(holder, item, savePath));
            // Cancel downloading
            holder.cancelButton.setOnClickListener(new CancelDownloadClickListener(holder, item));
        } else {
            // Finished state: start and cancel are hidden, so the same file cannot be started
            // again from this row, and the progress bar is set to 100.
            holder.startButton.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.completeButton.setEnabled(true);
            holder.completeButton.setVisibility(View.VISIBLE);
            holder.completeButton.setText("Complete");
            holder.deleteButton.setEnabled(true);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setText("Delete");
            holder.progressBar.setProgress(100);
        }
    }////Akhir onBindViewHolder



    @NonNull
    @Override
    public DownloadProgressHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new DownloadProgressHolder(inflater.inflate(R.layout.item_prosessdownload, viewGroup, false));
    }


    public DownloadProgressAdapter(ArrayList<DownloadItem> items, Context context) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Each adapter instance opens its own DownloadDbHelper.
        this.dbHelper = new DownloadDbHelper(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class DownloadProgressHolder extends RecyclerView.ViewHolder {

        // Owning adapter, read by the click listeners
        public final DownloadProgressAdapter adapter = DownloadProgressAdapter.this;

        public ProgressBar progressBar;
        public TextView titleView, sizeView;
        public Button startButton, cancelButton, completeButton, deleteButton;

        public DownloadProgressHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBarOne);

            titleView = itemView.findViewById(R.id.tv_judul_music);
            sizeView = itemView.findViewById(R.id.tv_size_music);
            startButton = itemView.findViewById(R.id.buttonOne);
            cancelButton = itemView.findViewById(R.id.buttonCancelOne);
            // completeButton is bound to btnDeleteDownload and deleteButton to btnremove. Only
            // deleteButton receives a click handler in onBindViewHolder.
            completeButton = itemView.findViewById(R.id.btnDeleteDownload);
            deleteButton = itemView.findViewById(R.id.btnremove);
        }
    }
}
