/*
 * Exercises the download screen against the tracks served by StandInServer. open saves records
 * through DownloadDbHelper, as the detail screen does, then builds DetailDownload. row lays the
 * list out and returns a row's view, and the small helpers read that row's buttons, size text and
 * ProgressBar. midway catches a running download partway by holding the main queue's lock. The
 * tests compare each finished file byte for byte with what the server returns, and check that its
 * .temp file is gone.
 */
package com.ralmetro.trade.smartmusicpremium;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.os.Environment;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.DownloadItem;
import app.storage.DownloadDbHelper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The download screen. */
@RunWith(RobolectricTestRunner.class)
public class DetailDownloadTest {
    static final String SHORT = "aB3dE5fG7hJ", LONG = "Hg5fD4sA3qW"; // 180000 and 960000 bytes
    DownloadDbHelper db;
    DetailDownload activity;
    RecyclerView rv;
    File dir;

    @Before
    public void setUp() throws Exception {
        Hosted.serve();
        // a download of an earlier test has stopped, and its request is gone from the queue
        d.d.l.a_2.a().a.a.submit(() -> {}).get(20, TimeUnit.SECONDS);
        d.d.p.b_2.a().a.clear();
        dir = new File(Environment.getExternalStorageDirectory(), "FREE  MUSIC 2020");
        db = new DownloadDbHelper(RuntimeEnvironment.getApplication());
    }

    /** Records the tracks (title, code pairs) as the detail screen does, then opens the screen. */
    void open(String... titleCode) {
        // Arguments come in title, code pairs, so i steps by 2 and i / 2 numbers the records: the
        // pairs at 0 and 2 become id0 and id1. An odd count would fail at titleCode[i + 1].
        for (int i = 0; i < titleCode.length; i += 2) {
            db.simpanDownload(new DownloadItem("id" + i / 2, titleCode[i],
                    "https://mp3.tunes.example/audio/" + titleCode[i + 1] + ".mp3"));
        }
        // setup() takes the activity through create, start and resume, so the list is built from
        // the records saved just above.
        activity = Robolectric.buildActivity(DetailDownload.class).setup().get();
        rv = activity.findViewById(R.id.rec_download);
    }

    /** Row i after a layout pass, which also rebinds rows after a notify. */
    View row(int i) {
        return Hosted.row(rv, i);
    }

    static String text(View row, int id) { return ((TextView) row.findViewById(id)).getText().toString(); }
    static void click(View row, int id) { row.findViewById(id).performClick(); }
    static boolean shows(View row, int id) { return row.findViewById(id).getVisibility() == View.VISIBLE; }
    static int progress(View row) { return ((ProgressBar) row.findViewById(R.id.progressBarOne)).getProgress(); }

