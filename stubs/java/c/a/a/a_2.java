/*
 * Stand-in, under the compiled name the app calls, for the stream extractor's format type (no
 * registry serves it).
 */
package c.a.a;

public class a_2 {

    /** The format's itag, e.g. 140 for the audio stream. */
    public int a;
    /** The file extension, e.g. "mp3" or "webm". */
    public String b;

    public a_2(int itag, String ext) {
        this.a = itag;
        this.b = ext;
    }
}
