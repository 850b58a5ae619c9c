package app.ui.listener;

import android.content.Context;
import android.util.SparseArray;

import com.ralmetro.trade.smartmusicpremium.DetailActivity;

import d.f.b.a.w;

import java.net.CookieHandler;

public class MediaLoadTask extends c.a.a.c_2 {

    public final DetailActivity activity;

    /**
     * The super class receives the context, while the activity is kept separately for results.
     */
    public MediaLoadTask(DetailActivity detailActivity, Context applicationContext) {
        super(applicationContext);
        this.activity = detailActivity;
    }

    /**
     * Plays the audio stream (itag 140) and lets the download button fetch it; does nothing when
     * there is no such stream.
     */
    @Override
    public void a(SparseArray<c.a.a.d_2> streams) {
        c.a.a.d_2 stream = streams == null ? null : streams.get(140);
        if (stream == null) {
            return;
        }
        activity.downloadButton.setOnClickListener(new DownloadClickListener(activity, activity.songTitle, stream));
        CookieHandler.setDefault(DetailActivity.cookieManager);
        if (activity.player != null) {
            // An earlier load's player, when two loads overlap
            activity.player.a();
        }
        activity.player = new w(activity);
        activity.player.a(new PlayerListener(activity));
        activity.player.a(stream.b);
        activity.player.a(true);
    }
}
