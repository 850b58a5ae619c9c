/*
 * Plays one track whose id, title, cover URL and artist arrive as intent extras, and shows a
 * banner ad once a remote configuration has been fetched. onCreate binds the views and styles the
 * seek bar. It builds a youtu.be link from the VID extra and hands it to MediaLoadTask, or shows
 * no_url and finishes when there is no id. Once posted, progressUpdater reposts itself every 100
 * ms through handler to refresh the seek bar and time labels. seekListener maps the bar's 0–100
 * progress back onto the player. onStop clears the player field, and onRestart reloads the track
 * when it finds it null.
 */
package com.ralmetro.trade.smartmusicpremium;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.model.DownloadItem;
import app.storage.DownloadDbHelper;
import app.storage.PausableRotateAnimation;
import app.ui.listener.AdLoadListener;
import app.ui.listener.MediaLoadTask;
import app.ui.listener.PlayPauseListener;

import androidx.appcompat.app.AppCompatActivity;
import b.b.k.r;

import com.makeramen.roundedimageview.RoundedImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import d.f.b.a.f1.n;
import d.f.b.a.w;
import d.f.b.a.y0.i;
import d.f.b.b.a.d_2;
import d.f.b.b.a.e_2;
import d.f.b.b.a.g;
import d.f.b.b.a.j;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import java.io.File;
import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailActivity extends AppCompatActivity {
	
	
	/**
	 * Only lastUrl starts as an empty string; the other four strings declared here start as null.
	 */
	public String videoCode, songTitle, coverUrl, videoUrl, lastUrl = "";
	public TextView titleView, artistView, totalDurationView, elapsedView;
    public String artist;
	public RoundedImageView thumbView;
	public SeekBar seekBar;
	public ProgressBar progressBar;
	public i trackGroups;

	public PausableRotateAnimation coverAnimation;
	public RelativeLayout adContainer;
    public n mediaSourceFactory;
	public g adView;
    /**
     * Given defaults in onCreate; AdConfigTask may overwrite them before the banner is built.
     */
    public String adAppId = "";
    public String bannerAdUnitId = "";
    public String interstitialAdUnitId = "";
	public j interstitialAd;
    public w player;
	public String idVideo;
	public Apphelper appHelper;
	public EqualizerView equalizerView;
    public DownloadItem downloadModel;
    public DownloadDbHelper dbHelper;
    public RelativeLayout downloadLayout;
	public ImageView playButton,downloadButton,repeatButton;
    public Handler handler = null;
    public Boolean repeatEnabled = false;
	 /**
	  * One CookieManager is shared by all instances. Its policy is set once, in the static block,
	  * when the class loads, and it accepts cookies only from the server that sent them.
	  */
	 public static final CookieManager cookieManager = new CookieManager();
    public d.f.b.a.f1.j.a_2 dataSourceFactory;

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Created in onCreate on the main thread, so the handler posts to the main looper and
        // progressUpdater can touch views.
        handler = new Handler();
        adAppId = "ca-app-pub-0000000000000000~0000000000";
        bannerAdUnitId = "ca-app-pub-0000000000000000/0000000000";
        interstitialAdUnitId = "ca-app-pub-0000000000000000/1111111111";
		appHelper = new Apphelper();
        dbHelper = new DownloadDbHelper(getApplicationContext());
        adContainer = findViewById(R.id.adMobView1);
        seekBar = findViewById(R.id.seekbar_music);
        progressBar = findViewById(R.id.tv_progress);
        elapsedView = findViewById(R.id.tv_starTimer);
        playButton = findViewById(R.id.btnPlaymusic);
        titleView = findViewById(R.id.tvTitle);
        artistView = findViewById(R.id.tvArtis);
        totalDurationView = findViewById(R.id.tvTotalDur);
        thumbView = findViewById(R.id.thumb_music);
        downloadButton = findViewById(R.id.btnDownload);
        repeatButton = findViewById(R.id.btnRepeat);
        downloadLayout = findViewById(R.id.layout_download);
        equalizerView = findViewById(R.id.equali_music);

        // Without extras, the view setup and loading are skipped, but the ad configuration is
        // still fetched below.
        if (getIntent().getExtras() != null) {
			Bundle extra = getIntent().getExtras();
			idVideo = extra.getString("IDVIDEO");
            videoCode = extra.getString("VID");
            songTitle = extra.getString("JUDUL");
            coverUrl = extra.getString("COVER");
            artist = extra.getString("ARTIS");

            seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            seekBar.setThumb(getResources().getDrawable(R.drawable.mr_cast_thumb));
            seekBar.setOnSeekBarChangeListener(seekListener);

			// Builds a short link when an id is present; without one the check below shows no_url.
			String url = TextUtils.isEmpty(videoCode) ? null : "https://youtu.be/" + videoCode;
			titleView.setText(songTitle);
			artistView.setText(artist);

			Glide.with(getApplicationContext())
					.load(coverUrl)
					.centerCrop()
					.placeholder(R.drawable.no_image)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.into(thumbView);



            // Only youtu.be or youtube.com/watch?v= links are loaded. Because url is built just
            // above, any non-empty VID passes, and an empty or missing VID takes the else branch.
            if (url != null && (url.contains("://youtu.be/") || url.contains("youtube.com/watch?v="))) {
				videoUrl = url;
				MediaLoadTask loadTask = new MediaLoadTask(this, this);
				loadTask.enabled = false;
				loadTask.execute(videoUrl);
			}
            else{
				Toast.makeText(getApplicationContext(), R.string.no_url, Toast.LENGTH_LONG).show();
			 	// finish() does not end onCreate: the play listener is still set and AdConfigTask
			 	// still starts.
			 	finish();
			}
			 playButton.setOnClickListener(new PlayPauseListener(this));

		}
        new  AdConfigTask().execute("https://config.example/iklan/tampiliklan.php?id=16");


    }


    /**
     * Creates an empty file with the given name in the cache directory. An existing file is left
     * as it is, because createNewFile returns false, and an IOException is only printed.
     */
    public static void createCacheFile(DetailActivity detailActivity, String namafile_mentah) {

        File subDir = new File(detailActivity.getCacheDir().getAbsolutePath() + "/" + namafile_mentah);

        try {
            subDir.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the cover while playing and holds it still while paused; the animation is built and
     * started on thumbView the first time playback runs.
     */
    public void setRotateAnimation(boolean playing) {
        // Before the first play, a pause request has nothing to pause, so it returns without
        // building the animation.
        if (coverAnimation == null) {
            if (!playing) {
                return;
            }
            // A full turn around the view's centre every 5 s, like the logo's, repeated until the
            // screen goes.
            coverAnimation = new PausableRotateAnimation(0, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            coverAnimation.setDuration(5000);
            coverAnimation.setRepeatCount(Animation.INFINITE);
            coverAnimation.setInterpolator(new LinearInterpolator());
            thumbView.startAnimation(coverAnimation);
        }
        if (playing) {
            // Cleared so the next pause records its own offset.
            coverAnimation.pauseOffset = 0;
        }
        coverAnimation.paused = !playing;
    }

    /** Animates the equalizer bars while playing and stops them while paused. */
    public void setEqualizerAnimation(boolean playing) {
        if (playing) {
            equalizerView.animateBars();
        } else {
            equalizerView.stopBars();
        }
    }

    @Override
	public void onDestroy() {
        // onStop normally clears player first, so this branch only runs if the field is still set
        // when the activity is destroyed.
        if (player != null) {
            player.a();
        }
        Log.d("Destroy", "Destroy : Destroy");
		super.onDestroy();
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK) {
            // Swallow the headset button
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	
    @Override
    public void onResume() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Removes any pending progressUpdater, so that a later post starts a single refresh chain
		// rather than a second one.
		handler.removeCallbacks(progressUpdater);
		super.onResume();
    }

    @Override
    public void onPause() {
        // The refresh is cancelled only when a player exists; the keep-screen-on flag is cleared
        // in every case.
        if (player != null) {
        	player.a(false);
            handler.removeCallbacks(progressUpdater);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onPause();
    }

    @Override 
    public void onStop() {
        super.onStop();
        if (this.player != null) {
        	player.stop();
            player.a();
            // Clearing the field lets onRestart see that the track must load again, and makes
            // updateProgress and seekListener skip their work until a new player is set.
            player = null;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The player was released when the screen stopped: the track loads again
        if (player == null && videoUrl != null) {
            MediaLoadTask loadTask = new MediaLoadTask(this, this);
            loadTask.enabled = false;
            loadTask.execute(videoUrl);
        }
    }

    /**
     * Each run refreshes the views, then schedules itself 100 ms later, so it keeps running until
     * removeCallbacks is called with it.
     */
    public Runnable progressUpdater = new Runnable() {
        public void run() {
            updateProgress(DetailActivity.this);
            handler.postDelayed(this, 100);
        }
    };

    /**
     * Static, and takes the activity explicitly. Any exception inside it is caught and that tick
     * is skipped; this includes division by zero when duration is 0. Example: a position of 45,000
     * and a duration of 180,000 give 45,000 * 100 / 180,000 = 25 on the seek bar.
     */
    public static void updateProgress(DetailActivity detailActivity) {
    	try {
    	    if (detailActivity != null && detailActivity.player != null) {
                long duration = detailActivity.player.G();
                long position = detailActivity.player.H();
                // Multiplying before dividing keeps integer precision; dividing first would give 0
                // for any position below duration.
                long valueAll = position * 100 / duration;
                detailActivity.seekBar.setProgress((int) valueAll);
                detailActivity.totalDurationView.setText(Apphelper.formatDuration(detailActivity.player.G()));
                detailActivity.elapsedView.setText(detailActivity.appHelper.formatElapsed(detailActivity.player.P()));
    	        
    	    }
		} catch (Exception e) {
			// Progress update failures are ignored
		}
    }
    
    public SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (player == null) {
                // No stream has loaded yet
                return;
            }
            // The inverse of updateProgress: progress 25 with 180,000 from G() gives 45,000, which
            // is passed as an int. The player is only moved when the user lets go, because the
            // other two callbacks are empty.
            long lengthPlayed = (player.G() * seekBar.getProgress()) / 100L;
            player.a((int) lengthPlayed);
        }
        public void onStartTrackingTouch(SeekBar seekBar) { }
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { }
    };



    /**
     * The download runs in the background; parsing, ad setup and every view change happen in
     * onPostExecute on the main thread.
     */
    public class AdConfigTask extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... params) {
            return Apphelper.downloadString(params[0]);
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            // A null result, from a non-200 status or an error, keeps the defaults from onCreate,
            // and the banner is still built.
            if (result != null) {
                try {
                    JSONObject jsonResult = new JSONObject(result);
                    JSONArray jsonArray = jsonResult.getJSONArray("result");
                    // Each element overwrites all three ids, so when there are several elements
                    // the last one wins. A missing key throws JSONException, which ends the loop
                    // and keeps the values already assigned.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject c = jsonArray.getJSONObject(i);
                        adAppId = c.getString("ca-app-pub-0000000000000000~0000000000");
                        bannerAdUnitId = c.getString("ca-app-pub-0000000000000000/0000000000");
                        interstitialAdUnitId = c.getString("ca-app-pub-0000000000000000/1111111111");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // r.b receives adAppId before the banner view is created.
            r.b(DetailActivity.this, adAppId);
            adView = new g(DetailActivity.this);
            // The view is added to adContainer first; its size and unit id are set before the
            // request below loads it.
            adContainer.addView(adView);
            adView.setAdSize(e_2.f);
            adView.setAdUnitId(bannerAdUnitId);
            adView.setBackgroundColor(Color.TRANSPARENT);

            d_2 adRequest = new d_2.a_2().a();
            adView.a(adRequest); // Fetch ad
            adView.setAdListener(new AdLoadListener(DetailActivity.this));
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

    }

}
