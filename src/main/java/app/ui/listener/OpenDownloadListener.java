/*
 * Click handler that opens DetailDownload. It builds the intent with the application context and
 * starts it from MainActivity, so the new screen joins that activity's task.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.ralmetro.trade.smartmusicpremium.DetailDownload;
import com.ralmetro.trade.smartmusicpremium.MainActivity;

public class OpenDownloadListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenDownloadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity.getApplicationContext(), DetailDownload.class));
    }
}
