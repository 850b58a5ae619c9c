/*
 * Comparator used by CompleteActivity's file loader; the constructor takes the loader but keeps no
 * reference to it.
 */
package app.ui.listener;

import com.ralmetro.trade.smartmusicpremium.CompleteActivity;

import java.io.File;
import java.util.Comparator;

// Orders files newest first by modification time.
public class FileDateComparator implements Comparator {
    public FileDateComparator(CompleteActivity.LoadFilesTask loader) {
    }

    @Override
    public int compare(final Object o1, final Object o2) {
        // Each element is cast to File, so any other type throws ClassCastException; equal times
        // return 0, so a stable sort keeps their order.
        if (((File) o1).lastModified() > ((File) o2).lastModified()) {
            return -1;
        }
        if (((File) o1).lastModified() < ((File) o2).lastModified()) {
            return 1;
        }
        return 0;
    }
}
