/*
 * Stand-in, under the compiled name the app calls, for the media player (no registry serves it).
 */
package d.f.b.a;

import d.f.b.a.b1.c0;
import d.f.b.a.d1.h;

public interface l0 {

    /** A player listener: the stand-in player calls only a(boolean playWhenReady, int state). */
    interface a_2 {
        void a(s0 timeline, int reason);

        void a(s0 timeline, Object manifest, int reason);

        void a(c0 groups, h selection);

        void a(boolean loading);

        void a(j0 event);

        /** States: 1 idle, 2 buffering, 3 ready, 4 ended. */
        void a(boolean playWhenReady, int state);

        void b(int reason);

        void b(boolean flag);

        void c(int value);

        void a(v event);

        void b();
    }
}
