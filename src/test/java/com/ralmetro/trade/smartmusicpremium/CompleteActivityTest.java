/*
 * Checks the screen listing finished downloads. Files are written into the download folder on
 * Robolectric's external storage with chosen modification times, and must come back newest first;
 * a folder among them must not count. A missing folder, a plain file in the folder's place, or an
 * empty folder must each show the empty layout. Hosted.await idles the main looper until fileList
 * fills, and Hosted.row lays the list out so its rows can be read and clicked.
 */
package com.ralmetro.trade.smartmusicpremium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompleteActivityTest {

    static void save(File dir, String name, long modified) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        // setLastModified returns false when the time cannot be set; without this check the
        // ordering assertions could pass or fail for the wrong reason.
        assertTrue(file.setLastModified(modified));
    }

    /** The saved files, newest first; a tap opens one in an audio player, a long press its popup. */
    @Test
    public void listsSavedFilesNewestFirstAndOpensThem() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "FREE  MUSIC 2020");
        assertTrue(dir.mkdirs());
        // The files are written out of order, so only the timestamps decide the list order: 1.7e12
        // > 1.5e12 > 1.0e12 ms gives Newest, Middle, Older.
        save(dir, "Older.mp3", 1_000_000_000_000L);
        save(dir, "Newest.mp3", 1_700_000_000_000L);
        save(dir, "Middle.mp3", 1_500_000_000_000L);
        // A subfolder must be left out: await expects exactly 3 entries, so counting it would make
        // 4 and time out.
        assertTrue(new File(dir, "folder").mkdir());

        CompleteActivity activity = Robolectric.buildActivity(CompleteActivity.class).setup().get();
        Hosted.await(() -> activity.fileList.size() == 3);
        RecyclerView list = activity.findViewById(R.id.rec_complete);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_empty_file).getVisibility());
        String[] names = {"Newest.mp3", "Middle.mp3", "Older.mp3"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) Hosted.row(list, i).findViewById(R.id.tv_name)).getText().toString());
        }

        // Row 1 is Middle.mp3 once sorted, so the content Uri must end with that name.
        Hosted.row(list, 1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("audio/*", open.getType());
        assertEquals("content", open.getData().getScheme());
        assertEquals("com.ralmetro.trade.smartmusicpremium.fileprovider", open.getData().getAuthority());
        assertTrue(open.getData().getPath().endsWith("/Middle.mp3"));
        // The read grant lets the receiving player open the content Uri.
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        Hosted.row(list, 0).performLongClick();
        assertNotNull(shadowOf(activity.getApplication()).getLatestPopupWindow());
        assertTrue(shadowOf(activity.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** An empty folder, none at all, or one that can't be listed shows ll_empty_file. */
    @Test
    public void noFilesShowsTheEmptyLayout() throws Exception {
        CompleteActivity activity = Robolectric.buildActivity(CompleteActivity.class).setup().get();
        Hosted.await(() -> activity.findViewById(R.id.ll_empty_file).getVisibility() == View.VISIBLE);

        File dir = new File(Environment.getExternalStorageDirectory(), "FREE  MUSIC 2020");
        assertTrue(dir.createNewFile()); // there, but not a folder: listFiles gives null
        CompleteActivity unlisted = Robolectric.buildActivity(CompleteActivity.class).setup().get();
        Hosted.await(() -> unlisted.findViewById(R.id.ll_empty_file).getVisibility() == View.VISIBLE);

        // Deleting the plain file and creating the folder sets up the third case, an empty folder.
        assertTrue(dir.delete() && dir.mkdirs());
        CompleteActivity again = Robolectric.buildActivity(CompleteActivity.class).setup().get();
        Hosted.await(() -> again.findViewById(R.id.ll_empty_file).getVisibility() == View.VISIBLE);
        // Checking fileList too shows that the empty folder yields no entries, not only a hidden
        // list.
        assertEquals(0, again.fileList.size());
    }
}
