/*
 * Stand-in, under the compiled name the app calls, for the download manager (no registry serves
 * it). Deletes a request's temp file.
 */
package d.d.r;

import java.io.File;

public class a_2 implements Runnable {
    public final int a;     // request id
    public final String b;  // temp file path

    public a_2(int id, String tempPath) {
        a = id;
        b = tempPath;
    }

    @Override
    public void run() {
        new File(b).delete();
    }
}
