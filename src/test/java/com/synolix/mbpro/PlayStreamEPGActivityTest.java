/*
 * Robolectric tests for PlayStreamEPGActivity, opened directly by intent. setUp fetches the live
 * streams from the stub server's player_api and saves them through ChannelDatabase. It then sets
 * the static Config to what the channel list would leave: categories with a Favourites row first,
 * the streams of category 1, the News name, TV content and the EXO player. The tests cover
 * playback, now and next, switching channels from the side list, favourite toggling, and the IJK
 * player. They also cover retries of a stream that does not play, server messages and
 * announcements, non-JSON replies, a one-programme guide and the three-hour sleep check.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.TextView;

import com.synolix.mbpro.database.ChannelDatabase;
import com.synolix.mbpro.util.Config;
import com.synolix.mbpro.util.HttpClient;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Date;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayStreamEPGActivityTest {
    StubServer server;
    String live;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.behindLicence();
        TestSupport.signIn(server, "home", "demo", "demo1234");
        // Request prefix ending in "action=", so each call only appends the action name.
        String api = TestSupport.portal(server) + "/player_api.php?username=demo&password=demo1234&action=";
        ChannelDatabase store = new ChannelDatabase(RuntimeEnvironment.getApplication());
        store.saveChannels(new JSONArray(new HttpClient().get(api + "get_live_streams")));
        // as the channel list leaves them: favourites row first, the News category chosen
        JSONArray cats = new JSONArray("[{\"category_id\":\"99999\",\"category_name\":\"Favourites\"}]");
        JSONArray got = new JSONArray(new HttpClient().get(api + "get_live_categories"));
        // Server categories are appended after the Favourites row, so each one sits one row lower
        // than in the server's reply.
        for (int i = 0; i < got.length(); i++) cats.put(got.get(i));
        Config.liveCategories = cats;
        Config.liveStreams = new JSONArray(new HttpClient().get(api + "get_live_streams&category_id=1"));
        Config.selectedCategoryName = "News";
        Config.contentType = "TV";
        Config.playerType = "EXO";
        live = "/live/demo/demo1234/";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the intent the activity reads: the full .ts URL, the channel name, the stream id and
     * a position string. It returns the controller after setup() so a test can drive the lifecycle
     * further.
     */
    ActivityController<PlayStreamEPGActivity> open(String streamId, String name, String position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayStreamEPGActivity.class)
                .putExtra("streamurl", TestSupport.portal(server) + live + streamId + ".ts")
                .putExtra("name", name).putExtra("stream_id", streamId).putExtra("position", position);
        return Robolectric.buildActivity(PlayStreamEPGActivity.class, intent).setup();
    }

    @Test
    public void playsChannelAndShowsNowNext() {
        PlayStreamEPGActivity a = open("101", "News One", "0").get();
        // The activity reports playback through the playerState string "playing". The guide title
        // arrives separately, so the wait covers both.
        TestSupport.waitFor(() -> a.playerState.equals("playing") && a.epgProgrammeTitleText.getText().toString().equals("News Now"));
        assertTrue(server.requests().contains(live + "101.ts"));
        assertEquals("News One", a.epgChannelNameText.getText().toString());
        // The description holds the upcoming programme, which is why it contains Evening News.
        assertTrue(a.programDescText.getText().toString().contains("Evening News"));
    }

    @Test
    public void sideListSwitchesChannelAndLongPressTogglesFavourite() {
        PlayStreamEPGActivity a = open("101", "News One", "0").get();
        // News One's guide first: its answer may otherwise arrive after News Two's
        TestSupport.waitFor(() -> a.channelList.getAdapter() != null && a.channelList.getCount() == 2
                && a.epgProgrammeTitleText.getText().toString().equals("News Now"));
        // A real row view from the adapter is passed with position 1 and id 1, which is News Two's
        // row.
        a.channelList.performItemClick(a.channelList.getAdapter().getView(1, null, a.channelList), 1, 1);
        TestSupport.waitFor(() -> server.requests().contains(live + "102.ts")
                && a.epgProgrammeTitleText.getText().toString().equals("World Desk"));
        assertEquals("News Two", a.programNameText.getText().toString());

        // Favourites are kept per account. The long press on row 1 toggles stream 102 between
        // "yes" and "no" in positionStore.
        String accountId = a.account.getId();
        AdapterView.OnItemLongClickListener longPress = a.channelList.getOnItemLongClickListener();
        longPress.onItemLongClick(a.channelList, null, 1, 1);
        assertEquals("yes", a.positionStore.isFavorite("102", accountId));
        longPress.onItemLongClick(a.channelList, null, 1, 1);
        assertEquals("no", a.positionStore.isFavorite("102", accountId));
    }

    @Test
    public void ijkPlayerPlaysTheChannel() {
        // The preference is set before opening. The activity reads it and sets Config.playerType
        // to IJK, as the later assert checks.
        TestSupport.prefs().edit().putString("whichplayer", "IJK").commit();
        PlayStreamEPGActivity a = open("101", "News One", "0").get();
        TestSupport.waitFor(() -> a.ijkPlayer.isPlaying());
        assertEquals("IJK", Config.playerType);
        assertTrue(server.requests().contains(live + "101.ts"));
    }

    @Test
    public void refusedStreamIsRetriedByBothPlayers() {
        // Each player opens a stream whose id is the player's own name, so its requests can be
        // counted apart. Three or more requests for that one path show the activity retrying.
        for (String player : new String[]{"EXO", "IJK"}) {
            TestSupport.prefs().edit().putString("whichplayer", player).commit();
            String path = live + player + ".ts";
            ActivityController<PlayStreamEPGActivity> c = open(player, "Gone", "0");
            TestSupport.waitFor(() -> server.requests().stream().filter(path::equals).count() >= 3);
            // Pausing and stopping the first activity ends its player before the loop opens the
            // next one.
            c.pause().stop();
        }
    }

    @Test
    public void serverMessageIsConfirmedAndAnnouncementShown() {
        // Replies are set per tag. The message carries msgid 7, which must come back in the
        // tag=msg_conf request after yes is pressed.
        server.setReply("msg", "{\"success\":\"1\",\"message\":\"Hello\",\"msgid\":\"7\"}");
        server.setReply("ann", "{\"success\":\"1\",\"announcement\":\"Big match\",\"status\":\"ACTIVE\","
                + "\"expire\":\"\",\"interval\":\"5\",\"disappear\":\"2\"}");
        PlayStreamEPGActivity a = open("101", "News One", "0").get();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Important Message!\nHello", ((TextView) dialog.findViewById(R.id.txt_title_xd)).getText().toString());
        dialog.findViewById(R.id.button_yes).performClick();
        TestSupport.waitFor(() -> server.requests().stream().anyMatch(r -> r.contains("tag=msg_conf&msgid=7")));

        // Advances the main looper's clock 60 seconds so the delayed announcement work can run.
        // The announcement is then shown fully opaque.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        TestSupport.waitFor(() -> a.announceText.getText().toString().equals("Big match") && a.announceLayout.getAlpha() == 1);
    }

    @Test
    public void repliesThatAreNotJsonShowNoMessageNorAnnouncement() {
        // Empty replies are not JSON. One idle lets the ann request go out, and a second idle
        // gives any dialog or announcement time to appear; neither does, and the announcement's
        // alpha stays 0.
        server.setReply("msg", "");
        server.setReply("ann", "");
        PlayStreamEPGActivity a = open("101", "News One", "0").get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        TestSupport.waitFor(() -> server.requests().stream().anyMatch(r -> r.contains("tag=ann")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, a.announceLayout.getAlpha(), 0);
    }

    @Test
    public void aGuideOfOneProgrammeFillsTheHeaderAndList() throws Exception {
        // Only one programme is left in the guide, and it fills both the header and a one-row
        // list.
        server = TestSupport.restartWithout(server, ".*(Evening|Late) News.*");
        PlayStreamEPGActivity a = open("101", "News One", "0").get();
        TestSupport.waitFor(() -> a.epgProgrammeTitleText.getText().toString().equals("News Now"));
        assertEquals("News One", a.epgChannelNameText.getText().toString());
        assertEquals(1, a.epgList.getAdapter().getCount());
    }

    @Test
    public void sleepCheckAsksAfterThreeHoursAndClosesUnanswered() {
        PlayStreamEPGActivity a = open("101", "News One", "0").get();
        // The start time is set 181 minutes back in the activity's own sdf format, one minute past
        // three hours. A 60-second idle brings the check and its dialog, and 10 more seconds
        // without an answer finish the activity.
        a.playStartTime = a.sdf.format(new Date(System.currentTimeMillis() - 181 * 60000L));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(a.isFinishing());
    }
}
