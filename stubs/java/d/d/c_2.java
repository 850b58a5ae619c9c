/*
 * Stand-in, under the compiled name the app calls, for the download manager (no registry serves
 * it). Listener: the download completed or failed.
 */
package d.d;

public interface c_2 {
    /** Called on the main thread when the whole file is in place under its file name. */
    void a();

    /** Called on the main thread when the download failed. */
    void b(Exception error);
}
