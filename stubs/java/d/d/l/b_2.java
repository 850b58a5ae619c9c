/*
 * Stand-in, under the compiled name the app calls, for the download manager (no registry serves
 * it). The executors.
 */
package d.d.l;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class b_2 {
    /** Daemon threads, so they never keep the process alive. */
    private static final ThreadFactory DAEMON = runnable -> {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    };

    /**
     * Downloads, one at a time: a download that is stopping on a pause or cancel is done with its
     * temp file before the next one opens it.
     */
    public final ExecutorService a = Executors.newSingleThreadExecutor(DAEMON);

    /** Background work (deleting temp files). */
    public final Executor b = Executors.newSingleThreadExecutor(DAEMON);

    /** Runs on the main thread. */
    public final Executor c = command -> new Handler(Looper.getMainLooper()).post(command);
}
