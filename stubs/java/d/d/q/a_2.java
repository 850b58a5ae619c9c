/*
 * Stand-in, under the compiled name the app calls, for the download manager (no registry serves
 * it). A download request.
 */
package d.d.q;

import java.util.concurrent.Future;

public class a_2 {
    public String c;        // url
    public String d_4;      // directory path
    public String e;        // file name
    public int f;           // sequence number
    public Future<?> g;     // the running download
    public d.d.e_2 m;       // progress listener
    public d.d.c_2 n;       // complete or error listener
    public d.d.f o;         // start or resume listener
    public d.d.d_2 p;       // pause listener
    public d.d.b_2 q;       // cancel listener
    public int r;           // id
    public volatile d.d.k t; // status

    /** Set once a download has run on this request, so a resume keeps its temp file. */
    public volatile boolean started;

    public a_2(e_2 builder) {
        c = builder.url;
        d_4 = builder.dirPath;
        e = builder.fileName;
    }
}
