/*
 * Opens the movie page and the series page under Robolectric against a signed-in StubServer, with
 * the EXO player chosen in setUp. The movie page requests the portal's details for the stream id
 * and then passes the stream and a built description to PlayStreamEPGActivity; a movie the portal
 * has no details for still gets a playable page. The series page lists episodes across seasons and
 * passes the chosen episode on. The last test plays 40 seconds of a movie, leaves with Back, and
 * expects the resume offer to continue near where playback stopped.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.synolix.mbpro.util.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The movie page and the series page, and the player each opens. */
@RunWith(RobolectricTestRunner.class)
public class MoviesAndSeriesTest {
    StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.behindLicence();
        TestSupport.signIn(server, "Home", "demo", "demo1234");
        Config.playerType = "EXO";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The movie page as the movie grid (VodItemClickListener) opens it. */
    MovieInfoActivity openMovie() {
        // Config.contentType is static and set to VOD before the page opens, matching how the
        // movie grid opens it.
        Config.contentType = "VOD";
        Intent intent = new Intent().putExtra("name", "Fast Road").putExtra("stream_id", "301").putExtra("position", "0")
                .putExtra("streamurl", TestSupport.portal(server) + "/movie/demo/demo1234/301.mp4");
        MovieInfoActivity movie = Robolectric.buildActivity(MovieInfoActivity.class, intent).setup().get();
        // The details load asynchronously; the page is ready once they have arrived and the play
        // button has focus.
        TestSupport.waitFor(() -> movie.info != null && movie.playButton.hasFocus());
        return movie;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void moviePageShowsThePortalsDetailsAndPlaysTheMovie() {
        MovieInfoActivity movie = openMovie();
        // The page asked the portal for the details of vod 301.
        assertTrue(server.requests().contains("/player_api.php?username=demo&password=demo1234&action=get_vod_info&vod_id=301"));
        assertEquals("Fast Road", movie.nameView.getText().toString());
        assertEquals("Two drivers race across the country.", movie.plotView.getText().toString());
        assertEquals("7.1", movie.ratingView.getText().toString());
        movie.playButton.performClick();
        Intent played = shadowOf(movie).getNextStartedActivity();
        assertEquals(PlayStreamEPGActivity.class.getName(), played.getComponent().getClassName());
        Bundle extras = played.getExtras();
        assertEquals(server.url() + "movie/demo/demo1234/301.mp4", extras.getString("streamurl"));
        assertEquals("301", extras.getString("stream_id"));
        assertEquals("Fast Road", extras.getString("name"));
        // The description joins rating, genre and release date from the details.
        assertEquals("Rating: 7.1 Genre: Action Date: 2019-05-01", extras.getString("program_desc"));
    }

    @Test
    public void aMovieThePortalHasNoInfoForStillOffersPlay() {
        Intent intent = new Intent().putExtra("name", "Gone Film").putExtra("stream_id", "399").putExtra("position", "0")
                .putExtra("streamurl", TestSupport.portal(server) + "/movie/demo/demo1234/399.mp4");
        MovieInfoActivity movie = Robolectric.buildActivity(MovieInfoActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> server.requests().stream().anyMatch(r -> r.endsWith("vod_id=399")));
        // For vod 399 the page keeps the name from the intent and still focuses the play button.
        TestSupport.waitFor(() -> movie.playButton.hasFocus() && movie.nameView.getText().toString().equals("Gone Film"));
    }

    @Test
    public void seriesPageListsSeasonsAndEpisodesAndPlaysTheChosenOne() {
        Intent intent = new Intent().putExtra("name", "Harbour Town").putExtra("series_id", "401").putExtra("cover", "")
                .putExtra("backdrop_path", "[]").putExtra("plot", "Life in a small harbour town.");
        SeriesActivity series = Robolectric.buildActivity(SeriesActivity.class, intent).setup().get();
        ListView list = SeriesActivity.episodesListView;
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        // Four episodes across two seasons; row 1 is season 1 episode 2 and row 2 is the first row
        // of season 2.
        assertEquals(4, list.getCount());
        View second = list.getAdapter().getView(1, null, list), third = list.getAdapter().getView(2, null, list);
        assertEquals("Harbour Town S01E02", text(second, R.id.txt_ep_title));
        assertEquals("Season: 1", text(second, R.id.txt_ep_season));
        assertEquals("Episode No: 2", text(second, R.id.txt_ep_no));
        assertEquals("Season: 2", text(third, R.id.txt_ep_season));
        list.performItemClick(third, 2, 0);
        Intent played = shadowOf(series).getNextStartedActivity();
        assertEquals(PlayStreamEPGActivity.class.getName(), played.getComponent().getClassName());
        assertEquals(server.url() + "series/demo/demo1234/503.mkv", played.getStringExtra("streamurl"));
        assertEquals("503", played.getStringExtra("stream_id"));
        assertEquals("SERIES", Config.contentType);
        // Playing an episode sets the content type to SERIES and keeps all four episodes in
        // Config.mediaItems.
        assertEquals(4, Config.mediaItems.length());
    }

    @Test
    public void movieLeftHalfWayOffersToResumeThere() {
        MovieInfoActivity movie = openMovie();
        movie.playButton.performClick();
        PlayStreamEPGActivity player = TestSupport.nextScreen(movie, PlayStreamEPGActivity.class);
        // 5,400,000 ms is the 90-minute length of the movie.
        TestSupport.waitFor(() -> player.player.getDuration() == 5400000);
        // Advancing the main looper by 40 seconds lets playback move past 40,000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        int left = (int) player.player.getCurrentPosition();
        assertTrue(left > 40000);
        // Back, as the user leaves the film (the first press may only hide the controls)
        for (int i = 0; i < 2 && !player.isFinishing(); i++) {
            player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        assertTrue(player.isFinishing());

        MovieInfoActivity again = openMovie();
        again.playButton.performClick();
        PlayStreamEPGActivity resumed = TestSupport.nextScreen(again, PlayStreamEPGActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to Resume Playback?", ((TextView) dialog.findViewById(R.id.txt_title_xd)).getText().toString());
        dialog.findViewById(R.id.button_yes).performClick();
        // Choosing Yes resumes at or after the stored position and less than 30 seconds beyond it.
        TestSupport.waitFor(() -> resumed.player.getCurrentPosition() >= left);
        assertTrue(resumed.player.getCurrentPosition() < left + 30000);
    }
}
