/*
 * Home screen that wires its search field and buttons to listener classes, fills a horizontal list
 * from a remote JSON feed of popular tracks, and spins the logo while that runs. When online,
 * onCreate starts the spin, launches FetchPopularTask and calls loadAd. FetchPopularTask downloads
 * on a background thread, then parses on the main thread into songs and notifies popularAdapter.
 * Submitting the search field opens ResultActivity with the trimmed query. Without a network, both
 * startup and search show a dialog whose button toggles Wi-Fi.
 */
package com.ralmetro.trade.smartmusicpremium;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import b.b.k.r;
import androidx.recyclerview.widget.DefaultItemAnimator;

import d.f.b.b.a.b_2;
import d.f.b.b.a.d_2;
import d.f.b.b.a.e_2;
import d.f.b.b.a.g;
import app.callback.RecyclerTouchListener;
import app.model.MainItem;
import app.storage.PausableRotateAnimation;
import app.ui.PopularAdapter;
import app.ui.listener.ClearSearchListener;
import app.ui.listener.FocusHideListener;
import app.ui.listener.OpenCompleteListener;
import app.ui.listener.OpenDownloadListener;
import app.ui.listener.RateListener;
import app.ui.listener.ShareListener;
import app.ui.listener.VideoClickListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing OnEditorActionListener lets onCreate register the activity itself on searchEdit, so
 * IME actions arrive in onEditorAction below.
 */
public class MainActivity extends AppCompatActivity implements TextView.OnEditorActionListener {

    public Apphelper apphelper;
    /**
     * Both ad strings start empty and are assigned in onCreate before loadAd reads them; loadAd is
     * reached only on the online path.
     */
    public String adAppId = "";
    public String adUnitId = "";
    public g adView;
    /**
     * Created empty in onCreate before FetchPopularTask starts, and appended to only in its
     * onPostExecute.
     */
    public ArrayList<MainItem> songs;
    public PopularAdapter popularAdapter;
    public PausableRotateAnimation spinAnimation;


    public ImageView logoImage;
    public ProgressBar progressBar;
    public RecyclerView popularRecycler;
    public EditText searchEdit;
    public RelativeLayout adContainer;
    public WifiManager wifiManager;
    public ImageView clearSearchButton;
    public TextView shareButton, completeButton, rateButton, cloudButton;
    /**
     * Set to 1 when the dialog button finds Wi-Fi on and turns it off, and to 0 when it turns it
     * on; it holds the int default 0 until the button is pressed.
     */
    public int wifiToggleState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        apphelper = new Apphelper();
        // Taking the Wi-Fi service from the application context keeps the manager from holding a
        // reference to this activity.
        wifiManager = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        adAppId = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
        adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

        adContainer = findViewById(R.id.adMobView1);

