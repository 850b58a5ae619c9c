/*
 * Dexter multi-permission listener for WelcomeActivity. When a rationale is due it always
 * continues the request. Once the permissions are checked, whatever the outcome, it waits three
 * seconds, opens MainActivity and finishes the welcome screen's task.
 */
package app.ui.listener;

import android.content.Intent;
import android.os.Handler;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.ralmetro.trade.smartmusicpremium.MainActivity;
import com.ralmetro.trade.smartmusicpremium.WelcomeActivity;

import java.util.List;

public class PermissionListener implements MultiplePermissionsListener {
    public final WelcomeActivity activity;

    public PermissionListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continuing at once means no custom rationale screen is shown.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        // The report is never inspected, so denied permissions still lead to MainActivity; new
        // Handler() binds to the calling thread's looper.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
                // finishAffinity also closes the activities below this one that share its
                // affinity, so Back from MainActivity does not return here.
                activity.finishAffinity();
            }
        }, 3000);
    }
}
