/*
 * Stand-in, under the compiled name the app calls, for two library helpers that no registry
 * serves: the ad SDK's start-up call and the download manager's temp-file path. See README.
 */
package b.b.k;

import android.content.Context;

import java.io.File;

public class r {

    /** Ad SDK start-up with the app id: the stand-in has nothing to start. */
    public static void b(Context context, String appId) {
    }

    /** Where the download manager writes a file while it is still coming in. */
    public static String b(String dirPath, String fileName) {
        return dirPath + File.separator + fileName + ".temp";
    }
}