        progressBar = findViewById(R.id.progressPop);
        searchEdit = findViewById(R.id.edt_search);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT);
        searchEdit.setOnEditorActionListener(this);
        searchEdit.setOnFocusChangeListener(new FocusHideListener(this));
        clearSearchButton = findViewById(R.id.btnclearSearch);
        clearSearchButton.setOnClickListener(new ClearSearchListener(this));
        logoImage = findViewById(R.id.image_logo);
        completeButton = findViewById(R.id.btncomplete);
        completeButton.setOnClickListener(new OpenCompleteListener(this));

        shareButton = findViewById(R.id.btnshare);
        shareButton.setOnClickListener(new ShareListener(this));

        cloudButton = findViewById(R.id.btnCloud);
        cloudButton.setOnClickListener(new OpenDownloadListener(this));

        rateButton = findViewById(R.id.btnRate);
        rateButton.setOnClickListener(new RateListener(this));

        songs = new ArrayList<>();

        popularAdapter = new PopularAdapter(getApplicationContext(), songs);

        popularRecycler = findViewById(R.id.rec_music_populer);
        popularRecycler.setHasFixedSize(true);
        popularRecycler.setItemAnimator(new DefaultItemAnimator());
        popularRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        popularRecycler.setAdapter(popularAdapter);
        // RecyclerTouchListener turns item touches into clicks and passes them to a
        // VideoClickListener built with this activity.
        popularRecycler.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), new VideoClickListener(this)));

        // Every online step shares one try block, so an exception while setting up the animation
        // skips both the fetch and loadAd, and nothing reports the failure.
        if (apphelper.isNetworkAvailable(getApplicationContext())) {
            try {
                if (spinAnimation != null) {
                    spinAnimation.cancel();
                }

                // Rotates a full turn around the view's centre, with a pivot at 0.5 of its own width
                // and height.
                spinAnimation = new PausableRotateAnimation(0, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                // One full turn lasts Apphelper.readTimeout milliseconds; with infinite repeats
                // and a linear interpolator, the logo turns at a steady speed until the animation
                // is cancelled or cleared.
                spinAnimation.setDuration(Apphelper.readTimeout);
                spinAnimation.setRepeatCount(Animation.INFINITE);
                spinAnimation.setInterpolator(new LinearInterpolator());
                logoImage.startAnimation(spinAnimation);
                // doInBackground runs off the main thread; onPostExecute is posted to the main
                // thread and so cannot run before onCreate returns.
                new FetchPopularTask().execute("https://mp3.tunes.example/api/music/populer");
                loadAd();
            } catch (Exception ignored) {
            }
        } else {
            showNoNetworkDialog();
        }


        try {
            if (!apphelper.isNetworkAvailable(getApplicationContext())) {
                showNoNetworkDialog();
            }
        } catch (Exception ignored) {
        }


    }


    /**
     * Hides the soft keyboard tied to the given view's window token, with no extra flags.
     */
    public void hideKeyboard(View view) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    @SuppressLint("ResourceAsColor")
    public final void showNoNetworkDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.alert_network, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        TextView btnUseWifi = dialogView.findViewById(R.id.btnSetting);
        TextView btnCancel = dialogView.findViewById(R.id.btncancel);
        btnUseWifi.setText("Wifi Off");

        btnUseWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With Wi-Fi on, a press turns it off and keeps the white "Wifi Off" label. With
                // it off, a press relabels the button "Wifi On" in the accent colour and then
                // enables Wi-Fi.
                if (wifiManager.isWifiEnabled()) {
                    wifiToggleState = 1;
                    wifiManager.setWifiEnabled(false);
                    btnUseWifi.setText("Wifi Off");
                    btnUseWifi.setTextColor(getResources().getColor(R.color.colorWhite));


                    return;
                }
                wifiToggleState = 0;
                btnUseWifi.setText("Wifi On");
                btnUseWifi.setTextColor(getResources().getColor(R.color.colorAccent));

                wifiManager.setWifiEnabled(true);
            }
        });


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * The call order is r.b with the app id, then g is created and added to adContainer before its
     * size, unit id and background are set. The request from d_2.a_2 goes to adView.a before the
     * listener is attached. The listener's d callback makes adView visible, and a(int) does
     * nothing.
     */
    public final void loadAd() {
        r.b(this, adAppId);
        this.adView = new g(this);
        adContainer.addView(adView);
        adView.setAdSize(e_2.f);
        adView.setAdUnitId(adUnitId);
        adView.setBackgroundColor(Color.TRANSPARENT);
        d_2 adRequest = new d_2.a_2()
                .a();
        adView.a(adRequest);
        adView.setAdListener(new b_2() {
            @Override
            public void a(int i) {
            }

            @Override
            public void d() {
                adView.setVisibility(View.VISIBLE);
            }
        });


    }


    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (apphelper.isNetworkAvailable(this)) {
            if (!searchEdit.getText().toString().trim().isEmpty()) {
                if (textView.length() > 0) {
                    clearSearchButton.setVisibility(View.GONE);
                }
                Intent intent = new Intent(getApplicationContext(), ResultActivity.class);
                // Sent trimmed, as the empty check above reads it.
                intent.putExtra("SS", searchEdit.getText().toString().trim());
                startActivity(intent);
                clearSearchButton.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(this, "Mau Cari Apa...", Toast.LENGTH_SHORT).show();
            }
        } else {
            showNoNetworkDialog();
        }
        // Returning false means the action is not consumed, so the editor's default handling for
        // it still runs.
        return false;
    }

    /**
     * Fetches the popular feed from the URL in params[0] and fills songs; onPreExecute adds
     * nothing beyond the superclass.
     */
    public class FetchPopularTask extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... params) {
            return Apphelper.downloadString(params[0]);
        }

        @Override
        public void onPostExecute(String tracksJsonStr) {
            super.onPostExecute(tracksJsonStr);
            try {
                // A null body (a failed download) throws NullPointerException here and a non-JSON
                // one JSONException; both are caught, so no items are added and the spinner hides.
                JSONObject o = new JSONObject(tracksJsonStr);
                // A body without a "populer" array throws JSONException here, so no items are
                // added.
                JSONArray array = o.getJSONArray("populer");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    MainItem item = new MainItem();
                    item.videoId = obj.getString("p_id");
                    item.title = obj.getString("title");
                    item.artist = obj.getString("artis");
                    item.cover = obj.getString("cover");
                    // duration and viewer are read only to require that they exist. A missing key
                    // throws partway through: if the third entry lacks "viewer", the first two
                    // stay in songs and get shown.
                    obj.getString("duration");
                    item.videoCode = obj.getString("p_url");
                    obj.getString("viewer");
                    songs.add(item);

                    progressBar.setVisibility(View.GONE);
                }

            } catch (JSONException | NullPointerException e) {

                e.printStackTrace();
                progressBar.setVisibility(View.GONE);
            }
            // An empty result only hides the spinner. Otherwise the adapter is set again and told
            // its data changed.
            if (songs.size() == 0) {
                progressBar.setVisibility(View.GONE);
            } else {
                popularRecycler.setAdapter(popularAdapter);
                // notify observers that the adapter data changed
                popularAdapter.notifyDataSetChanged();
            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();


        }
    }
}
