/*
 * Runs MainActivity under Robolectric against the catalogue served by StandInServer. It covers the
 * popular list and its error path, a tap that opens a track, the offline dialog with its Wi-Fi
 * switch, the search box and the main buttons. Network and Wi-Fi state are set through
 * Robolectric's shadows before the activity is built, because creation reads them. Hosted.await
 * idles the looper while fetches finish. Started activities are read from the shadow, not
 * launched, so each check sees the exact intent.
 */
package com.ralmetro.trade.smartmusicpremium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.storage.PausableRotateAnimation;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The popular list shows the catalogue's tracks, the progress bar hides, the logo spins. */
    @Test
    public void popularListShowsTheCatalogueAndTheLogoSpins() throws InterruptedException {
        Hosted.serve();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // progressPop turning GONE marks the end of the fetch, so songs is full before any row is
        // read.
        Hosted.await(() -> main.findViewById(R.id.progressPop).getVisibility() == View.GONE);

        RecyclerView list = main.findViewById(R.id.rec_music_populer);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < main.songs.size(); i++) {
            View row = Hosted.row(list, i);
            rows.add(((TextView) row.findViewById(R.id.tv_titleP)).getText() + " / "
                    + ((TextView) row.findViewById(R.id.tv_artisP)).getText());
        }
        // Rows follow the catalogue's order, and each shows the title, then the artist.
        assertEquals(List.of("Morning Drive / The Lanterns", "Quiet Harbour / Mira Sol", "City of Paper / The Lanterns",
                "Slow River / Anja Brook", "Night Bus Home / Dev Raman", "Summer Static / Mira Sol"), rows);
        Animation spin = main.findViewById(R.id.image_logo).getAnimation();
        assertTrue(spin instanceof PausableRotateAnimation);
        // An INFINITE repeat count keeps the logo turning for as long as the screen is up.
        assertEquals(Animation.INFINITE, spin.getRepeatCount());
    }

    /** An error answer (downloadString gives null) hides the progress bar and leaves the list empty. */
    @Test
    public void popularListSurvivesAnErrorAnswer() throws InterruptedException {
        Hosted.serve();
        // offline at creation, so the activity starts no fetch of its own
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fetch is run by hand because the offline activity started none. An item count of 0
        // shows that the null answer adds no rows.
        main.new FetchPopularTask().execute("https://mp3.tunes.example/api/music/missing"); // 404
        Hosted.await(() -> main.progressBar.getVisibility() == View.GONE);
        assertEquals(0, main.popularAdapter.getItemCount());
    }

    /** A tap on a popular row opens its track; the banner shows once loaded. */
    @Test
    public void tapOnPopularRowOpensDetailAndBannerShows() throws Exception {
        Hosted.serve();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both must be ready: more than one song, so row 1 exists, and the banner made visible.
        Hosted.await(() -> activity.songs.size() > 1 && activity.adView.getVisibility() == View.VISIBLE);
        assertEquals(activity.findViewById(R.id.adMobView1), activity.adView.getParent());
        RecyclerView list = activity.findViewById(R.id.rec_music_populer);
        // Hosted.tap sends a down and an up through the list itself, so the tap reaches the list's
        // item touch listeners the way a finger would, rather than through performClick.
        Hosted.tap(list, Hosted.row(list, 1));

        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        // Row 1 is Quiet Harbour; its id, video code, title, cover and artist travel as the
        // IDVIDEO, VID, JUDUL, COVER and ARTIS extras.
        assertEquals("2", open.getStringExtra("IDVIDEO"));
        assertEquals("Qw8-rT2_yU4", open.getStringExtra("VID"));
        assertEquals("Quiet Harbour", open.getStringExtra("JUDUL"));
        assertEquals("https://mp3.tunes.example/cover/Qw8-rT2_yU4.png", open.getStringExtra("COVER"));
        assertEquals("Mira Sol", open.getStringExtra("ARTIS"));
    }

    /** Without a network the dialog shows, at start and on a search; its Wi-Fi button flips Wi-Fi. */
    @Test
    public void withoutNetworkTheDialogTurnsWifiOffAndOn() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the activity see no connection when it is created.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        WifiManager wifi = app.getSystemService(WifiManager.class);
        // Wi-Fi starts on, so the first click must turn it off.
        wifi.setWifiEnabled(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // No banner view is made while offline.
        assertNull(activity.adView);

        TextView button = dialog.findViewById(R.id.btnSetting);
        // The label names the action the click will take: Wifi Off while Wi-Fi is on. After two
        // clicks Wi-Fi is on again and the label reads Wifi On.
        assertEquals("Wifi Off", button.getText().toString());
        button.performClick();
        assertFalse(wifi.isWifiEnabled());
        assertEquals(1, activity.wifiToggleState);
        button.performClick();
        assertTrue(wifi.isWifiEnabled());
        assertEquals("Wifi On", button.getText().toString());
        dialog.findViewById(R.id.btncancel).performClick();
        assertFalse(dialog.isShowing());

        // Counting shown dialogs before and after proves that a search while offline shows one
        // more dialog and opens no results screen.
        int shown = ShadowDialog.getShownDialogs().size();
        activity.searchEdit.setText("river");
        activity.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The search box opens the results with the trimmed query; empty, it only says so. */
    @Test
    public void searchBoxOpensResultsClearsAndHidesTheKeyboard() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Leading and trailing spaces are trimmed: "  Mira Sol " arrives in the SS extra as "Mira
        // Sol".
        activity.searchEdit.setText("  Mira Sol ");
        activity.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Mira Sol", search.getStringExtra("SS"));
        // The clear button shows once the box holds text, and hides again when it is cleared.
        assertEquals(View.VISIBLE, activity.clearSearchButton.getVisibility());

        activity.clearSearchButton.performClick();
        assertEquals("", activity.searchEdit.getText().toString());
        assertEquals(View.GONE, activity.clearSearchButton.getVisibility());
        // A search from the empty box only toasts and starts nothing.
        activity.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Mau Cari Apa...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        InputMethodManager keyboard = activity.getSystemService(InputMethodManager.class);
        activity.searchEdit.requestFocus();
        keyboard.showSoftInput(activity.searchEdit, 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        // Losing focus is what hides the soft keyboard here.
        activity.searchEdit.clearFocus();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    /** Share, rate (market, else the web page), completed files and downloads. */
    @Test
    public void mainButtonsStartWhatTheySay() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.shareButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.ralmetro.trade.smartmusicpremium"));

        String web = "http://play.google.com/store/apps/details?id=com.ralmetro.trade.smartmusicpremium";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        // checkActivities(true) makes a start fail for any intent nothing resolves. With only the
        // web URL registered, the rate button opens the web page.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.rateButton.performClick();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
        String market = "market://details?id=com.ralmetro.trade.smartmusicpremium";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(market)), new ResolveInfo());
        activity.rateButton.performClick();
        assertEquals(market, shadowOf(activity).getNextStartedActivity().getDataString());
        // Turning the check off again keeps later starts from needing registered handlers.
        shadowOf(activity.getApplication()).checkActivities(false);

        // Completed files opens CompleteActivity and the cloud button opens DetailDownload.
        activity.completeButton.performClick();
        assertEquals(CompleteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.cloudButton.performClick();
        assertEquals(DetailDownload.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
