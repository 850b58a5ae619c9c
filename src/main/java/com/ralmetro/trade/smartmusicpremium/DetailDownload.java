/*
 * Lists the rows of the download table through DownloadDbHelper, turning music_id, url_music and
 * judul_music into DownloadItem objects each time the screen resumes. onCreate configures the
 * RecyclerView and opens the helper. onResume builds a new adapter over downloadList, refills that
 * list in place from a query, and attaches the adapter. Leaving through Up or Back opens
 * CompleteActivity and finishes this screen.
 */
package com.ralmetro.trade.smartmusicpremium;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.DownloadProgressAdapter;
import app.model.DownloadItem;
import app.storage.DividerItemDecoration;
import app.storage.DownloadDbHelper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;

public class DetailDownload extends AppCompatActivity {
    /**
     * Created once in the constructor and refilled in place by onResume, so every adapter built
     * over it sees the same list object.
     */
    public ArrayList<DownloadItem> downloadList;
    public RecyclerView recyclerView;
    public DownloadDbHelper dbHelper;
    public DownloadProgressAdapter adapter;
    public DetailDownload() {
        this.downloadList = new ArrayList<DownloadItem>();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_download);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Manager Download");

        dbHelper = new DownloadDbHelper(getApplicationContext());
        adapter = new DownloadProgressAdapter(downloadList, this.getApplicationContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = findViewById(R.id.rec_download);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 10));
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter = new DownloadProgressAdapter(downloadList, this.getApplicationContext());
        // Rows are gathered in a local list first. A failure part way through falls into the
        // catch, then continues to the refill, so the rows read before the failure are still
        // shown.
        ArrayList<DownloadItem> items = new ArrayList<>();
        try {
            // No selection or ORDER BY, so every row of the table is read, in whatever order
            // SQLite returns them.
            Cursor cursor = dbHelper.db.query("download", dbHelper.columns, null, null, null, null, null);
            // moveToFirst returns false for an empty table, which skips the loop; otherwise the
            // loop runs getCount times and advances after each read.
            if (cursor != null && cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    // getColumnIndex returns -1 when a column is not among dbHelper.columns;
                    // getString then throws, and the catch below takes over.
                    String musicId = cursor.getString(cursor.getColumnIndex("music_id"));
                    String urlMusic = cursor.getString(cursor.getColumnIndex("url_music"));
                    String judulMusic = cursor.getString(cursor.getColumnIndex("judul_music"));
                    items.add(new DownloadItem(musicId, judulMusic, urlMusic));
                    cursor.moveToNext();
                }
            }
            // An exception inside the loop skips the close.
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.downloadList.clear();
        this.downloadList.addAll(items);
        // Attached only after downloadList is refilled, so the new adapter binds the current rows.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up opens CompleteActivity and finishes this screen instead of using the usual parent
        // navigation.
        startActivity(new Intent(getApplicationContext(), CompleteActivity.class));
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; CompleteActivity is started after it,
        // and the finish call is repeated.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), CompleteActivity.class));
        finish();
    }

}
