/*
 * Stand-in, under the compiled name the app calls, for the download manager (no registry serves
 * it). Request builder: what to download and where.
 */
package d.d.q;

public class e_2 {
    public final String url;
    public final String dirPath;
    public final String fileName;

    public e_2(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
