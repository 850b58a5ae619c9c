/*
 * Stand-in, under the compiled name the app calls, for the download manager (no registry serves
 * it). Listener: download progress.
 */
package d.d;

public interface e_2 {
    /** Called on the main thread as bytes arrive; totalBytes is -1 when the server gives no length. */
    void a(long bytesSoFar, long totalBytes);
}
