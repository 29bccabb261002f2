/*
 * Robolectric tests of EPGActivityXMLTV as opened from the EPG button of the categories menu,
 * after downloading the content of a signed-in demo account. Each child of epgListView is one
 * channel's row of programme titles. Focusing a title fills the static programme title and time
 * views, and clicking it starts the player with that channel's stream. The right category button
 * moves to the next category. tearDown deletes the guide file so that the next test loads it
 * again.
 */
package com.synolix.mbpro.epg;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synolix.mbpro.CategoriesActivity;
import com.synolix.mbpro.PlayStreamEPGActivity;
import com.synolix.mbpro.R;
import com.synolix.mbpro.TestSupport;
import com.synolix.mbpro.util.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EPGActivityXMLTVTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.behindLicence();
        TestSupport.signIn(server, "Home", "demo", "demo1234");
        TestSupport.download();
        Config.selectedCategoryName = "";
    }

    @After
    public void tearDown() {
        server.stop();
        EpgLoader.file().delete();
    }

    @Test
    public void guideShowsEachChannelsProgrammesAtTheirTimesAndPlaysTheChosenChannel() {
        CategoriesActivity menu = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        menu.findViewById(R.id.btn_epg_ct).performClick();
        EPGActivityXMLTV guide = TestSupport.nextScreen(menu, EPGActivityXMLTV.class);
        // The guide builds its rows in the background, so the test waits for both channel rows.
        TestSupport.waitFor(() -> guide.epgListView.getChildCount() == 2);
        assertEquals("< News >", guide.catUpDownButton.getText().toString());
        assertEquals("News Now|Evening News|Late News", titles((ViewGroup) guide.epgListView.getChildAt(0)));
        assertEquals("World Desk|Interview", titles((ViewGroup) guide.epgListView.getChildAt(1)));

        // Focusing a programme shows its times, taken from the guide file
        TextView interview = (TextView) ((ViewGroup) guide.epgListView.getChildAt(1)).getChildAt(1);
        interview.requestFocus();
        // The part of the tag before "::" is the programme's index into guide.programmes.
        EpgLoader.Programme p = guide.programmes.get(Integer.parseInt(interview.getTag().toString().split("::")[0]));
        assertEquals("Interview", EPGActivityXMLTV.programmeTitle.getText().toString());
        // The time label is the programme's start and end formatted by Config.formatTime.
        assertEquals(Config.formatTime(p.start) + " - " + Config.formatTime(p.end), EPGActivityXMLTV.programmeTime.getText().toString());

        interview.performClick();
        Intent play = shadowOf(guide).getNextStartedActivity();
        assertEquals(PlayStreamEPGActivity.class.getName(), play.getComponent().getClassName());
        // The stream URL is the server URL followed by live/username/password/streamId.ts, and
        // position 1 is the second channel row.
        assertEquals(server.url() + "live/demo/demo1234/102.ts", play.getStringExtra("streamurl"));
        assertEquals("News Two|102|1", play.getStringExtra("name") + "|" + play.getStringExtra("stream_id") + "|" + play.getStringExtra("position"));

        guide.findViewById(R.id.btn_right_cat).performClick();
        TestSupport.waitFor(() -> guide.catUpDownButton.getText().toString().equals("< Sports >"));
        // The rows refill in the background after the category changes, so the titles are polled
        // as well.
        TestSupport.waitFor(() -> titles((ViewGroup) guide.epgListView.getChildAt(0)).equals("Football Live|Goals Review"));
    }

    private static String titles(ViewGroup row) {
        StringBuilder s = new StringBuilder();
        // A missing row yields an empty string instead of throwing, so waitFor keeps polling while
        // rows are being rebuilt.
        for (int i = 0; row != null && i < row.getChildCount(); i++) {
            s.append(i > 0 ? "|" : "").append(((TextView) row.getChildAt(i)).getText());
        }
        return s.toString();
    }
}
