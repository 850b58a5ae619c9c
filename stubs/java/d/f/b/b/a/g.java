/*
 * Stand-in, under the compiled name the app calls, for the ad SDK (ad services are not rebuilt
 * here; no registry serves this SDK). See README.
 */
package d.f.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Banner view: empty, hidden until an ad has loaded; loading always succeeds. */
public class g extends View {
    public b_2 listener;

    public g(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void setAdSize(e_2 size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad: reports it loaded on the main thread after this call returns. */
    public void a(d_2 request) {
        // Never calls a(int), the failure the SDK can report.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.d();
                }
            }
        });
    }
}
