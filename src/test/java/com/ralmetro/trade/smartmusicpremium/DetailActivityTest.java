package com.ralmetro.trade.smartmusicpremium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import app.storage.DownloadDbHelper;
import d.f.b.a.w;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    @Before
    public void setUp() {
        Hosted.serve();
        // A static flag, reset so its value from an earlier test does not carry over.
        Apphelper.playing = false;
        // idle() runs a started animation to its end, moving the clock with it: the equalizer's
        // animators end at once instead (the cover's single turn still adds 5 s at the first play).
        ValueAnimator.setDurationScale(0f);
    }

    /** Opens "Slow River" (20 s) as a tap in the popular list does. */
    private static ActivityController<DetailActivity> open() {
        // The same extras the popular list sends on a tap: IDVIDEO, VID, JUDUL, COVER and ARTIS.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("IDVIDEO", "4").putExtra("VID", "Lp0oK9iJ8uH").putExtra("JUDUL", "Slow River")
                .putExtra("COVER", "https://mp3.tunes.example/cover/Lp0oK9iJ8uH.png").putExtra("ARTIS", "Anja Brook");
        return Robolectric.buildActivity(DetailActivity.class, intent).setup();
    }

    private static DetailActivity buffered(ActivityController<DetailActivity> c) throws InterruptedException {
        DetailActivity a = c.get();
        // The total length shows once the track is buffered; 20.016 s shows as 0:20.
        Hosted.await(() -> "0:20".equals(a.totalDurationView.getText().toString()));
        return a;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String elapsed(DetailActivity a) {
        return a.elapsedView.getText().toString();
    }

    private static int icon(DetailActivity a) {
        // Identifies the shown icon by the resource id the shadow recorded for the drawable.
        return shadowOf(a.playButton.getDrawable()).getCreatedFromResId();
    }

    /** Buffering, then length and clock; play/pause stops and restarts the clock; seeking; at the end it loads again. */
    @Test
    public void playsTheTrackWithClockPlayPauseSeekAndReload() throws Exception {
        DetailActivity a = buffered(open());
        assertEquals("Slow River", a.titleView.getText().toString());
        assertEquals("Anja Brook", a.artistView.getText().toString());
        assertEquals(View.GONE, a.progressBar.getVisibility());
        assertEquals(R.drawable.ic_pause, icon(a));

        a.playButton.performClick();
        assertEquals(R.drawable.ic_play, icon(a));
        // Seeks as a finger lift would: first the progress, then the stop-tracking call.
        a.seekBar.setProgress(50);
        a.seekListener.onStopTrackingTouch(a.seekBar);
        idle(3000);
        assertEquals("0:10", elapsed(a)); // 50% of 20.016 s, held while paused
        assertEquals(50, a.seekBar.getProgress());
        a.playButton.performClick();
        assertEquals(R.drawable.ic_pause, icon(a));
        // Playing 2.5 s from 10.008 s reaches 12.508 s, which shows as 0:12 and is 62% of 20.016
        // s.
        idle(2500);
        assertEquals("0:12", elapsed(a));
        assertEquals(62, a.seekBar.getProgress());

        // Kept so the test can check that the reload builds a new player and releases this one.
        // 12.508 s plus 7.6 s passes the 20.016 s end.
        w first = a.player;
        idle(7600); // past the end
        Hosted.await(() -> a.player != first && "0:00".equals(elapsed(a)));
        assertTrue(first.released);
    }

    /** Leaving pauses playback, a tap plays again; the headset key is swallowed; after a stop the track loads again. */
    @Test
    public void leavingPausesAndHeadsetKeyIsSwallowed() throws Exception {
        ActivityController<DetailActivity> c = open();
        DetailActivity a = buffered(c);
        // Pausing the activity must also pause playback: player.H() must not change during 3 s of
        // clock.
        c.pause();
        assertEquals(R.drawable.ic_play, icon(a));
        long at = a.player.H();
        idle(3000);
        assertEquals(at, a.player.H());
        c.resume();
        a.playButton.performClick();
        idle(1000);
        // After the play tap, 1 s of clock must add at least 1000.
        assertTrue(a.player.H() >= at + 1000);
        // true means the activity consumed the headset key.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_HEADSETHOOK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)));

        w stopped = a.player;
        // A full stop and restart. The stopped player must be released, and a new one must reach
        // state 3 with playWhenReady set.
        c.pause().stop().restart().resume();
        assertTrue(stopped.released);
        Hosted.await(() -> a.player != null && a.player.state == 3 && a.player.playWhenReady);
    }

    /** Before a stream is loaded (here none is found) seeking and play/pause do nothing. */
    @Test
    public void controlsBeforeTheStreamLoadsDoNothing() {
        // VID "none" finds no stream, so no player is ever built.
        DetailActivity a = Robolectric.buildActivity(DetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DetailActivity.class).putExtra("VID", "none")).setup().get();
        a.seekListener.onStopTrackingTouch(a.seekBar);
        a.playButton.performClick();
        assertNull(a.player);
    }

    /** The banner under the detail screen shows once loaded, with the ids from the config server. */
    @Test
    public void bannerShowsWithTheServedAdIds() throws Exception {
        DetailActivity a = open().get();
        // adView can be null until the ad ids arrive, so the wait checks for null first.
        Hosted.await(() -> a.adView != null && a.adView.getVisibility() == View.VISIBLE);
        assertEquals(a.findViewById(R.id.adMobView1), a.adView.getParent());
        assertEquals("ca-app-pub-standin~app16", a.adAppId);
        assertEquals("ca-app-pub-standin/banner16", a.bannerAdUnitId);
        assertEquals("ca-app-pub-standin/interstitial16", a.interstitialAdUnitId);
    }

    /** A file already there only toasts; otherwise the track is recorded and the download screen opens. */
    @Test
    public void downloadRecordsTheTrackUnlessTheFileExists() throws Exception {
        DetailActivity a = open().get();
        // The click listener is set only later, so the test waits for it before clicking.
        Hosted.await(() -> a.downloadButton.hasOnClickListeners());
        File mp3 = new File(Environment.getExternalStorageDirectory(), "FREE  MUSIC 2020/Slow River.mp3");
        // The path the download would write to: the two-space folder, then the title plus .mp3.
        assertTrue(mp3.getParentFile().mkdirs() && mp3.createNewFile());
        a.downloadButton.performClick();
        assertEquals(a.getString(R.string.item_add), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(mp3.delete());

        a.downloadButton.performClick();
        assertEquals(DetailDownload.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(a.interstitialAd);
        // Opens the database the activity wrote to.
        try (Cursor row = new DownloadDbHelper(a).db.query("download", null, null, null, null, null, null)) {
            assertEquals(1, row.getCount()); // none from the first tap
            row.moveToFirst();
            assertEquals("4", row.getString(row.getColumnIndex("music_id")));
            assertEquals("Slow River", row.getString(row.getColumnIndex("judul_music")));
            assertEquals("https://mp3.tunes.example/audio/Lp0oK9iJ8uH.mp3", row.getString(row.getColumnIndex("url_music")));
        }
    }
}
