/*
 * Stand-in, under the compiled name the app calls, for the ad SDK (ad services are not rebuilt
 * here; no registry serves this SDK). See README.
 */
package d.f.b.b.b.l;

import android.util.Log;

/** The SDK's error log. */
public class d_2 {
    public static void e(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
