package app.callback;

import android.view.View;

public interface ItemCallback {

    /**
     * Reports a long press on the row at the given adapter position.
     */
    void onItemLongClick(int position, View v);

    void onItemClick(int position);
}
