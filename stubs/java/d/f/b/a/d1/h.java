/*
 * Stand-in, under the compiled name the app calls, for the media player (no registry serves it).
 */
package d.f.b.a.d1;

/** Track selection handed to listeners; the stand-in never sends one. */
public class h {
}
