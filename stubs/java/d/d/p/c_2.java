/*
 * Stand-in, under the compiled name the app calls, for the download manager (no registry serves
 * it). Downloads a request's url into its temp file, then renames it to the file name.
 */
package d.d.p;

import b.b.k.r;

import d.d.g;
import d.d.k;
import d.d.q.a_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;

public class c_2 implements Runnable {
    public final a_2 a;

    public c_2(a_2 request) {
        a = request;
    }

    @Override
    public void run() {
        final a_2 request = a;
        Executor main = d.d.l.a_2.a().a.c;
        File temp = new File(r.b(request.d_4, request.e));
        if (request.t != k.QUEUED) {
            return;
        }
        request.t = k.RUNNING;
        if (request.o != null) {
            main.execute(() -> request.o.a());
        }
        HttpURLConnection connection = null;
        try {
            // A fresh request starts over unless the config lets it resume a left-over temp file.
            if (!request.started && (g.config == null || !g.config.databaseEnabled)) {
                temp.delete();
            }
            request.started = true;
            long done = temp.length();
            connection = (HttpURLConnection) new URL(request.c).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = connection.getResponseCode();
            if (code == 416) {
                // The temp file does not fit what the server has: the next try starts over.
                temp.delete();
            }
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code);
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                done = 0;
            }
            long length = connection.getContentLengthLong();
            long total = length < 0 ? -1 : done + length;
            boolean ended = false;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(temp, append)) {
                byte[] buffer = new byte[8192];
                while (request.t == k.RUNNING && !Thread.currentThread().isInterrupted()) {
                    int n = in.read(buffer);
                    if (n == -1) {
                        ended = true;
                        break;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    if (request.m != null) {
                        long bytes = done;
                        // Checked on delivery, so no progress follows a cancel
                        main.execute(() -> {
                            if (request.t != k.CANCELLED) {
                                request.m.a(bytes, total);
                            }
                        });
                    }
                }
            }
            // A pause that comes after the last byte does not keep the file from completing.
            ended |= total >= 0 && done == total;
            if (!(ended && request.t == k.PAUSED) && stopped(temp, main)) {
                return;
            }
            if (total >= 0 && done < total) {
                throw new IOException("Connection closed after " + done + " of " + total + " bytes");
            }
            if (!temp.renameTo(new File(request.d_4, request.e))) {
                throw new IOException("Cannot rename " + temp);
            }
            request.t = k.COMPLETED;
            b_2.a().a.remove(request.r, request);
            if (request.n != null) {
                main.execute(() -> request.n.a());
            }
        } catch (Exception e) {
            if (!stopped(temp, main)) {
                request.t = k.FAILED;
                b_2.a().a.remove(request.r, request);
                if (request.n != null) {
                    main.execute(() -> request.n.b(e));
                }
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * True when the download stopped rather than finished or failed: on a cancel (or interrupt)
     * it deletes the temp file, on a pause it reports the pause, and when the request was queued
     * again meanwhile it leaves the temp file to the next run.
     */
    private boolean stopped(File temp, Executor main) {
        final a_2 request = a;
        if (request.t == k.CANCELLED || Thread.currentThread().isInterrupted()) {
            temp.delete();
            return true;
        }
        if (request.t == k.PAUSED) {
            if (request.p != null) {
                main.execute(() -> request.p.a());
            }
            return true;
        }
        return request.t != k.RUNNING;
    }
}
