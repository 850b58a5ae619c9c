/*
 * Application subclass that sets up the app at start and holds shared helpers. At start it
 * installs multidex, sets a flag on the builder from h.a() and passes the built value with this
 * application to g.a. The helpers are a connectivity check that remembers the last context it was
 * given, a blocking HTTP GET that returns the body as text, and formatters for durations, elapsed
 * time and megabyte sizes.
 */
package com.ralmetro.trade.smartmusicpremium;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import d.d.g;
import d.d.h;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

public class Apphelper  extends Application {

    // Member Variables
    public Context appContext;

    // Static Variables
    public static int connectTimeout = 5000;
    public static int readTimeout =  5000;

    public static Boolean playing = false;


    /**
     * Returns true only when there is an active network and it reports connected. A null argument
     * falls back to the context stored by an earlier call, and throws NullPointerException if none
     * was ever stored.
     */
    public boolean isNetworkAvailable(Context context) {
        if (context != null) {
            appContext = context;
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no network is active, so the null check must
            // come before isConnected.
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnected();
            return isConnected;
        } else {
            if (appContext==null) {
                throw new NullPointerException("Activity is null.");
            }
            ConnectivityManager cm =
                    (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnected();
            return isConnected;
        }
    }



    /**
     * Performs a blocking GET, so it must run off the main thread, as AdConfigTask does. It
     * returns the body only for HTTP 200. Any other status, or any exception such as a malformed
     * URL or an I/O error, yields null.
     */
    public static String downloadString(String url) {
        HttpURLConnection urlConnection = null;
        String result=null;
        try {
            URL u = new URL(url);
            urlConnection = (HttpURLConnection) u.openConnection();
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                InputStream in = urlConnection.getInputStream();

                ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
                int ch;
                // Reads one byte at a time until -1 marks the end of the stream.
                while ((ch = in.read()) != -1) {
                    byteOutputStream.write((byte) ch);
                }

                byte[] b = byteOutputStream.toByteArray();
                // Decodes the bytes with the platform default charset.
                result=new String(b);
            }
        } catch (Exception ioe) {

            ioe.printStackTrace();
        }
        finally {
            if(urlConnection!=null)
                urlConnection.disconnect();
        }
        return result;
    }

    /**
     * Minutes are not wrapped into hours. For example, 3,725,000 ms is 3725 s, which gives 62
     * minutes and 5 seconds, printed as 62:05.
     */
    public static String formatDuration(long milis) {
        long seconds = milis / 1000;
        long minute = seconds / 60;
        long sec = seconds % 60;
        return String.format("%d:%02d", minute, sec);
    }

    public static String formatSizeMb(long size) {
        // Divides by 1,048,576 (2^20). The English locale keeps a dot as the decimal separator, so
        // 5,242,880 bytes prints as 5.00Mb.
        return String.format(Locale.ENGLISH, "%.2fMb", (double) size / 1048576);
    }

    /**
     * Adds an hour field only when at least one hour has passed, and does not zero-pad minutes.
     * Example: 3,725,000 ms gives hr 1 with 125,000 left, then min 2 with 5,000 left, then sec 5,
     * printed as 1:2:05. 65,000 ms prints as 1:05.
     */
    public String formatElapsed(long milis) {
        int hr = (int) (milis / 3600000);
        milis = milis % 3600000;
        // The cast applies to milis before the division; after the first remainder step it is
        // below 3,600,000, so it fits in an int.
        int min = (int) milis / 60000;
        milis = milis % 60000;
        int sec = (int) milis / 1000;
        return (hr > 0 ? hr + ":" : "") + min + ":" + ((sec < 10) ? "0" : "") + sec;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        androidx.multidex.MultiDex.install(this);
        h.b_2 configBuilder = h.a();
        configBuilder.a(true);
        g.a(this, configBuilder.a());
    }

}
