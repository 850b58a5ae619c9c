/*
 * Stand-in, under the compiled name the app calls, for the media player (no registry serves it).
 */
package d.f.b.a.f1;

/** Holds the data source factory type the app declares a field of; the stand-in needs none. */
public class j {

    public static class a_2 {
    }
}
