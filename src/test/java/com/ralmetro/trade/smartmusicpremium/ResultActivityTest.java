package com.ralmetro.trade.smartmusicpremium;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric runs these activities on the JVM, so a search only finishes when the test waits for
 * it.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    /** The results screen for the query in extra "SS"; none when the query is null. */
    private static ResultActivity open(String query) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class);
        if (query != null) intent.putExtra("SS", query);
        // setup() runs the activity's start-up here, so with a query its search has already begun
        // before this returns.
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    /** The results screen once its search has come back (the progress bar hides). */
    private static ResultActivity searched(String query) throws InterruptedException {
        // This comes before open, since the activity starts its search during setup.
        Hosted.serve();
        ResultActivity result = open(query);
        // The progress bar going GONE is the one sign the test has that the search came back.
        Hosted.await(() -> result.progressBar.getVisibility() == View.GONE);
        return result;
    }

    /** A word in one title lists just that track; a tap on its row opens DetailActivity with its extras. */
    @Test
    public void searchListsTheMatchAndATapOpensDetail() throws InterruptedException {
        ResultActivity result = searched("Paper");
        RecyclerView list = result.findViewById(R.id.rec_search);
        View row = Hosted.row(list, 0);
        // Only one row: "Paper" is in one title only.
        assertEquals(1, list.getChildCount());
        assertEquals("City of Paper", ((TextView) row.findViewById(R.id.tv_searchTitle)).getText().toString());
        assertEquals("The Lanterns", ((TextView) row.findViewById(R.id.tv_searchArtis)).getText().toString());
        assertEquals(View.GONE, result.emptyLayout.getVisibility());

        Hosted.tap(list, row);
        // The tap only records the intent, and this reads it back without opening DetailActivity.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Zx9cV1bN3mK", detail.getStringExtra("VID"));
        assertEquals("3", detail.getStringExtra("IDVIDEO"));
        assertEquals("City of Paper", detail.getStringExtra("JUDUL"));
        // The cover url ends in the same code as VID, "Zx9cV1bN3mK".
        assertEquals("https://mp3.tunes.example/cover/Zx9cV1bN3mK.png", detail.getStringExtra("COVER"));
        assertEquals("The Lanterns", detail.getStringExtra("ARTIS"));
    }

    /** The query goes as one value: "Sol&Co" is in no title, though "Sol" is in two. */
    @Test
    public void aWordInNoTitleShowsTheEmptyLayout() throws InterruptedException {
        // If the query ended at the "&", it would be "Sol" and match two titles, so an empty list
        // shows the whole text went as one value.
        ResultActivity result = searched("Sol&Co");
        assertEquals(View.VISIBLE, result.emptyLayout.getVisibility());
        assertEquals(0, result.searchAdapter.getItemCount());
    }

    /** An error answer (downloadString gives null) shows the empty layout too. */
    @Test
    public void anErrorAnswerShowsTheEmptyLayout() throws InterruptedException {
        Hosted.serve();
        ResultActivity result = open(null); // no query, so the activity starts no search of its own
        // These are set opposite to the expected end state, so the assertions show that the task
        // itself changed them.
        result.progressBar.setVisibility(View.VISIBLE); // as while a search runs
        result.emptyLayout.setVisibility(View.GONE);
        result.new SearchTask().execute("https://mp3.tunes.example/api/music/missing"); // 404
        Hosted.await(() -> result.progressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, result.emptyLayout.getVisibility());
        assertEquals(0, result.searchAdapter.getItemCount());
    }

    @Test
    public void withoutNetworkItToastsTidakAdaJaringan() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open("Paper");
        assertEquals("Tidak Ada Jaringan", ShadowToast.getTextOfLatestToast());
    }
}
