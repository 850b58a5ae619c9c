/*
 * Stand-in, under the compiled name the app calls, for the download manager (no registry serves
 * it). The downloader's set-up and status look-up.
 */
package d.d;

import android.content.Context;

public class g {
    /** Config given at set-up; null until then. */
    public static h config;

    public static void a(Context context, h downloaderConfig) {
        config = downloaderConfig;
    }

    /** Status of the request with this id in the queue, or UNKNOWN when there is none. */
    public static k a(int id) {
        d.d.q.a_2 request = d.d.p.b_2.a().a.get(id);
        return request != null ? request.t : k.UNKNOWN;
    }
}
