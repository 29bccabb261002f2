/*
 * Robolectric tests for PlayStreamActivity as reached from the EPG guide with the EXO player.
 * Clicking the guide's first channel opens the player on stream 101 with its now and next
 * programmes. The channel button moves to the guide's next channel, and the left button returns to
 * the guide and finishes the player. A second test shows that a guide holding a single programme
 * leaves the Next line empty.
 */
package com.synolix.mbpro;

import android.view.ViewGroup;

import com.google.android.exoplayer2.Player;
import com.synolix.mbpro.epg.EPGActivity;
import com.synolix.mbpro.util.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlayStreamActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.behindLicence();
        TestSupport.signIn(server, "Home", "demo", "demo1234");
        TestSupport.download();
        // Static Config values persist between tests, so the category name and the player type are
        // reset before any activity is built.
        Config.selectedCategoryName = "";
        Config.playerType = "EXO";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void playsTheGuidesChannelWithWhatIsOnAndZapsAndGoesBackToTheGuide() {
        EPGActivity guide = Robolectric.buildActivity(EPGActivity.class).setup().get();
        ViewGroup channels = guide.findViewById(R.id.layout_channels);
        // The guide fills its channel rows after loading, so the tests wait for both rows before
        // clicking.
        TestSupport.waitFor(() -> channels.getChildCount() == 2);
        channels.getChildAt(0).performClick();
        PlayStreamActivity player = TestSupport.nextScreen(guide, PlayStreamActivity.class);
        TestSupport.waitFor(() -> player.exoPlayer.getPlaybackState() == Player.STATE_READY);
        assertTrue(server.requests().contains("/live/demo/demo1234/101.ts"));
        // The info text has the form "Now: <title>\nNext: <title>".
        TestSupport.waitFor(() -> player.epgInfoText.getText().toString().equals("Now: News Now\nNext: Evening News"));

        // The channel button plays the guide's next channel
        player.catUpDownButton.performClick();
        TestSupport.waitFor(() -> player.epgInfoText.getText().toString().equals("Now: World Desk\nNext: Interview"));
        assertTrue(server.requests().contains("/live/demo/demo1234/102.ts"));
        assertEquals("News Two", player.programNameText.getText().toString());

        // The left button starts the guide again and finishes the player.
        player.leftCatButton.performClick();
        TestSupport.nextScreen(player, EPGActivity.class);
        assertTrue(player.isFinishing());
    }

    @Test
    public void aGuideOfOneProgrammeShowsWhatIsOn() throws Exception {
        // restartWithout returns a new server that leaves out the programmes matching the pattern.
        // The field is replaced so tearDown stops the new server.
        server = TestSupport.restartWithout(server, ".*(Evening|Late) News.*");
        EPGActivity guide = Robolectric.buildActivity(EPGActivity.class).setup().get();
        ViewGroup channels = guide.findViewById(R.id.layout_channels);
        TestSupport.waitFor(() -> channels.getChildCount() == 2);
        channels.getChildAt(0).performClick();
        PlayStreamActivity player = TestSupport.nextScreen(guide, PlayStreamActivity.class);
        // Without a next programme, the "Next: " label stays but is followed by nothing.
        TestSupport.waitFor(() -> player.epgInfoText.getText().toString().equals("Now: News Now\nNext: "));
    }
}
