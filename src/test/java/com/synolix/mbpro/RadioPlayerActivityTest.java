/*
 * Robolectric tests for RadioPlayerActivity, opened with a stream URL, a station name and an empty
 * icon. Pressing play on station 201 starts a player, hides the loading indicator and disables the
 * play button. Pausing and stopping the activity then clears the player. For station 299, play
 * ends with the play button enabled again, no player, the stop button disabled and the indicator
 * hidden.
 */
package com.synolix.mbpro;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The radio screen, opened with the intent the radio list builds for a station. */
@RunWith(RobolectricTestRunner.class)
public class RadioPlayerActivityTest {
    StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.behindLicence();
        TestSupport.signIn(server, "Home", "demo", "demo1234");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the intent from the station id and returns the controller after setup(), so the tests
     * can also pause and stop the activity.
     */
    private ActivityController<RadioPlayerActivity> open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RadioPlayerActivity.class)
                .putExtra("stream", TestSupport.portal(server) + "/live/demo/demo1234/" + id + ".ts")
                .putExtra("radioname", "Radio One").putExtra("stream_icon", "");
        return Robolectric.buildActivity(RadioPlayerActivity.class, intent).setup();
    }

    @Test
    public void playsTheStationShowsItsNameAndStopsWhenLeft() {
        ActivityController<RadioPlayerActivity> controller = open("201");
        RadioPlayerActivity radio = controller.get();
        // The name comes from the radioname extra.
        assertEquals("Radio One", ((TextView) radio.findViewById(R.id.txt_radio_name)).getText().toString());
        radio.findViewById(R.id.btn_radio_play).performClick();
        // player is null until playback starts, so the wait checks for null before calling
        // isPlaying.
        TestSupport.waitFor(() -> radio.player != null && radio.player.isPlaying());
        assertTrue(server.requests().contains("/live/demo/demo1234/201.ts"));
        assertEquals(View.INVISIBLE, radio.loadingIndicator.getVisibility());
        // While the station plays the play button is disabled, so it cannot be pressed twice.
        assertFalse(radio.playButton.isEnabled());
        // Pause and stop release the player and null the field.
        controller.pause().stop();
        assertNull(radio.player);
    }

    @Test
    public void aStationThatFailsGivesThePlayButtonBack() {
        RadioPlayerActivity radio = open("299").get();
        radio.findViewById(R.id.btn_radio_play).performClick();
        // The wait ends only once the failed start has given the play button back.
        TestSupport.waitFor(() -> radio.playButton.isEnabled());
        assertNull(radio.player);
        assertFalse(radio.stopButton.isEnabled());
        assertEquals(View.INVISIBLE, radio.loadingIndicator.getVisibility());
    }
}
