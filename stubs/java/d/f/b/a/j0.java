/*
 * Stand-in, under the compiled name the app calls, for the media player (no registry serves it).
 */
package d.f.b.a;

/** Event type handed to listeners; the stand-in never sends one. */
public class j0 {
}
