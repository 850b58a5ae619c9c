/*
 * Ad listener bound to a DetailActivity. Its d() callback makes the activity's ad view visible,
 * and its a(int) callback does nothing.
 */
package app.ui.listener;

import android.view.View;

import com.ralmetro.trade.smartmusicpremium.DetailActivity;

public class AdLoadListener extends d.f.b.b.a.b_2 {
    public final DetailActivity activity;

    public AdLoadListener(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public void a(int i) {
    }

    @Override
    public void d() {
        activity.adView.setVisibility(View.VISIBLE);
    }
}
