/*
 * Click handler that empties MainActivity's search field and then hides the activity's
 * clear-search button, using GONE so the button frees its layout space.
 */
package app.ui.listener;

import android.view.View;

import com.ralmetro.trade.smartmusicpremium.MainActivity;

public class ClearSearchListener implements View.OnClickListener {

    public final MainActivity activity;

    public ClearSearchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEdit.setText("");
        activity.clearSearchButton.setVisibility(View.GONE);
    }
}
