/*
 * Click handler that opens CompleteActivity. It builds the intent with the application context and
 * starts it from MainActivity itself, so the new screen joins that activity's task.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.ralmetro.trade.smartmusicpremium.CompleteActivity;
import com.ralmetro.trade.smartmusicpremium.MainActivity;

public class OpenCompleteListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenCompleteListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity.getApplicationContext(), CompleteActivity.class));
    }
}
