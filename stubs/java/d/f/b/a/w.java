/*
 * Stand-in, under the compiled name the app calls, for the media player (no registry serves it).
 * It renders nothing: it reads the stream's length and runs the position with the clock.
 */
package d.f.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class w {

    /** Bitrates in kbps by bitrate index: MPEG-1 layers I, II, III, then MPEG-2/2.5 layers I and II/III. */
    public static final int[][] BITRATES = {
            {0, 32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448},
            {0, 32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384},
            {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320},
            {0, 32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256},
            {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160}};

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<l0.a_2> listeners = new ArrayList<>();
    /** 1 idle, 2 buffering, 3 ready, 4 ended. */
    public int state = 1;
    public boolean playWhenReady;
    public boolean released;
    /** Length in ms, 0 until known. */
    public long length;
    /** Position in ms at the clock time {@code since}. */
    public long position;
    public long since;
    /** Counts loads, so a load finishing after a newer load, stop or release is dropped. */
    public int loads;

    public final Runnable ender = new Runnable() {
        public void run() {
            position = length;
            since = SystemClock.uptimeMillis();
            state = 4;
            report();
        }
    };

    public w(Context context) {
    }

    public void a(l0.a_2 listener) {
        listeners.add(listener);
    }

    /** Prepares the stream at the url: buffering now, ready once its length is read. */
    public void a(final String url) {
        if (released) {
            return;
        }
        final int load = ++loads;
        handler.removeCallbacks(ender);
        length = 0;
        position = 0;
        state = 2;
        report();
        new Thread(new Runnable() {
            public void run() {
                final long ms = readLength(url);
                handler.post(new Runnable() {
                    public void run() {
                        if (load != loads) {
                            return;
                        }
                        // A stream that could not be opened leaves the player idle.
                        state = ms < 0 ? 1 : 3;
                        length = Math.max(ms, 0);
                        since = SystemClock.uptimeMillis();
                        report();
                        scheduleEnd();
                    }
                });
            }
        }).start();
    }

    /** Sets play-when-ready; once prepared the listeners hear of it at once. */
    public void a(boolean play) {
        settle();
        playWhenReady = play;
        handler.removeCallbacks(ender);
        if (state == 3) {
            report();
            scheduleEnd();
        }
    }

    /** Length in ms, 0 until known. */
    public long G() {
        return length;
    }

    /** Current position in ms. */
    public long H() {
        long p = position;
        if (state == 3 && playWhenReady) {
            p += SystemClock.uptimeMillis() - since;
        }
        return length > 0 ? Math.min(p, length) : p;
    }

    /** Current position in ms. */
    public long P() {
        return H();
    }

    /** Seeks to the position in ms. */
    public void a(long ms) {
        handler.removeCallbacks(ender);
        position = Math.max(0, length > 0 ? Math.min(ms, length) : ms);
        since = SystemClock.uptimeMillis();
        scheduleEnd();
    }

    public void stop() {
        settle();
        loads++;
        handler.removeCallbacks(ender);
        state = 1;
        report();
    }

    /** Releases the player; a second release does nothing. */
    public void a() {
        settle();
        loads++;
        handler.removeCallbacks(ender);
        state = 1;
        released = true;
        listeners.clear();
    }

    /** Folds the time played so far into the position. */
    public void settle() {
        position = H();
        since = SystemClock.uptimeMillis();
    }

    /** While ready and playing, reports ended when the position reaches the length. */
    public void scheduleEnd() {
        if (state == 3 && playWhenReady && length > 0) {
            handler.postDelayed(ender, length - H());
        }
    }

    public void report() {
        // A copy, since a listener may release the player while it is told.
        for (l0.a_2 listener : new ArrayList<>(listeners)) {
            listener.a(playWhenReady, state);
        }
    }

    /**
     * Opens the url and works out the length in ms from the Content-Length and the bitrate of the
     * first MPEG audio frame header: bytes * 8 * 1000 / bitrate. 0 when either is unknown, -1 when
     * the stream cannot be opened.
     */
    public static long readLength(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() / 100 != 2) {
                return -1;
            }
            long bytes = connection.getContentLengthLong();
            InputStream in = new BufferedInputStream(connection.getInputStream());
            int bitrate = 0;
            int last = in.read();
            // Looks through the first 64 KB for a frame sync: 11 set bits.
            for (int read = 1; last != -1 && bitrate == 0 && read < 65536; read++) {
                int next = in.read();
                if (last == 0xFF && next != -1 && (next & 0xE0) == 0xE0) {
                    int third = in.read();
                    read++;
                    bitrate = bitrate(next, third);
                    next = third;
                }
                last = next;
            }
            in.close();
            return bytes > 0 && bitrate > 0 ? bytes * 8 * 1000 / bitrate : 0;
        } catch (Exception e) {
            return -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The bitrate in bits per second from the header's second and third bytes, 0 if not valid. */
    public static int bitrate(int second, int third) {
        int version = (second >> 3) & 3; // 3 MPEG-1, 2 MPEG-2, 0 MPEG-2.5, 1 reserved
        int layer = (second >> 1) & 3; // 3 layer I, 2 layer II, 1 layer III, 0 reserved
        int index = (third >> 4) & 15;
        if (version == 1 || layer == 0 || index == 0 || index == 15 || ((third >> 2) & 3) == 3) {
            return 0;
        }
        int row = version == 3 ? 3 - layer : (layer == 3 ? 3 : 4);
        return BITRATES[row][index] * 1000;
    }
}
