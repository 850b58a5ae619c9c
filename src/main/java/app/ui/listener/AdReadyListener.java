/*
 * Ad listener for DetailActivity's interstitial. On its d() callback it reads a loaded flag from
 * the interstitial's inner object, and it calls interstitialAd.a() only when that flag is true.
 */
package app.ui.listener;

import android.os.RemoteException;

import com.ralmetro.trade.smartmusicpremium.DetailActivity;

import d.f.b.b.e.a.mb2;

public class AdReadyListener extends d.f.b.b.a.b_2 {
    public final DetailActivity activity;

    public AdReadyListener(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public void d() {
        // show the interstitial once it reports being loaded
        mb2 internalAd = this.activity.interstitialAd.a;
        boolean loaded = false;
        // A null inner e leaves loaded false, and so does a RemoteException, which is only logged;
        // in both cases a() is skipped.
        try {
            if (internalAd.e != null) {
                loaded = internalAd.e.q();
            }
        } catch (RemoteException e) {
            d.f.b.b.b.l.d_2.e("#008 Must be called on the main UI thread.", e);
        }
        if (loaded) {
            this.activity.interstitialAd.a();
        }
    }
}
