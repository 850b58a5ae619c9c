package com.ralmetro.trade.smartmusicpremium;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The tests' host: the stand-in server, and waiting on work that the app does off the main thread. */
final class Hosted {

    static void serve() {
        StandInServer.start();
    }

    /** Runs the main looper until the condition holds, for at most 20 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
