/*
 * Drives the catch-up programme list and the catch-up player under Robolectric, against a
 * StubServer that setUp signs into as demo/demo1234 and tearDown stops. The list test checks which
 * programmes are offered, then clicks one and expects the player to request a timeshift path built
 * from that row's start time. The player tests check the one-minute skips and how long the
 * controls stay on screen. Config.playerType is static and each test sets it, so tearDown resets
 * it to EXO for whichever test runs next.
 */
package com.synolix.mbpro;

import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Catch-up: the programme list of a channel with an archive, and its player. */
@RunWith(RobolectricTestRunner.class)
public class CatchupActivityTest {
    StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.behindLicence();
        TestSupport.signIn(server, "Home", "demo", "demo1234");
    }

    @After
    public void tearDown() {
        Config.playerType = "EXO";
        server.stop();
    }

    @Test
    public void listsThePastProgrammesAndPlaysTheChosenOneFromItsStart() {
        Config.playerType = "EXO";
        // The intent carries the extras the catch-up list reads: tv_archive_duration "3" limits
        // the list to programmes of the last three days.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CatchupActivity.class).putExtra("name", "News One")
                .putExtra("stream_id", "101").putExtra("tv_archive_duration", "3").putExtra("icon", "");
        CatchupActivity list = Robolectric.buildActivity(CatchupActivity.class, intent).setup().get();
        ListView listView = list.findViewById(R.id.listview_catchup);
        // The adapter appears only once the programme data has arrived, so counting rows before
        // this wait would find no adapter.
        TestSupport.waitFor(() -> listView.getAdapter() != null);
        // "Old Report" is older than the 3 archive days and "News Now" has not ended
        assertEquals(2, listView.getAdapter().getCount());
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("Morning News", ((TextView) row.findViewById(R.id.txt_epg_title)).getText().toString());
        // The row's time text supplies the date, hour and minute of the timeshift path built
        // below.
        String start = ((TextView) row.findViewById(R.id.txt_epg_time)).getText().toString();
        listView.performItemClick(row, 0, 0);
        CatchupPlayerActivity player = TestSupport.nextScreen(list, CatchupPlayerActivity.class);
        // Characters 0-9 give the date and characters 11-12 and 14-15 give hour and minute; a time
        // text beginning "2024-01-01 10:00" gives
        // /timeshift/demo/demo1234/60/2024-01-01:10-00/101.ts, with 60 as the programme length in
        // minutes.
        String path = "/timeshift/demo/demo1234/60/" + start.substring(0, 10) + ":" + start.substring(11, 13) + "-" + start.substring(14, 16) + "/101.ts";
        TestSupport.waitFor(() -> server.requests().contains(path));
        TestSupport.waitFor(() -> player.seekBar.getProgress() >= 3);
        // A 60-minute programme gives a seek bar of 3600 steps, one per second.
        assertEquals(3600, player.seekBar.getMax());
    }

    @Test
    public void skipsRestartTheProgrammeAWholeMinuteOnNeverBeforeItsStart() {
        // Runs the skip test with the IJK player, so the skip buttons are checked on the non-EXO
        // path.
        Config.playerType = "IJK";
        CatchupPlayerActivity player = openPlayer();
        TestSupport.waitFor(() -> player.seekBar.getProgress() >= 2);
        player.findViewById(R.id.btn_p_forward).performClick();
        // Forward moves the start one minute later and shortens the 30-minute length to 29: 10-00
        // with 30 becomes 10-01 with 29.
        TestSupport.waitFor(() -> server.requests().contains("/timeshift/demo/demo1234/29/2024-01-01:10-01/101.ts"));
        player.findViewById(R.id.btn_p_rewind).performClick();
        player.findViewById(R.id.btn_p_rewind).performClick();
        String start = "/timeshift/demo/demo1234/30/2024-01-01:10-00/101.ts";
        // Three requests of the 10-00 path: the first opening, the rewind from 10-01, and a second
        // rewind that stays at the start instead of going earlier.
        TestSupport.waitFor(() -> server.requests().stream().filter(start::equals).count() == 3);
        // No request ever asks for 09-59, a minute before the programme's start.
        assertFalse(server.requests().toString().contains("09-59"));
    }

    @Test
    public void exoPauseKeepsTheControlsOnScreenAndPlayHidesThemLater() {
        Config.playerType = "EXO";
        CatchupPlayerActivity player = openPlayer();
        player.btnPlayPause.performClick();
        // Advances the main looper's clock by 11 seconds, so any delayed hiding of the controls
        // would already have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("paused", player.exoPlayState);
        assertEquals(View.VISIBLE, player.mediaControlView.getVisibility());
        player.btnPlayPause.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(View.GONE, player.mediaControlView.getVisibility());
    }

    /**
     * Opens the player directly with a fixed start of 2024-01-01 10:00 and a 30-minute length,
     * which the skip paths above are built from.
     */
    private CatchupPlayerActivity openPlayer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CatchupPlayerActivity.class).putExtra("position", "0")
                .putExtra("stream_id", "101").putExtra("duration", "30").putExtra("start_time", "2024-01-01:10-00")
                .putExtra("title_desc", "Morning News");
        return Robolectric.buildActivity(CatchupPlayerActivity.class, intent).setup().get();
    }
}
