/*
 * Robolectric tests for the EXO multi-screen activity, run against a stub server. Each setup signs
 * a demo account in, caps it at 2 connections, runs the download step and builds the activity.
 * Tests choose channels through pick, then check several results: which stream paths the server
 * recorded, the panel titles, each player's volume and playback state, and the activity's
 * openConnectionCount. The server is stopped after every test.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.synolix.mbpro.util.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MultiScreenActivityEXOTest {
    /**
     * Stub server whose recorded request paths the tests count through asked. It is stopped in
     * tearDown.
     */
    private StubServer server;
    /**
     * The controller is kept so exitReleasesEveryPlayer can drive the activity through pause, stop
     * and destroy.
     */
    private ActivityController<MultiScreenActivityEXO> controller;
    private MultiScreenActivityEXO screen;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.behindLicence();
        TestSupport.signIn(server, "Home", "demo", "demo1234");
        // The limit is stored as the string "2". moreStreamsThanTheAccountAllowsShowTheLimitDialog
        // depends on it: a third panel is refused once two play.
        TestSupport.prefs().edit().putString("max_connections", "2").commit();
        TestSupport.download();
        // Config.selectedCategoryPosition is static and outlives a test, so it is reset before the
        // activity is built.
        Config.selectedCategoryPosition = 0;
        // setup() runs create, start and resume, so every view the tests touch exists when a test
        // begins.
        controller = Robolectric.buildActivity(MultiScreenActivityEXO.class).setup();
        screen = controller.get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the picker with the panel's channel button, then picks the category row and the channel row. */
    private void pick(View channelButton, int categoryRow, int channelRow) {
        channelButton.performClick();
        // The click may not show the picker at once, so the picker is only used once it is
        // visible.
        TestSupport.waitFor(() -> screen.channelListLayout.getVisibility() == View.VISIBLE);
        ListView channels = screen.findViewById(R.id.listview_ms_ch);
        // The channel list's adapter is kept so the next wait can tell when the category click has
        // refilled the list. Clicking a channel row before then would hit the old list.
        Adapter before = channels.getAdapter();
        ListView categories = screen.findViewById(R.id.listview_ms_cat);
        // Both item clicks pass a null view and id 0, so the listener works from the row position
        // alone.
        categories.performItemClick(null, categoryRow, 0);
        TestSupport.waitFor(() -> channels.getAdapter() != before);
        channels.performItemClick(null, channelRow, 0);
    }

    /**
     * Counts how often the server was asked for the stream's .ts path under the demo account. For
     * example, asked("102") is 1 after a panel starts stream 102 and 2 after that panel is
     * restarted.
     */
    private int asked(String stream) {
        return java.util.Collections.frequency(server.requests(), "/live/demo/demo1234/" + stream + ".ts");
    }

    @Test
    public void homeOpensTheScreenAndTwoChannelsPlayInTwoPanels() {
        CategoriesActivity home = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        home.findViewById(R.id.btn_multiscreen).performClick();
        // The multi-screen button starts the screen from home. nextScreen returns that activity in
        // place of the one built in setUp.
        screen = TestSupport.nextScreen(home, MultiScreenActivityEXO.class);

        pick(screen.firstFocus, 1, 0);
        // A finished pick hides the picker again.
        assertEquals(View.GONE, screen.channelListLayout.getVisibility());
        pick(screen.secondFocus, 2, 1);
        TestSupport.waitFor(() -> screen.player1.getPlaybackState() == Player.STATE_READY
                && screen.player2.getPlaybackState() == Player.STATE_READY);
        // Each stream is asked for exactly once, so neither panel re-requested or reused the
        // other's stream.
        assertTrue(asked("101") == 1 && asked("104") == 1);
        assertEquals("News One", ((TextView) screen.findViewById(R.id.layout_ms_panel_1).findViewById(R.id.txt_ms_title)).getText().toString());
        assertEquals("Sport Two", screen.player2Title.getText().toString());
        // Two playing panels count as two open connections.
        assertEquals(2, screen.openConnectionCount);
    }

    @Test
    public void playButtonStopsAndRestartsItsPanel() {
        pick(screen.fourthFocus, 1, 1);
        TestSupport.waitFor(() -> asked("102") == 1);
        // A reference is kept because stopping the panel nulls player4. The old player's state is
        // checked through it.
        SimpleExoPlayer first = screen.player4;
        screen.playPauseButton4.performClick();
        // Stopping a panel releases its player to STATE_IDLE, clears the field and frees its
        // connection, taking the count from 1 to 0.
        assertNull(screen.player4);
        assertEquals(Player.STATE_IDLE, first.getPlaybackState());
        assertEquals(0, screen.openConnectionCount);
        screen.playPauseButton4.performClick();
        // A second press builds a new player, which asks for stream 102 again, so the count
        // reaches 2.
        TestSupport.waitFor(() -> asked("102") == 2 && screen.player4.getPlaybackState() == Player.STATE_READY);
        assertEquals(1, screen.openConnectionCount);
    }

    @Test
    public void soundMovesFromOnePanelToTheOther() {
        pick(screen.firstFocus, 1, 0);
        pick(screen.secondFocus, 1, 1);
        // Panels start muted. muteButton0 gives panel 1 volume 0.9, and muteButton1 then moves the
        // 0.9 to panel 2 while muting panel 1.
        assertEquals(0f, screen.player1.getVolume(), 0);
        assertEquals(0f, screen.player2.getVolume(), 0);
        screen.muteButton0.performClick();
        assertEquals(0.9f, screen.player1.getVolume(), 0);
        assertEquals(0f, screen.player2.getVolume(), 0);
        screen.muteButton1.performClick();
        assertEquals(0f, screen.player1.getVolume(), 0);
        assertEquals(0.9f, screen.player2.getVolume(), 0);
    }

    @Test
    public void moreStreamsThanTheAccountAllowsShowTheLimitDialog() {
        pick(screen.firstFocus, 1, 0);
        // Re-picking the same panel replaces its stream without taking another connection.
        pick(screen.firstFocus, 1, 1);
        // A panel picked twice holds one connection, so a second panel still fits in 2.
        pick(screen.thirdFocus, 2, 0);
        assertEquals(2, screen.openConnectionCount);
        // With 2 of 2 connections open, a new panel shows the limit dialog instead of the picker,
        // and the loading overlay stays hidden.
        screen.secondFocus.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, screen.loadingOverlay.getVisibility());
        dialog.findViewById(R.id.button_yes).performClick();
        assertFalse(dialog.isShowing());
        // Stopping a panel frees its connection.
        screen.playPauseButton1.performClick();
        screen.secondFocus.performClick();
        TestSupport.waitFor(() -> screen.channelListLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void layoutMenuChoosesTwoOrFourPanels() {
        View secondRow = screen.findViewById(R.id.layout_ms_row2);
        // The two-panel choice hides the second row and closes the layout menu. layoutOptionButton
        // opens the menu again so four panels can be chosen.
        screen.findViewById(R.id.btn_ms_layout_2).performClick();
        assertEquals(View.GONE, secondRow.getVisibility());
        assertEquals(View.GONE, screen.layoutMenu.getVisibility());
        screen.layoutOptionButton.performClick();
        assertEquals(View.VISIBLE, screen.layoutMenu.getVisibility());
        screen.findViewById(R.id.btn_ms_layout_4).performClick();
        assertEquals(View.VISIBLE, secondRow.getVisibility());
    }

    @Test
    public void focusGrowsThePanelButtonItMovesTo() {
        screen.playPauseButton1.requestFocus();
        // A focused panel button is 85 times scale wide. When focus moves away, the button shrinks
        // back to 65 times scale, while firstFocus grows in height rather than width.
        assertEquals(85 * screen.scale, screen.playPauseButton1.getLayoutParams().width);
        screen.firstFocus.requestFocus();
        assertEquals(65 * screen.scale, screen.playPauseButton1.getLayoutParams().width);
        assertEquals(85 * screen.scale, screen.firstFocus.getLayoutParams().height);
    }

    @Test
    public void exitReleasesEveryPlayer() {
        pick(screen.firstFocus, 1, 0);
        pick(screen.thirdFocus, 2, 0);
        SimpleExoPlayer first = screen.player1, third = screen.player3;
        TestSupport.waitFor(() -> first.getPlaybackState() == Player.STATE_READY && third.getPlaybackState() == Player.STATE_READY);
        // Back shows an exit dialog, and its yes button finishes the activity.
        screen.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button_yes).performClick();
        assertTrue(screen.isFinishing());
        // Destroy releases every player to STATE_IDLE and nulls all four fields, including those
        // of panels never used.
        controller.pause().stop().destroy();
        assertEquals(Player.STATE_IDLE, first.getPlaybackState());
        assertEquals(Player.STATE_IDLE, third.getPlaybackState());
        assertTrue(screen.player1 == null && screen.player2 == null && screen.player3 == null && screen.player4 == null);
    }
}
