/*
 * Stand-in, under the compiled name the app calls, for the download manager (no registry serves
 * it). Delivers a cancel to the request's cancel listener.
 */
package d.d.q;

public class d_2 implements Runnable {
    public final a_2 a;

    public d_2(a_2 request) {
        a = request;
    }

    @Override
    public void run() {
        if (a.q != null) {
            a.q.a();
        }
    }
}
