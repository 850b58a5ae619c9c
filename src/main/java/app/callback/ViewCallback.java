/*
 * Callback interface reporting a clicked view together with its list position.
 */
package app.callback;

import android.view.View;

public interface ViewCallback {

    void onViewClick(View view, int position);
}
