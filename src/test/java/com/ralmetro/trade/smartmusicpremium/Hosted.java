package com.ralmetro.trade.smartmusicpremium;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The tests' host: the stand-in server, and waiting on work that the app does off the main thread. */
final class Hosted {

    static void serve() {
        StandInServer.start();
    }

    /** Runs the main looper until the condition holds, for at most 20 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Checked before each sleep, so a condition that never holds fails after about 20 s
        // instead of hanging.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Sleeps so other threads can post to the main queue, then runs what they posted.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lays the list out, large enough for all its rows, and gives the row at the position. */
    static View row(RecyclerView list, int position) {
        // An exact 2000 × 2000 px size lays out every row of these short lists. A row out of view
        // would have no holder, and the last line would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger's tap on the row, as the list's item touch listeners see it. */
    static void tap(RecyclerView list, View row) {
        // The row's centre, in the list's coordinates.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up 10 ms after down at the same point, which a gesture detector reads as a single tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }
}
