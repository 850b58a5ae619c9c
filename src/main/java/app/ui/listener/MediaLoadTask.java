package app.ui.listener;

import android.content.Context;

import com.ralmetro.trade.smartmusicpremium.DetailActivity;

public class MediaLoadTask extends c.a.a.c_2 {

    public final DetailActivity activity;

    /**
     * The super class receives the context, while the activity is kept separately for results.
     */
    public MediaLoadTask(DetailActivity detailActivity, Context applicationContext) {
        super(applicationContext);
        this.activity = detailActivity;
    }
}
