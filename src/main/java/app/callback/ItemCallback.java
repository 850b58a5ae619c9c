package app.callback;

import android.view.View;

public interface ItemCallback {

    /**
     * Reports a tap on the row at the given adapter position.
     */
    void onItemClick(int position, View v);

    void onItemRemove(int position);
}
