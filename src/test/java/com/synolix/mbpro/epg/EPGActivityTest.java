/*
 * Robolectric tests of EPGActivity, which lists the channels of one category in blocks with a row
 * of programmes beside each channel. It sets blockLoaded to "yes" when a block has been drawn, and
 * the tests wait on that flag after every page. setUp downloads the server's content and then
 * rewrites the stored channels so that every channel is in category "1" (News), and opens the
 * guide as a live-TV guide. The tests check which channels and programmes each block shows, and
 * that paging back returns to the first block.
 */
package com.synolix.mbpro.epg;

import android.view.ViewGroup;
import android.widget.TextView;

import com.synolix.mbpro.TestSupport;
import com.synolix.mbpro.database.ChannelDatabase;
import com.synolix.mbpro.util.Config;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EPGActivityTest {
    private StubServer server;
    private EPGActivity guide;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.behindLicence();
        TestSupport.signIn(server, "Home", "demo", "demo1234");
        TestSupport.download();
        // A portal whose News holds more than a block of five: the stand-in's channels, two again in HD
        ChannelDatabase store = new ChannelDatabase(RuntimeEnvironment.getApplication());
        // Each stream is moved into category "1". Right after the second stream, "HD" copies of
        // the first two are added. With five streams the order becomes s0, s1, s0 HD, s1 HD, s2,
        // s3, s4: seven channels, so a block of five leaves two for the second block.
        JSONArray streams = store.getList("get_live_streams"), news = new JSONArray();
        for (int i = 0; i < streams.length(); i++) {
            news.put(streams.getJSONObject(i).put("category_id", "1"));
            for (int k = 0; i == 1 && k < 2; k++) {
                // The copy is made through a JSON string, so renaming it leaves the stored
                // original untouched.
                news.put(new JSONObject(streams.getJSONObject(k).toString()).put("name", streams.getJSONObject(k).getString("name") + " HD"));
            }
        }
        store.saveChannels(news);
        // An empty name leaves the guide on its own choice of category, which the test expects to
        // be News.
        Config.selectedCategoryName = "";
        // As the live player's guide button opens it
        Config.contentType = "TV";
        guide = Robolectric.buildActivity(EPGActivity.class).setup().get();
        // The first block loads in the background, so tests start only once it is drawn.
        TestSupport.waitFor(() -> guide.blockLoaded.equals("yes"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void nextAndPreviousBlocksChangeTheProgrammesShown() {
        // The current time rounded down to the whole minute, in milliseconds.
        long minute = System.currentTimeMillis() / 60000 * 60000;
        String first = shown();
        assertEquals("News", guide.categoryTitle.getText().toString());
        assertTrue(first, first.startsWith("News One: ") && first.contains("|Sport One: ") && !first.contains("Tennis"));
        // What is on now, at its times (the stand-in's News Now began half an hour ago)
        assertTrue(first, first.contains(span(minute) + "\nNews Now") || first.contains(span(minute - 60000) + "\nNews Now"));

        guide.nextButton.performClick();
        TestSupport.waitFor(() -> guide.blockLoaded.equals("yes"));
        String second = shown();
        // The second block starts at Sport Two and ends with Radio One, which has no guide data.
        assertTrue(second, second.startsWith("Sport Two: ") && second.contains("\nTennis,") && !second.contains("News Now"));
        assertTrue(second, second.endsWith("|Radio One: EPG not available for this channel"));

        guide.previousButton.performClick();
        TestSupport.waitFor(() -> guide.blockLoaded.equals("yes"));
        // The same rows and programmes again (their times may have moved on by a minute)
        assertEquals(first.replaceAll("\\d\\d:\\d\\d", ""), shown().replaceAll("\\d\\d:\\d\\d", ""));
    }

    @Test
    public void previousFromTheThirdBlockShowsTheFirstAgain() throws Exception {
        // Sixteen channels in News: the stand-in's five again and again, under other names
        ChannelDatabase store = new ChannelDatabase(RuntimeEnvironment.getApplication());
        JSONArray streams = store.getList("get_live_streams"), news = new JSONArray();
        // Channels 0 to 15 reuse the five streams in turn. In blocks of five that gives 0-4, 5-9,
        // 10-14 and 15, so two steps forward reach the block starting at Channel 10.
        for (int i = 0; i < 16; i++) {
            news.put(new JSONObject(streams.getJSONObject(i % 5).toString()).put("name", "Channel " + i).put("category_id", "1"));
        }
        store.saveChannels(news);
        guide = Robolectric.buildActivity(EPGActivity.class).setup().get();
        TestSupport.waitFor(() -> guide.blockLoaded.equals("yes"));
        String first = shown();
        for (int i = 0; i < 2; i++) {
            guide.nextButton.performClick();
            TestSupport.waitFor(() -> guide.blockLoaded.equals("yes"));
        }
        assertTrue(shown(), shown().startsWith("Channel 10: "));
        guide.previousButton.performClick();
        TestSupport.waitFor(() -> guide.blockLoaded.equals("yes"));
        // Previous from the third block must show the first block again, not the second.
        assertEquals(first.replaceAll("\\d\\d:\\d\\d", ""), shown().replaceAll("\\d\\d:\\d\\d", ""));
    }

    /** Each row: the channel button, ": ", its programmes joined by ","; rows joined by "|". */
    private String shown() {
        // Row i of the channel column pairs with child i of the programme container, so both must
        // hold the same number of rows.
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < guide.channelContainer.getChildCount(); i++) {
            s.append(i > 0 ? "|" : "").append(((TextView) guide.channelContainer.getChildAt(i)).getText()).append(": ");
            ViewGroup row = (ViewGroup) guide.programmeContainer.getChildAt(i);
            for (int k = 0; k < row.getChildCount(); k++) {
                s.append(k > 0 ? "," : "").append(((TextView) row.getChildAt(k)).getText());
            }
        }
        return s.toString();
    }

    private static String at(long minute, int offset) {
        // A timestamp the given number of minutes from the given minute, in the format
        // Config.formatTime is fed here.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(minute + offset * 60000L));
    }

    private static String span(long minute) {
        // The expected time label for a programme that starts 30 minutes before and ends 30
        // minutes after the given minute.
        return Config.formatTime(at(minute, -30)) + " - " + Config.formatTime(at(minute, 30));
    }
}
