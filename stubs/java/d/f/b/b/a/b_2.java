/*
 * Stand-in, under the compiled name the app calls, for the ad SDK (ad services are not rebuilt
 * here; no registry serves this SDK). See README.
 */
package d.f.b.b.a;

/** Ad listener: the app overrides what it needs. */
public abstract class b_2 {

    /** The ad failed to load. */
    public void a(int errorCode) {
    }

    /** The ad has loaded. */
    public void d() {
    }
}
