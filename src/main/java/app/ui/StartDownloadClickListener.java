/*
 * Handles a row's start button as a three-way toggle keyed on the status that d.d.g.a returns for
 * item.downloadId: RUNNING pauses, PAUSED resumes, and anything else starts a new download. A new
 * download is built from item.url, savePath and "<title>.mp3" and given callbacks o, p, q, m and n
 * that set the holder's button, progress bar and size text. Its id is derived from url, folder and
 * name, it is stored in field a of d.d.p.b_2.a(), and it is submitted. The id is copied into
 * item.downloadId so later pause, resume and cancel clicks find the same entry.
 */
package app.ui;

import android.view.View;

import d.d.k;

import com.ralmetro.trade.smartmusicpremium.Apphelper;
import com.ralmetro.trade.smartmusicpremium.R;

import app.model.DownloadItem;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StartDownloadClickListener implements View.OnClickListener {
    public final DownloadProgressAdapter.DownloadProgressHolder holder;
    public final DownloadItem item;
    public final String savePath;

    public StartDownloadClickListener(DownloadProgressAdapter.DownloadProgressHolder downloadProgressHolder, DownloadItem item, String savePath) {
        holder = downloadProgressHolder;
        this.item = item;
        this.savePath = savePath;
    }

    @Override
    public void onClick(View view) {
        if (k.RUNNING == d.d.g.a(item.downloadId)) {
            // Pause downloading
            int id = item.downloadId;
            d.d.q.a_2 downloadHolder = d.d.p.b_2.a().a.get(id);
            if (downloadHolder != null) {
                // Only t changes here. The button text is left to callback p, which sets Resume.
                downloadHolder.t = k.PAUSED;
            }
        } else {
            // Start Downloading
            holder.startButton.setEnabled(false);
            if ( k.PAUSED == d.d.g.a(item.downloadId) ) {
                // Resume a paused download
                int id = item.downloadId;
                d.d.q.a_2 downloadHolder = d.d.p.b_2.a().a.get(id);
                if (downloadHolder != null) {
                    downloadHolder.t = k.QUEUED;
                    // Resuming resubmits the same entry with a new d.d.p.c_2 and replaces g. It
                    // keeps the entry's r key and the callbacks set when it was created.
                    downloadHolder.g = d.d.l.a_2.a().a.a.submit(new d.d.p.c_2(downloadHolder));
                }
            } else {// Download fresh
                // The name must match the file that DownloadProgressAdapter checks for.
                String name = item.title + ".mp3";
                // A title whose resolved path leaves savePath, for example "../x" giving
                // "../x.mp3", starts nothing and re-enables the button.
                if (!isInsideDirectory(new File(savePath), new File(savePath, name))) {
                    holder.startButton.setEnabled(true);
                    return;
                }
                d.d.q.e_2 request = new d.d.q.e_2(item.url, savePath, name);
                d.d.q.a_2 newDownloadHolder = new d.d.q.a_2(request);
                newDownloadHolder.o = new d.d.f() {
                    @Override
                    public void a() {
                        // Started or resumed: the same button now pauses
                        holder.startButton.setEnabled(true);
                        holder.startButton.setText("Pause");
                    }
                };
                newDownloadHolder.p = new d.d.d_2() {
                    @Override
                    public void a() {
                        holder.startButton.setEnabled(true);
                        holder.startButton.setText("Resume");
                    }
                };
                newDownloadHolder.q = new d.d.b_2() {
                    @Override
                    public void a() {
                        holder.progressBar.setProgress(0);
                        holder.sizeView.setText("");
                        holder.startButton.setEnabled(true);
                        holder.startButton.setText(R.string.start);
                    }
                };
                newDownloadHolder.m = new d.d.e_2() {
                    @Override
                    public void a(long bytesSoFar, long totalBytes) {
                        // A totalBytes of zero or less means the total is unknown, so no
                        // percentage is computed and no division by zero occurs. The product is a
                        // long, so it cannot overflow int before the cast. For example, 3000000 of
                        // 12000000 gives 25.
                        if (totalBytes > 0) {
                            holder.progressBar.setProgress((int) (bytesSoFar * 100 / totalBytes));
                            holder.sizeView.setText(Apphelper.formatSizeMb(bytesSoFar) + " / " + Apphelper.formatSizeMb(totalBytes));
                        } else {
                            holder.sizeView.setText(Apphelper.formatSizeMb(bytesSoFar));
                        }
                    }
                };
                newDownloadHolder.n = new d.d.c_2() {
                    @Override
                    public void a() {
                        // The file now exists, so the rebind draws the finished row
                        holder.adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void b(Exception error) {
                        // On error the button returns to its start text, but the progress bar and
                        // size text keep their last values.
                        holder.startButton.setEnabled(true);
                        holder.startButton.setText(R.string.start);
                    }
                };

                // Download id: hash code of the MD5 hex of url, directory and file name
                String requestUrl = newDownloadHolder.c;
                String dirPath = newDownloadHolder.d_4;
                String fileName = newDownloadHolder.e;
                // The same url, folder and name always produce the same id, so pause, resume and
                // cancel can find the entry again.
                String key = requestUrl + File.separator + dirPath + File.separator + fileName;
                byte[] digest;
                try {
                    // Every Java platform must support MD5 and UTF-8, so these checked exceptions
                    // are only rewrapped.
                    digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException("NoSuchAlgorithmException", e);
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException("UnsupportedEncodingException", e);
                }
                StringBuilder hex = new StringBuilder(digest.length * 2);
                for (byte value : digest) {
                    // & 0xff turns a signed byte such as -1 into 255. Values under 16 get a
                    // leading zero so that each byte gives exactly two hex digits (10 becomes
                    // "0a"), which makes the result 32 characters long.
                    int octet = value & 0xff;
                    if (octet < 16) {
                        hex.append("0");
                    }
                    hex.append(Integer.toHexString(octet));
                }
                // hashCode folds the 32-character hex string into an int, so different keys can
                // share an id.
                newDownloadHolder.r = hex.toString().hashCode();

                d.d.p.b_2 queue = d.d.p.b_2.a();
                // The entry is stored under r before it is submitted, so a lookup by that id finds
                // it once the task is running.
                queue.a.put(newDownloadHolder.r, newDownloadHolder);
                newDownloadHolder.t = k.QUEUED;
                // Each new download gets the next value of queue.b.incrementAndGet() as f.
                newDownloadHolder.f = queue.b.incrementAndGet();
                newDownloadHolder.g = d.d.l.a_2.a().a.a.submit(new d.d.p.c_2(newDownloadHolder));

                // This row's pause and cancel act on the item's id.
                item.downloadId = newDownloadHolder.r;
            }
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links. The trailing separator makes sure that a
     * base of "/a/music" does not accept "/a/music2/x". An IOException is treated as being outside
     * the directory.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
