/*
 * Lists the files in a fixed folder on external storage, opens a tapped file in an external audio
 * player, and shows an empty-state layout when the list has nothing in it. onCreate creates
 * fileList, passes it to the adapter, registers this activity as the adapter's ItemCallback, wires
 * the RecyclerView, and only then starts LoadFilesTask. The task refills fileList in the
 * background, sorted by FileDateComparator. Its onPostExecute then toggles the empty layout and
 * notifies the adapter on the main thread.
 */
package com.ralmetro.trade.smartmusicpremium;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.DownloadHistoryAdapter;
import app.callback.ItemCallback;
import app.model.VideoItem;
import app.storage.DividerItemDecoration;
import app.ui.listener.FileDateComparator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class CompleteActivity extends AppCompatActivity implements ItemCallback{
    public RecyclerView recyclerView;
    /**
     * Filled by LoadFilesTask in sorted order; onItemClick indexes into it with the position it is
     * given.
     */
    public ArrayList<VideoItem> fileList;
    public LinearLayout emptyLayout;
    public DownloadHistoryAdapter adapter;

    /**
     * Shows the pop_menu popup anchored on the pressed view. Its click listener returns false for
     * every item, so nothing acts on a selection here.
     */
    @Override
    public void onItemLongClick(int position, View view) {
        //creating a popup menu
        PopupMenu popup = new PopupMenu(CompleteActivity.this, view);
        //inflating menu from xml resource
        popup.getMenuInflater().inflate(R.menu.pop_menu, popup.getMenu());
        //displaying the popup; it throws when the menu has no anchor view
        popup.show();
        //adding click listener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return false;
            }
        });

    }




    /**
     * Opens the file at the position in an external audio player.
     */
    @Override
    public void onItemClick(int position) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri videoUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File mVideoFile = new File(fileList.get(position).path);
            // The authority must match a provider declared for this app, or getUriForFile throws
            // IllegalArgumentException.
            videoUri = FileProvider.getUriForFile(this, "com.ralmetro.trade.smartmusicpremium.fileprovider", mVideoFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            videoUri = Uri.parse(fileList.get(position).path);
        }
        intent.setDataAndType(videoUri, "audio/*");
        startActivity(intent);
    }



    /**
     * A non-static inner class, so the task can write fileList and reach this activity's views.
     */
    public class LoadFilesTask extends AsyncTask<Void, Void, String> {

        @SuppressLint("WrongThread")
        @Override
        public String doInBackground(Void... voids) {
            String temp = "";
            // The folder name contains two spaces, and the path must match it exactly.
            File mDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/FREE  MUSIC 2020");
            // Get files / folder list on the root
            File[] content = mDirectory.listFiles();
            // Loop through all files and folders on the root and add to fileList

            // listFiles returns null when the folder is missing or cannot be listed.
            if (content != null) {
                int sizearr = 0;
                sizearr = content.length;
                // fileList is cleared only when the folder has entries, so an empty or missing
                // folder leaves any earlier contents in place.
                if(sizearr >  0){
                    Log.d("sizearrList", "2");
                    fileList.clear();
                    // Sorting runs over everything the folder holds, and directories are dropped
                    // in the loop afterwards, so the kept files stay in comparator order.
                    Arrays.sort(content, new FileDateComparator(this));
                    for (File f : content) {

                        if (f.isDirectory() == false) { //Add to the list only if not a directory
                            temp = f.getName();
                            String fpath = f.getPath();

                            // Size in whole kilobytes: the integer division truncates before the
                            // conversion to float, so 1,500 bytes gives 1.0.
                            Float fsize = Float.parseFloat(String.valueOf(f.length() / 1024)); // In KB

                            File ff = new File(fpath);
                            long lastModified = ff.lastModified();

                            Date lm = new Date(lastModified);
                            fileList.add(new VideoItem(temp, fpath, lm, fsize));


                        } else {
                            Log.d("myLog", "Do not add");
                        }
                    }
                        Log.d("sizeArrsss", ""+fileList.size());
                        for (int i=0; i<fileList.size(); i++){

                            Log.d("sizeArr", fileList.get(i).title);
                            MediaMetadataRetriever metaRetriver;
                            metaRetriver = new MediaMetadataRetriever();
                            try {
                                metaRetriver.release();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }



                }else{
                    Log.d("sizearrList", "0");
                    return "OK";
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the main thread, so it may touch views. The layout is shown when fileList is
            // empty and hidden otherwise.
            emptyLayout.setVisibility(fileList.size() == 0 ? View.VISIBLE : View.GONE);

            adapter.notifyDataSetChanged();
        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete);
        // getSupportActionBar returns null when the theme provides no action bar, and this line
        // would then throw.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("Data Music Complete");
        emptyLayout = findViewById(R.id.ll_empty_file);
        recyclerView = this.findViewById(R.id.rec_complete);
        fileList = new ArrayList<>();
        adapter = new DownloadHistoryAdapter(fileList, this.getApplicationContext());
        adapter.listener = this;
        // Vertical orientation and not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Declares that content changes do not change the RecyclerView's own size, which lets it
        // skip a full relayout on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 10));
        recyclerView.setAdapter(adapter);
        // Started last, so the adapter is already attached when onPostExecute calls
        // notifyDataSetChanged.
        new  LoadFilesTask().execute();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
