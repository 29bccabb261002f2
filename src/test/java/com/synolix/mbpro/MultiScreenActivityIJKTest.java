/*
 * Robolectric tests for the IJK multi-screen, opened from the categories menu. The account is
 * limited to 2 connections. pick presses a panel's button, picks category row 1 and then a channel
 * row. The tests check several things: whether each panel is playing, its title, activeCount and
 * how often each path was requested. They also cover the connection-limit dialog, the stream-type
 * dialog that switches the next request to .m3u8, and the back confirmation.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.synolix.mbpro.util.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

import static org.junit.Assert.*;

/** The IJK multi-screen, opened from the menu with the IJK player chosen and an account of 2 connections. */
@RunWith(RobolectricTestRunner.class)
public class MultiScreenActivityIJKTest {
    /**
     * Request paths of the two News channels, counted through asked.
     */
    private static final String NEWS_ONE = "/live/demo/demo1234/101.ts", NEWS_TWO = "/live/demo/demo1234/102.ts";
    private StubServer server;
    private MultiScreenActivityIJK screen;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.behindLicence();
        TestSupport.signIn(server, "Home", "demo", "demo1234");
        // Both the stored preference and the static Config.playerType are set, so the menu's
        // multi-screen button leads to MultiScreenActivityIJK, which nextScreen expects.
        TestSupport.prefs().edit().putString("max_connections", "2").putString("whichplayer", "IJK").commit();
        Config.playerType = "IJK";
        TestSupport.download();
        CategoriesActivity menu = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        menu.findViewById(R.id.btn_multiscreen).performClick();
        screen = TestSupport.nextScreen(menu, MultiScreenActivityIJK.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Presses the panel's choose-channel button, then the News category and its channel at row. */
    private void pick(View chooseButton, int row) {
        chooseButton.performClick();
        TestSupport.waitFor(() -> screen.pickerLayout.getVisibility() == View.VISIBLE);
        // The adapter in place before the category click is kept so the wait can tell when the
        // channel list has been refilled.
        Object favourites = screen.channelList.getAdapter();
        screen.categoryList.performItemClick(null, 1, 0);
        TestSupport.waitFor(() -> screen.channelList.getAdapter() != favourites);
        screen.channelList.performItemClick(null, row, 0);
    }

    private long asked(String path) {
        // Counts the recorded requests equal to the path, as a long to match the stream count.
        return server.requests().stream().filter(path::equals).count();
    }

    @Test
    public void twoChannelsPlayInTwoPanels() {
        pick(screen.firstScreenButton, 0);
        pick(screen.secondScreenButton, 1);
        // playerView plays panel 1 and panel2Player plays panel 2, as the titles checked below
        // show.
        TestSupport.waitFor(() -> screen.playerView.isPlaying() && screen.panel2Player.isPlaying());
        assertEquals(1, asked(NEWS_ONE));
        assertEquals(1, asked(NEWS_TWO));
        assertEquals("News One", screen.panel1Title.getText().toString());
        assertEquals("News Two", screen.panel2Title.getText().toString());
        assertEquals(View.GONE, screen.pickerLayout.getVisibility());
        assertEquals(2, screen.activeCount);
    }

    @Test
    public void aPanelStopsPlaysAgainAndCloses() {
        pick(screen.firstScreenButton, 0);
        TestSupport.waitFor(screen.playerView::isPlaying);
        // The focused button grows, the one focus left shrinks back.
        screen.playButtonOne.requestFocus();
        assertEquals(85 * screen.dpScale, screen.playButtonOne.getLayoutParams().width);
        // Focus moving to the play button grows it to 85 times dpScale and returns the choose
        // button to 65 times scale.
        assertEquals(65 * screen.scale, screen.firstScreenButton.getLayoutParams().width);
        // Stopping the only playing panel brings activeCount to 0. Pressing again restarts it, so
        // News One is requested a second time.
        screen.playButtonOne.performClick();
        assertFalse(screen.playerView.isPlaying());
        assertEquals(0, screen.activeCount);
        screen.playButtonOne.performClick();
        TestSupport.waitFor(() -> screen.playerView.isPlaying() && asked(NEWS_ONE) == 2);

        // Panels 1 and 2 play and both show their controls: CLOSE of panel 1 closes panel 1 only.
        pick(screen.secondScreenButton, 1);
        TestSupport.waitFor(screen.panel2Player::isPlaying);
        // Clicking each player shows its controls, which is what makes buttonOne, panel 1's close
        // button, reachable.
        screen.playerView.performClick();
        screen.panel2Player.performClick();
        // Closing panel 1 stops it and empties its title, while panel 2 keeps playing and
        // activeCount drops to 1.
        screen.buttonOne.performClick();
        assertFalse(screen.playerView.isPlaying());
        assertEquals("", screen.panel1Title.getText().toString());
        assertTrue(screen.panel2Player.isPlaying());
        assertEquals("News Two", screen.panel2Title.getText().toString());
        assertEquals(1, screen.activeCount);
        // After a close, the play button leaves playStateOne at 0.
        screen.playButtonOne.performClick();
        assertEquals(0, screen.playStateOne);
    }

    @Test
    public void morePanelsThanTheAccountAllowsShowTheLimitDialog() {
        pick(screen.firstScreenButton, 0);
        pick(screen.secondScreenButton, 1);
        // With two panels playing, a third shows the limit dialog instead of the picker. Its title
        // is the limit string filled with 2.
        screen.thirdScreenButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.xc_ms_connection_limit, 2), ((TextView) dialog.findViewById(R.id.txt_title_xd)).getText().toString());
        dialog.findViewById(R.id.button_yes).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, screen.pickerLayout.getVisibility());

        // A stopped panel frees its connection for another.
        screen.playButtonTwo.performClick();
        pick(screen.thirdScreenButton, 0);
        TestSupport.waitFor(() -> screen.videoView.isPlaying());
        assertEquals(2, asked(NEWS_ONE));
        // Its stopped panel cannot start again while two others play.
        screen.playButtonTwo.performClick();
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(screen.panel2Player.isPlaying());
    }

    @Test
    public void theStreamTypeDialogChangesTheNextPickedStream() {
        // The dialog shows MPEG-TS as the current type. btn_player_two changes it, so the next
        // pick asks for the .m3u8 path instead of the .ts one.
        screen.streamTypeButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.xc_selected_mpegts), ((TextView) dialog.findViewById(R.id.txt_player_selected)).getText().toString());
        dialog.findViewById(R.id.btn_player_two).performClick();
        assertFalse(dialog.isShowing());
        pick(screen.firstScreenButton, 0);
        TestSupport.waitFor(screen.playerView::isPlaying);
        assertEquals(1, asked("/live/demo/demo1234/101.m3u8"));
    }

    @Test
    public void backAsksBeforeLeaving() {
        pick(screen.firstScreenButton, 0);
        TestSupport.waitFor(screen.playerView::isPlaying);
        // Back asks first. No keeps the screen open, and a second back answered with yes finishes
        // it.
        screen.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button_no).performClick();
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button_yes).performClick();
        assertTrue(screen.isFinishing());
    }
}
