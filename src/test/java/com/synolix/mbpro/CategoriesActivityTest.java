/*
 * Covers the main menu under Robolectric against a signed-in StubServer: the UpdateContents
 * download it starts and what that stores, when it starts that download again, which screen each
 * button opens, the Back confirmation and the finish_alert broadcast, the scheduled EPG job, the
 * settings update and a refused download. Whether the menu starts a download depends on the
 * tvvodseries_dl_time preference, so most tests first store a fresh time with storeDownloadTime(0)
 * to keep the menu from starting one. lastStarted drains the started-activity queue, so each check
 * sees only the starts made after the previous drain.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.synolix.mbpro.database.ChannelDatabase;
import com.synolix.mbpro.epg.EPGActivityXMLTV;
import com.synolix.mbpro.epg.EpgLoader;
import com.synolix.mbpro.updatecontents.UpdateContents;
import com.synolix.mbpro.updatecontents.UpdateTvVodSeries;
import com.synolix.mbpro.util.EPGJobService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The main menu: the content download it opens, its buttons, Back and the background EPG job. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.behindLicence();
        TestSupport.signIn(server, "Home", "demo", "demo1234");
        // Deletes the stored guide file so the EPG checks see only what the current test wrote.
        EpgLoader.file().delete();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * setup() takes the activity through create, start and resume, so whatever the menu does on
     * resume has already happened.
     */
    private CategoriesActivity menu() {
        return Robolectric.buildActivity(CategoriesActivity.class).setup().get();
    }

    /** The class of the last screen the app started, after every start before it. */
    private Intent lastStarted() {
        Intent last = null;
        // getNextStartedActivity removes each intent it returns, so the loop empties the queue and
        // returns null when nothing was started.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) last = i;
        return last;
    }

    private void storeDownloadTime(long hoursAgo) {
        // Writes the time hoursAgo hours before now in the pattern the menu reads; hoursAgo 7
        // subtracts 25,200,000 ms.
        String time = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() - hoursAgo * 3600000L));
        TestSupport.prefs().edit().putString("tvvodseries_dl_time", time).commit();
    }

    @Test
    public void menuDownloadsTheContentsOnceThenNotAgainWithinSixHours() {
        CategoriesActivity menu = menu();
        UpdateContents update = TestSupport.nextScreen(menu, UpdateContents.class);
        TestSupport.waitFor(update::isFinishing);
        ChannelDatabase store = new ChannelDatabase(update);
        // Live channels counted per category id: two in category "1" and one in category "3".
        assertEquals(2, store.getChannels("all", "1", "default").size());
        assertEquals(1, store.getChannels("all", "3", "default").size());
        assertEquals(3, store.getList("get_live_categories").length());
        assertEquals(3, store.getList("get_vod_streams").length());
        assertEquals(2, store.getList("get_series_categories").length());
        assertEquals(1, store.getList("get_series").length());
        assertFalse(EpgLoader.load().programmes.isEmpty());
        // The full download also fetched the XMLTV guide with the account's credentials.
        assertTrue(server.requests().contains("/xmltv.php?username=demo&password=demo1234"));
        // The menu also reported the client and fetched the category filters.
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("/ApiIPTV.php?tag=conn&appid=1&")));
        TestSupport.waitFor(() -> TestSupport.prefs().contains("cat_filter_dl_time"));

        // A second menu right after the download starts no screen, since the stored download time
        // is fresh.
        menu();
        assertNull(lastStarted());
        // A time seven hours old makes the next menu start UpdateContents again.
        storeDownloadTime(7);
        menu();
        assertEquals(UpdateContents.class.getName(), lastStarted().getComponent().getClassName());
    }

    @Test
    public void aMenuLeftOpenIsCheckedAgainstTheTimeItIsShownAgain() throws Exception {
        // Six hours and 59 minutes and some seconds old when the menu opens
        long stored = System.currentTimeMillis() - 7 * 3600000L + 6000;
        TestSupport.prefs().edit().putString("tvvodseries_dl_time", new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date(stored))).commit();
        ActivityController<CategoriesActivity> menu = Robolectric.buildActivity(CategoriesActivity.class).setup();
        // At that age opening the menu starts nothing.
        assertNull(lastStarted());
        // Sleeps until the stored time is 7 h and 1 s old, about seven seconds; Math.max keeps the
        // delay from going negative if that moment has already passed.
        Thread.sleep(Math.max(0, stored + 7 * 3600000L + 1000 - System.currentTimeMillis()));
        // Only pausing and resuming the same menu, not recreating it, has to notice the later
        // time.
        menu.pause().resume();
        assertEquals(UpdateContents.class.getName(), lastStarted().getComponent().getClassName());
    }

    @Test
    public void eachButtonOpensItsScreen() {
        storeDownloadTime(0);
        TestSupport.prefs().edit().putString("whichplayer", "IJK").commit();
        CategoriesActivity menu = menu();
        // Drains whatever opening the menu started, so the loop sees only the starts made by
        // clicks.
        lastStarted();
        // Each row gives a button id, the screen class it must open, and the Config.contentType it
        // must set, with null where no type is checked.
        Object[][] buttons = {{R.id.btn_tv_ct, ChannelListActivity.class, "TV"}, {R.id.btn_epg_ct, EPGActivityXMLTV.class, "TV"},
                {R.id.btn_movies_ct, ChannelListActivity.class, "VOD"}, {R.id.btn_series_ct, ChannelListActivity.class, "SERIES"},
                {R.id.btn_vod_ct, ChannelListActivity.class, "CATCHUP"}, {R.id.btn_radio_ct, ChannelListActivity.class, "RADIO"},
                {R.id.btn_settings_ct, SettingsMenuActivity.class, null}, {R.id.btn_accounts, UsersHistoryActivity.class, null},
                {R.id.btn_multiscreen, MultiScreenActivityIJK.class, null}, {R.id.btn_favorites, ChannelListActivity.class, null}};
        for (Object[] b : buttons) {
            menu.findViewById((Integer) b[0]).performClick();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // After taking the click's intent the queue must be empty, so each button starts
            // exactly one screen.
            assertNull("started twice", lastStarted());
            assertEquals(((Class<?>) b[1]).getName(), started.getComponent().getClassName());
            if (b[2] != null) assertEquals(b[2], com.synolix.mbpro.util.Config.contentType);
            // List screens opened by the favourites button get forFavorNot "yes", and the other
            // list buttons give "no".
            if (b[1] == ChannelListActivity.class) assertEquals(b[2] == null ? "yes" : "no", started.getStringExtra("forFavorNot"));
        }
        TestSupport.prefs().edit().putString("whichplayer", "EXO").commit();
        // The menu is built again after the whichplayer change, and its multiscreen button then
        // opens the EXO variant instead of the IJK one.
        menu = menu();
        menu.findViewById(R.id.btn_multiscreen).performClick();
        assertEquals(MultiScreenActivityEXO.class.getName(), lastStarted().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeClosingAndFinishAlertCloses() {
        storeDownloadTime(0);
        CategoriesActivity menu = menu();
        menu.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?", ((TextView) dialog.findViewById(R.id.txt_title_xd)).getText().toString());
        // Answering No keeps the menu open; only Yes, after a second Back, finishes it.
        dialog.findViewById(R.id.button_no).performClick();
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button_yes).performClick();
        assertTrue(menu.isFinishing());

        menu = menu();
        // A finish_alert broadcast closes the menu without any dialog.
        menu.sendBroadcast(new Intent("finish_alert"));
        TestSupport.waitFor(menu::isFinishing);
    }

    @Test
    public void backgroundEpgJobWritesTheGuide() {
        storeDownloadTime(0);
        TestSupport.prefs().edit().putString("bg_epg_update", "on").commit();
        CategoriesActivity menu = menu();
        JobScheduler scheduler = (JobScheduler) menu.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // With bg_epg_update on, opening the menu schedules job 123 to run EPGJobService.
        assertEquals(EPGJobService.class.getName(), scheduler.getPendingJob(123).getService().getClassName());

        EPGJobService job = Robolectric.buildService(EPGJobService.class).create().get();
        // Returning true from onStartJob means the job keeps working after the call, so the next
        // line waits until the job reports it has finished.
        assertTrue(job.onStartJob(null));
        TestSupport.waitFor(() -> shadowOf(job).getIsJobFinished());
        // The job wrote the guide: six programmes for channel news1.stub.
        assertEquals(6, EpgLoader.load().programmes.stream().filter(p -> p.channelId.equals("news1.stub")).count());
    }

    @Test
    public void settingsTvVodSeriesUpdateDownloadsTheListsWithoutTheGuide() {
        SettingsMenuActivity settings = Robolectric.buildActivity(SettingsMenuActivity.class).setup().get();
        // Finds the grid row whose title is the contents-update string, so the click does not
        // depend on menu order.
        int row = java.util.Arrays.asList(settings.menuTitles).indexOf(settings.getString(R.string.xc_update_contents));
        settings.gridView.performItemClick(null, row, row);
        // The dialog's first button leads to UpdateTvVodSeries.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_player_one).performClick();
        UpdateTvVodSeries update = TestSupport.nextScreen(settings, UpdateTvVodSeries.class);
        TestSupport.waitFor(update::isFinishing);
        assertEquals("Downloading series…", ((TextView) update.findViewById(R.id.txt_update_status)).getText().toString());
        assertEquals(1, new ChannelDatabase(update).getList("get_series").length());
        assertTrue(TestSupport.prefs().contains("tvvodseries_dl_time"));
        // This update fetched the lists but never requested the XMLTV guide.
        assertFalse(server.requests().stream().anyMatch(r -> r.startsWith("/xmltv.php")));
    }

    @Test
    public void refusedDownloadKeepsTheStoredListsAndGuide() throws Exception {
        ChannelDatabase store = new ChannelDatabase(RuntimeEnvironment.getApplication());
        // Stores a one-entry series list and a guide file holding just "<tv/>" before a download
        // the server will refuse.
        store.saveList("get_series", new org.json.JSONArray("[{\"series_id\":\"401\"}]"));
        EpgLoader.file().getParentFile().mkdirs();
        java.nio.file.Files.writeString(EpgLoader.file().toPath(), "<tv/>");
        // The wrong password makes the portal refuse the download that UpdateContents starts.
        TestSupport.signIn(server, "Old", "demo", "wrong");
        UpdateContents update = Robolectric.buildActivity(UpdateContents.class).setup().get();
        TestSupport.waitFor(update::isFinishing);
        // After the refusal the earlier series list and guide file are both unchanged.
        assertEquals(1, store.getList("get_series").length());
        assertEquals("<tv/>", java.nio.file.Files.readString(EpgLoader.file().toPath()));
    }
}
