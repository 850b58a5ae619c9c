/*
 * Row-click callback for MainActivity that opens DetailActivity for the song at the tapped
 * position, passing its video id, video code, title, cover and artist as string extras.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import app.callback.ViewCallback;

import com.ralmetro.trade.smartmusicpremium.DetailActivity;
import com.ralmetro.trade.smartmusicpremium.MainActivity;

public class VideoClickListener implements ViewCallback {

    public final MainActivity activity;

    public VideoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view, int position) {
        Intent intent = new Intent(activity.getApplicationContext(), DetailActivity.class);
        // position indexes activity.songs directly, so it must be within the list or get() throws,
        // and these extra keys must match the ones DetailActivity reads.
        intent.putExtra("IDVIDEO", activity.songs.get(position).videoId);
        intent.putExtra("VID", activity.songs.get(position).videoCode);
        intent.putExtra("JUDUL", activity.songs.get(position).title);
        intent.putExtra("COVER", activity.songs.get(position).cover);
        intent.putExtra("ARTIS", activity.songs.get(position).artist);
        activity.startActivity(intent);
    }
}
