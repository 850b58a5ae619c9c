/*
 * Stand-in, under the compiled name the app calls, for the download manager (no registry serves
 * it). Listener: the download was cancelled.
 */
package d.d;

public interface b_2 {
    /** Called on the main thread when the download is cancelled. */
    void a();
}
