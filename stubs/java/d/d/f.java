/*
 * Stand-in, under the compiled name the app calls, for the download manager (no registry serves
 * it). Listener: the download started or resumed.
 */
package d.d;

public interface f {
    /** Called on the main thread when the download starts or resumes. */
    void a();
}
