/*
 * Focus listener that asks MainActivity to hide the soft keyboard for a view when that view loses
 * focus; gaining focus does nothing.
 */
package app.ui.listener;

import android.view.View;

import com.ralmetro.trade.smartmusicpremium.MainActivity;

public class FocusHideListener implements View.OnFocusChangeListener {
    public final MainActivity activity;

    public FocusHideListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            activity.hideKeyboard(view);
        }
    }
}
