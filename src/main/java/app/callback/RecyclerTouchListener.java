/*
 * Reports single taps on list rows. Every event the RecyclerView offers for interception is
 * checked against the row under the finger and fed to a GestureDetector whose listener answers
 * true only for a single tap-up. When the detector reports a tap over a row, the ViewCallback gets
 * that row and its adapter position.
 */
package app.callback;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a tap on a row of a list into the callback's onViewClick with the row and its position.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    public final GestureDetector gestureDetector;
    public final ViewCallback callback;

    public RecyclerTouchListener(Context context, ViewCallback callback) {
        this.callback = callback;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The row check runs first, so a touch between rows never reaches the detector. Down and
        // move events return false from the detector; only the up event of a single tap passes.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            callback.onViewClick(child, rv.getChildAdapterPosition(child));
        }
        // Returning false never claims the gesture, so rows keep their own clicks and the list
        // still scrolls.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
