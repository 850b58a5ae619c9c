/*
 * Stand-in, under the compiled name the app calls, for the stream extractor's stream file (no
 * registry serves it).
 */
package c.a.a;

public class d_2 {

    /** The stream's format. */
    public a_2 a;
    /** The stream's url. */
    public String b;

    public d_2(a_2 format, String url) {
        this.a = format;
        this.b = url;
    }
}
