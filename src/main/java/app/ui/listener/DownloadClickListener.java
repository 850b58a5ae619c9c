/*
 * Click handler for DetailActivity's download button, holding the song title and the chosen stream
 * info. On click it builds a shortened file name, makes sure the storage folder exists and checks
 * whether an .mp3 named after the title is already there. If not, it starts an interstitial load
 * with AdReadyListener attached, saves a DownloadItem through the activity's database helper and
 * opens DetailDownload; otherwise it shows a toast.
 */
package app.ui.listener;

import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import b.b.k.r;

import app.model.DownloadItem;

import com.ralmetro.trade.smartmusicpremium.DetailActivity;
import com.ralmetro.trade.smartmusicpremium.DetailDownload;
import com.ralmetro.trade.smartmusicpremium.R;

import java.io.File;

public class DownloadClickListener implements View.OnClickListener {

    public final c.a.a.d_2 info;
    public final DetailActivity activity;
    public final String title;

    @Override
    public void onClick(View view) {
        String str;
        // Titles over 55 characters are cut to their first 55, so an 80-character title keeps
        // characters 0 to 54.
        if (title.length() > 55) {
            str = title.substring(0, 55);
        } else {
            str = title;
        }
        // sanitized file name; the result is not used further
        String replaceAll = (str + "." + info.a.b).replaceAll("[\\\\><\"|*?%:#/]", "");
        Log.e("MP3 ERROR", info.b);
        DetailActivity.createCacheFile(activity, "");
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/FREE  MUSIC 2020");
        if (!file.exists()) {
            file.mkdirs();
        }
        // getName() keeps only the last path segment, so a title such as "a/b" is checked as
        // "b.mp3" inside the folder.
        File target = new File(file, new File(title + ".mp3").getName());
        // Only a missing file leads to the download path; a file that already exists only produces
        // the toast below.
        if (!target.exists()) {
            r.b(activity, activity.adAppId);
            activity.interstitialAd = new d.f.b.b.a.j(activity);
            activity.interstitialAd.a(activity.interstitialAdUnitId);
            activity.interstitialAd.a(new d.f.b.b.a.d_2.a_2().a());
            activity.interstitialAd.a(new AdReadyListener(activity));
            activity.downloadModel = new DownloadItem();
            activity.downloadModel.id = activity.idVideo;
            activity.downloadModel.title = title;
            activity.downloadModel.url = info.b;
            // The stored record takes its id from the activity's current video and its URL from
            // the stream info's b field, the same value logged above.
            activity.dbHelper.simpanDownload(activity.downloadModel);
            activity.startActivity(new Intent(activity.getApplicationContext(), DetailDownload.class));
            return;
        }
        Toast.makeText(activity, activity.getResources().getString(R.string.item_add), Toast.LENGTH_SHORT).show();
    }

    public DownloadClickListener(DetailActivity detailActivity, String title, c.a.a.d_2 info) {
        this.activity = detailActivity;
        this.title = title;
        this.info = info;
    }
}
