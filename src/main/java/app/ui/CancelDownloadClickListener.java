/*
 * Handles a row's cancel button. It looks up item.downloadId in field a of d.d.p.b_2.a(), sets t
 * to k.CANCELLED, calls g.cancel(true) and hands two tasks to executors c and b.
 */
package app.ui;

import android.view.View;

import b.b.k.r;

import d.d.k;

import app.model.DownloadItem;

public class CancelDownloadClickListener implements View.OnClickListener {
    public final DownloadProgressAdapter.DownloadProgressHolder holder;
    public final DownloadItem item;

    public CancelDownloadClickListener(DownloadProgressAdapter.DownloadProgressHolder downloadProgressHolder, DownloadItem item) {
        holder = downloadProgressHolder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Acts on this row's own download.
        int id = item.downloadId;
        d.d.p.b_2 queue = d.d.p.b_2.a();
        d.d.q.a_2 request = queue.a.get(id);
        // cancel the task and run the clean-up on background executors
        if (request != null) {
            request.t = k.CANCELLED;
            if(request.g != null) {
                request.g.cancel(true);
            }

            d.d.l.a_2.a().a.c.execute(new d.d.q.d_2(request));
            String v = r.b(request.d_4, request.e);
            d.d.l.a_2.a().a.b.execute(new d.d.r.a_2(request.r, v));

            // remove from collection
            queue.a.remove(request.r);
        }
    }
}
