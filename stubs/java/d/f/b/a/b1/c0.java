/*
 * Stand-in, under the compiled name the app calls, for the media player (no registry serves it).
 */
package d.f.b.a.b1;

/** Track groups handed to listeners; the stand-in never sends them. */
public class c0 {
}
