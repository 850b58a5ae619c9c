/*
 * Stand-in, under the compiled name the app calls, for the download manager (no registry serves
 * it). Status of a download request.
 */
package d.d;

public enum k {
    QUEUED, RUNNING, PAUSED, COMPLETED, CANCELLED, FAILED, UNKNOWN
}