    /**
     * Fetches the same URL the download uses, giving the exact bytes the saved file must equal.
     */
    static byte[] served(String code) throws Exception {
        try (InputStream in = new URL("https://mp3.tunes.example/audio/" + code + ".mp3").openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Starts row 0 and runs the action once the row shows Pause and some progress. The download
     * thread posts each progress to the main queue under the queue's lock, so while this thread
     * holds that lock the download cannot get past its next buffer.
     */
    void midway(File temp, long total, Runnable action) throws Exception {
        click(row(0), R.id.buttonOne);
        MessageQueue queue = Looper.getMainLooper().getQueue();
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            synchronized (queue) {
                // Idling inside the lock runs the progress messages already posted, so the row
                // read next shows the newest state the download could reach.
                shadowOf(Looper.getMainLooper()).idle();
                View row = row(0);
                if (text(row, R.id.buttonOne).equals("Pause") && progress(row) > 0) {
                    // A temp file shorter than total proves the action runs before the download
                    // has finished.
                    assertTrue(temp.length() < total);
                    action.run();
                    return;
                }
            }
            // Outside the lock, yield lets the download thread post its next progress. After 20 s
            // without Pause and some progress, the test fails.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.yield();
        }
    }

    @Test
    public void listsRecordsDownloadsServedFileThenCompleteAndDeleteRemovesRecord() throws Exception {
        open("Morning Drive", SHORT, "Night Bus Home", LONG);
        assertEquals("Morning Drive", text(row(0), R.id.tv_judul_music));
        assertEquals("Night Bus Home", text(row(1), R.id.tv_judul_music));
        File file = new File(dir, "Morning Drive.mp3");
        // A one-element array lets the lambda hand the midway size text back out.
        String[] size = new String[1]; // midway: some progress, not all bytes
        midway(new File(dir, "Morning Drive.mp3.temp"), 180000, () -> size[0] = text(row(0), R.id.tv_size_music));
        assertFalse(file.exists());
        // buttonOne hides once the row reaches its finished state.
        Hosted.await(() -> !shows(row(0), R.id.buttonOne));

        View row = row(0);
        assertArrayEquals(served(SHORT), Files.readAllBytes(file.toPath()));
        assertFalse(new File(dir, "Morning Drive.mp3.temp").exists());
        assertEquals(100, progress(row));
        assertNotEquals(size[0], text(row, R.id.tv_size_music));
        // 0.17 matches 180000 bytes counted in units of 1024 × 1024 (0.1717), not in units of
        // 1,000,000 (0.18), on both sides of the slash.
        assertEquals("0.17Mb / 0.17Mb", text(row, R.id.tv_size_music));
        assertFalse(shows(row, R.id.buttonCancelOne));
        assertTrue(shows(row, R.id.btnDeleteDownload) && shows(row, R.id.btnremove));
        assertEquals("Complete", text(row, R.id.btnDeleteDownload));
        assertEquals("Delete", text(row, R.id.btnremove));
        // The second row was never started, so it still shows its start button.
        assertTrue(shows(row(1), R.id.buttonOne));

        click(row, R.id.btnremove);
        assertEquals("Riwayat Unduhan Berhasil Di Hapus", ShadowToast.getTextOfLatestToast());
        // Delete removes only the id0 record; the other track's record stays.
        assertEquals(0, DatabaseUtils.queryNumEntries(db.db, "download", "music_id='id0'"));
        assertEquals(1, DatabaseUtils.queryNumEntries(db.db, "download"));

        assertTrue(file.delete()); // the finished row's holder now binds a track without a file
        // notifyDataSetChanged plus the layout in row() rebinds the holder, which must go back to
        // Unduh, show Cancel and reset progress to 0.
        activity.adapter.notifyDataSetChanged();
        row = row(0);
        assertTrue(shows(row, R.id.buttonOne) && shows(row, R.id.buttonCancelOne));
        assertEquals("Unduh", text(row, R.id.buttonOne));
        assertEquals(0, progress(row));
    }

    @Test
    public void pausedDownloadResumesToTheWholeFile() throws Exception {
        open("Night Bus Home", LONG);
        File file = new File(dir, "Night Bus Home.mp3"), temp = new File(dir, "Night Bus Home.mp3.temp");
        // Clicking buttonOne while it shows Pause pauses the download, leaving part of the file in
        // temp.
        midway(temp, 960000, () -> click(row(0), R.id.buttonOne));
        Hosted.await(() -> text(row(0), R.id.buttonOne).equals("Resume"));
        // The length kept in temp is the part a resume continues from.
        long kept = temp.length();
        assertTrue(kept > 0 && kept < 960000);
        assertFalse(file.exists());

        click(row(0), R.id.buttonOne);
        Hosted.await(() -> !shows(row(0), R.id.buttonOne));
        // Byte-for-byte equality shows that the kept part and the resumed part join with no gap or
        // repeat.
        assertArrayEquals(served(LONG), Files.readAllBytes(file.toPath()));
        assertFalse(temp.exists());
    }

    /** Start and cancel act on their own row's download: another row's start queues, a cancel stops only its row. */
    @Test
    public void cancelStopsOnlyItsRowAndTitleLeadingOutOfFolderStartsNothing() throws Exception {
        // Row 1's title ../x leads out of the folder; the last lines check that its start does
        // nothing.
        open("Night Bus Home", LONG, "../x", SHORT, "Morning Drive", SHORT);
        File temp = new File(dir, "Night Bus Home.mp3.temp");
        midway(temp, 960000, () -> {
            // Inside the lock, row 2 is started while row 0 still runs, then only row 0 is
            // cancelled.
            click(row(2), R.id.buttonOne);
            click(row(0), R.id.buttonCancelOne);
        });
        Hosted.await(() -> text(row(0), R.id.buttonOne).equals("Unduh"));
        d.d.l.a_2.a().a.a.submit(() -> {}).get(20, TimeUnit.SECONDS); // the download has stopped
        Hosted.await(() -> !temp.exists());
        assertFalse(new File(dir, "Night Bus Home.mp3").exists());
        assertEquals(0, progress(row(0)));
        assertEquals("", text(row(0), R.id.tv_size_music));
        assertTrue(d.d.p.b_2.a().a.isEmpty());
        // Morning Drive still completes, so row 0's cancel did not touch another row's download.
        assertArrayEquals(served(SHORT), Files.readAllBytes(new File(dir, "Morning Drive.mp3").toPath()));

        click(row(1), R.id.buttonOne);
        assertTrue(d.d.p.b_2.a().a.isEmpty());
        // The button stays enabled after the click, in line with no download being started for
        // that row.
        assertTrue(row(1).findViewById(R.id.buttonOne).isEnabled());
    }

    @Test
    public void upAndBackOpenCompletedFiles() {
        open();
        // Up and Back each open CompleteActivity and finish the screen; a fresh activity is built
        // for each path.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(CompleteActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        open();
        activity.onBackPressed();
        assertEquals(CompleteActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
