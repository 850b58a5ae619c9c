/*
 * Stand-in, under the compiled name the app calls, for the download manager (no registry serves
 * it). Listener: the download paused.
 */
package d.d;

public interface d_2 {
    /** Called on the main thread once the download has stopped on a pause. */
    void a();
}
