/*
 * Stand-in, under the compiled name the app calls, for the ad SDK (ad services are not rebuilt
 * here; no registry serves this SDK). See README.
 */
package d.f.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.f.b.b.e.a.mb2;

/** Interstitial ad: loading always succeeds; showing it shows nothing. */
public class j {
    public final mb2 a = new mb2();
    public b_2 listener;

    public j(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad: from then on the inner object answers loaded, and the listener hears it. */
    public void a(d_2 request) {
        // Never calls a(int), the failure the SDK can report.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                a.e = new mb2();
                if (listener != null) {
                    listener.d();
                }
            }
        });
    }

    /** Shows the loaded ad. */
    public void a() {
    }
}
