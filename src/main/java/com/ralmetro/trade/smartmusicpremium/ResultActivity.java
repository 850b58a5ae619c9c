/*
 * Search results screen that takes the query from the "SS" extra, fetches matching tracks as JSON
 * on a background thread, and lists them vertically. onCreate starts SearchTask before it assigns
 * the views and the results list; onPostExecute later fills results and toggles the spinner and
 * empty view. Tapping a row opens DetailActivity with that row's fields as extras.
 */
package com.ralmetro.trade.smartmusicpremium;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.callback.RecyclerTouchListener;
import app.callback.ViewCallback;
import app.model.SongItem;
import app.storage.DividerItemDecoration;
import app.ui.SearchAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultActivity extends AppCompatActivity {

    public Apphelper apphelper;
    public ArrayList<SongItem> results;
    public RecyclerView resultsRecycler;
    public SearchAdapter searchAdapter;
    /**
     * Stays empty unless the intent carries extras, in which case it takes the "SS" value, which
     * may be null.
     */
    public String query = "";
    public RelativeLayout emptyLayout;
    public ProgressBar progressBar;

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21 on, so older devices keep the theme's status
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        setContentView(R.layout.activity_result);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("All Music");
        apphelper = new Apphelper();
        // With no extras or an empty query nothing is fetched.
        boolean searching = false;
        // getString returns null when "SS" is absent, and TextUtils.isEmpty treats null and ""
        // alike, so either case skips the search.
        if (!(getIntent().getExtras() == null || TextUtils.isEmpty(query = getIntent().getExtras().getString("SS")))) {
            if (apphelper.isNetworkAvailable(getApplicationContext())) {
                searching = true;
                // Encoded, so spaces or '&' in the query stay part of its value.
                new SearchTask().execute("https://mp3.tunes.example/api/music/yt?uploader=" + Uri.encode(query));
            } else {
                // Offline, only a toast appears and no task starts, so searching stays false and
                // the empty view shows with no spinner.
                Toast.makeText(this, "Tidak Ada Jaringan", Toast.LENGTH_SHORT).show();
            }
        }
        // These fields are assigned after the task starts, yet they are set before onPostExecute
        // reads them, because its result is posted to the main thread and runs only after onCreate
        // returns.
        emptyLayout = findViewById(R.id.layout_empety);
        progressBar = findViewById(R.id.searchProgress);
        // The spinner shows while a search runs; without one the empty view shows at once.
        progressBar.setVisibility(searching ? View.VISIBLE : View.GONE);
        emptyLayout.setVisibility(searching ? View.GONE : View.VISIBLE);
        results = new ArrayList<>();
        searchAdapter = new SearchAdapter(results, getApplicationContext());
        resultsRecycler = findViewById(R.id.rec_search);
        resultsRecycler.setHasFixedSize(true);
        resultsRecycler.setItemAnimator(new DefaultItemAnimator());
        resultsRecycler.addItemDecoration(new DividerItemDecoration(ResultActivity.this, LinearLayoutManager.VERTICAL, 10));
        resultsRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        resultsRecycler.setAdapter(searchAdapter);
        resultsRecycler.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), new ViewCallback() {
            @Override
            public void onViewClick(View view, int i) {
                // Reads results at the tapped index i, so i must be within the bounds of results;
                // five fields go out under the keys DetailActivity receives.
                Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
                intent.putExtra("IDVIDEO", results.get(i).id);
                intent.putExtra("VID", results.get(i).videoCode);
                intent.putExtra("JUDUL", results.get(i).title);
                intent.putExtra("COVER", results.get(i).cover);
                intent.putExtra("ARTIS", results.get(i).uploader);
                startActivity(intent);
            }
        }));
    }

    public class SearchTask extends AsyncTask<String, Void, String> {
        @Override
        public String doInBackground(String... urls) {

            return Apphelper.downloadString(urls[0]);
        }

        @Override
        public void onPostExecute(String tracksJsonStr) {
            super.onPostExecute(tracksJsonStr);
            try {
                JSONObject o = new JSONObject(tracksJsonStr);
                // A missing "yt" array, a null body or a non-JSON body lands in the catch, which
                // leaves results empty.
                JSONArray array = o.getJSONArray("yt");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    SongItem item = new SongItem();
                    item.id = obj.getString("id");
                    item.title = obj.getString("title");
                    item.uploader = obj.getString("uploader");
                    item.cover = obj.getString("cover");
                    // duration, like and size are read only so that a missing key throws; entries
                    // parsed before the failing one stay in results.
                    obj.getString("duration");
                    item.videoCode = obj.getString("vid_id");
                    obj.getString("like");
                    obj.getString("size");
                    results.add(item);
                    emptyLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
                emptyLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
            // This check decides the final state in every case: no items shows the empty view, and
            // any items refresh the adapter and hide it.
            if (results.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            } else {
                resultsRecycler.setAdapter(searchAdapter);
                // notify observers that the adapter data changed
                searchAdapter.notifyDataSetChanged();
                emptyLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }
}
