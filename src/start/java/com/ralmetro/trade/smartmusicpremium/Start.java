/*
 * Drives the app from a plain main. main starts StandInServer, runs only the run test through
 * JUnitCore, prints any failure traces and exits with the outcome. run uses welcome to get past
 * the permission step, advances the main looper's clock so the welcome screen moves on, and builds
 * MainActivity from the intent it started. Robolectric's main looper only runs posted work when
 * idled, so each step idles it by hand.
 */
package com.ralmetro.trade.smartmusicpremium;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.karumi.dexter.DexterActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer;

/**
 * The start: does the host's part under Robolectric. Launches WelcomeActivity as the launcher
 * would, answers the storage permission request as a user would, lets the 3 s pass and prints
 * what the main screen shows. Run by `mvn test-compile exec:exec@start` (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Request.method selects just run, so no other method of the class is run as a test.
     */
    public static void main(String[] args) {
        StandInServer.start();
        Result result = new JUnitCore().run(Request.method(Start.class, "run"));
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Launches the welcome screen and gives the user's answer to its storage permission request. */
    static WelcomeActivity welcome(int answer) {
        Application app = RuntimeEnvironment.getApplication();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Idling runs the welcome screen's posted work, so the activity it starts is recorded
        // before the next line reads it.
        shadowOf(Looper.getMainLooper()).idle();
        // The intent the welcome screen started is used to build the DexterActivity that makes the
        // permission request.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        shadowOf(app).getNextStartedActivity(); // the system's permission dialog
        System.out.println("Permission asked: " + Arrays.toString(request.requestedPermissions) + ", answer " + answer);
        int[] grants = new int[request.requestedPermissions.length];
        // Every requested permission gets the same answer; for example, two permissions answered
        // PERMISSION_GRANTED give {0, 0}.
        Arrays.fill(grants, answer);
        // Handing the result straight to DexterActivity plays back the user's choice as the system
        // dialog would.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grants);
        return welcome;
    }

    @Test
    public void run() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        WelcomeActivity welcome = welcome(PackageManager.PERMISSION_GRANTED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // The intent started once the 3 s have passed names the screen that follows the welcome
        // screen.
        Intent next = shadowOf(app).getNextStartedActivity();
        System.out.println("Welcome screen finished: " + welcome.isFinishing() + "; opens " + next.getComponent().getShortClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Polls for at most 500 × 20 ms = 10 s, idling each time so results posted from the fetch
        // reach songs. If the list is still empty when the loop ends, the run prints zero tracks
        // rather than failing.
        for (int i = 0; i < 500 && main.songs.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Main screen, popular tracks (" + main.songs.size() + "):");
        for (int i = 0; i < main.songs.size(); i++) {
            System.out.println("  " + main.songs.get(i).title + " - " + main.songs.get(i).artist);
        }
    }
}
