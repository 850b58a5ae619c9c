/*
 * Stand-in, under the compiled name the app calls, for the download manager (no registry serves
 * it). The request queue, by request id.
 */
package d.d.p;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public final Map<Integer, d.d.q.a_2> a = new ConcurrentHashMap<>();

    /** Sequence numbers for requests. */
    public final AtomicInteger b = new AtomicInteger();

    public static b_2 a() {
        return INSTANCE;
    }
}
