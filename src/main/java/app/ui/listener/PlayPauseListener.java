package app.ui.listener;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.ralmetro.trade.smartmusicpremium.Apphelper;
import com.ralmetro.trade.smartmusicpremium.DetailActivity;
import com.ralmetro.trade.smartmusicpremium.R;

/**
 * Click handler for DetailActivity's play button. Based on the shared Apphelper.playing flag, it
 * calls player.a(false) or player.a(true) and sets the matching icon.
 */
public class PlayPauseListener implements View.OnClickListener {
    public final DetailActivity activity;

    public PlayPauseListener(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public void onClick(View view) {
        ImageView imageView;
        Resources resources;
        int i;
        if (activity.player == null) {
            // No stream has loaded yet
            return;
        }
        // This handler never changes Apphelper.playing; PlayerListener sets it when the player
        // reports state 3.
        if (Apphelper.playing) {
            activity.player.a(false);
            imageView = activity.playButton;
            resources = activity.getResources();
            i = R.drawable.ic_play;
        } else {
            activity.player.a(true);
            imageView = activity.playButton;
            resources = activity.getResources();
            i = R.drawable.ic_pause;
        }
        // Both branches meet here: the playing branch shows ic_play and the stopped branch shows
        // ic_pause.
        imageView.setImageDrawable(resources.getDrawable(i));
    }
}
