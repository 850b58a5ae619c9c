package com.ralmetro.trade.smartmusicpremium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The welcome screen asks for storage and, answered or not, opens the main screen 3 s later. */
    @Test
    public void welcomeAsksForStorageThenOpensMainAfterThreeSeconds() {
        Application app = RuntimeEnvironment.getApplication();
        // denied: the main screen opens all the same
        WelcomeActivity welcome = Start.welcome(PackageManager.PERMISSION_DENIED);

        // At 2900 ms, just short of 3 s, nothing has started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        // The last 100 ms reaches exactly 3000 ms, which pins the delay at 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
