/*
 * Stand-in, under the compiled name the app calls, for the media player (no registry serves it).
 */
package d.f.b.a;

/** Timeline handed to listeners; the stand-in has none to describe. */
public class s0 {
}
