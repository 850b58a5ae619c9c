/*
 * Player event listener for DetailActivity. Only a(boolean, int) drives the UI: depending on the
 * state number, it shows the progress bar, updates animations, the shared playing flag, progress
 * and the play icon, or calls player.a() and starts a new MediaLoadTask for the same video code.
 * Three callbacks forward to k0 helpers, and the others are empty.
 */
package app.ui.listener;

import android.view.View;

import com.ralmetro.trade.smartmusicpremium.Apphelper;
import com.ralmetro.trade.smartmusicpremium.DetailActivity;
import com.ralmetro.trade.smartmusicpremium.R;

import d.f.b.a.b1.c0;
import d.f.b.a.j0;
import d.f.b.a.k0;
import d.f.b.a.l0;
import d.f.b.a.s0;
import d.f.b.a.v;

public class PlayerListener implements l0.a_2 {

    public final DetailActivity activity;

    public PlayerListener(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public void a(s0 data, int i) {
        k0.a(this, data, i);
    }

    @Override
    public void a(s0 data, Object obj, int i) {
    }

    @Override
    public void a(c0 group, d.f.b.a.d1.h selection) {
    }

    @Override
    public void a(boolean z) {
    }

    @Override
    public void a(j0 event) {
    }

    @Override
    public void a(boolean playWhenReady, int state) {
        // State 2 only shows the progress bar, and state 3 hides it again.
        if (state == 2) {
            activity.progressBar.setVisibility(View.VISIBLE);
        } else if (state == 3) {
            // Apphelper.playing is set before setEqualizerAnimation reads it, so the equalizer
            // follows the new value; PlayPauseListener reads the same flag.
            activity.setRotateAnimation(playWhenReady);
            Apphelper.playing = playWhenReady;
            activity.setEqualizerAnimation(Apphelper.playing);
            activity.progressBar.setVisibility(View.GONE);
            activity.handler.postDelayed(activity.progressUpdater, 100);
            DetailActivity.updateProgress(activity);
            activity.playButton.setImageDrawable(activity.getResources().getDrawable(playWhenReady ? R.drawable.ic_pause : R.drawable.ic_play));
        } else if (state == 4) {
            // The player is released before a fresh load task is started for the current videoCode.
            activity.player.a();
            MediaLoadTask task = new MediaLoadTask(activity, activity);
            // When the task delivers a stream, MediaLoadTask.a builds a new player with a new
            // PlayerListener, so this instance is not reused.
            task.enabled = false;
            task.execute(activity.videoCode);
        }
    }

    @Override
    public void b(int i) {
        k0.a(this, i);
    }

    @Override
    public void b(boolean z) {
        k0.a(this, z);
    }

    @Override
    public void c(int i) {
    }

    @Override
    public void a(v event) {
    }

    @Override
    public void b() {
    }
}
