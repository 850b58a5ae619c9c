/*
 * Click handler that shares a plain-text Play Store link for the app through the system chooser,
 * with the subject and body written in Indonesian.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.ralmetro.trade.smartmusicpremium.MainActivity;

public class ShareListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShareListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any exception while building or starting the share is swallowed, so a failure leaves the
        // screen unchanged and shows no message.
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Silahkan Instal ");
            intent.putExtra(Intent.EXTRA_TEXT, "\nSilahkan Download  Aplikasi Smart Music Free\n\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName() + "\n\n");
            activity.startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception e) {
        }
    }
}
