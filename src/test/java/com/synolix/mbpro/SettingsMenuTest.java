/*
 * Robolectric tests that drive each tile of the settings grid while TestSupport has stored an
 * accepted licence and a signed-in demo account, and check what a tile saves into Config or shared
 * preferences, shows in its dialog, or starts as the next activity. Most tests open a tile through
 * tile(), which clicks the grid position of a title in menuTitles and hands back the latest
 * AlertDialog. click() and text() then press or read views inside that dialog. The Config fields
 * are static and outlive a test, so tearDown writes fixed values back into every field these tests
 * alter.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.synolix.mbpro.speedtest.SpeedTestActivity;
import com.synolix.mbpro.updatecontents.UpdateContents;
import com.synolix.mbpro.updatecontents.UpdateTvVodSeries;
import com.synolix.mbpro.util.Config;
import com.synolix.mbpro.util.ErrorLogger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings tiles, behind the licence with the demo account signed in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {
    /**
     * A fresh stub server per test, started in setUp and stopped in tearDown.
     */
    StubServer server;
    SettingsMenuActivity settings;

    @Before
    public void setUp() {
        // Order matters: signIn stores the portal taken from this server's URL, and the activity
        // is built only afterwards so it reads the signed-in state when it is created.
        server = TestSupport.behindLicence();
        TestSupport.signIn(server, "Home", "demo", "demo1234");
        // setup() takes the activity through create, start and resume, so the grid and its titles
        // exist before any tile() call.
        settings = Robolectric.buildActivity(SettingsMenuActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        // Static Config values survive into the next test in the same JVM, so they are reset here
        // rather than left to the activity.
        Config.playerType = "EXO";
        Config.resizeMode = 1;
        Config.sleepMode = "on";
        Config.bgEpgUpdate = "off";
        Config.timeFormat = "12";
        Config.parentalPassword = "0000";
        Config.parentalLockState = "unlocked";
    }

    @Test
    public void menuSettingsButtonOpensOneSettingsScreen() {
        CategoriesActivity menu = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        while (shadowOf(menu).getNextStartedActivity() != null) ;
        // The empty loop above drains whatever the menu started during its own setup, so the next
        // started activity can only come from this click.
        menu.findViewById(R.id.btn_settings_ct).performClick();
        assertEquals(SettingsMenuActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // Null here proves the button started exactly one screen.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    /**
     * The position is the title's index in menuTitles, so the titles must match that array
     * exactly. The latest dialog is the tile's own only if the tile opens one; for tiles that
     * start an activity, callers ignore what comes back.
     */
    AlertDialog tile(String title) {
        settings.gridView.performItemClick(null, Arrays.asList(settings.menuTitles).indexOf(title), 0);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Returns the newest dialog because a button may open a new one, as a wrong PIN does, instead
     * of changing the current one.
     */
    static AlertDialog click(AlertDialog dialog, int id) {
        dialog.findViewById(id).performClick();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Throws if the id is absent from the dialog or is not a TextView.
     */
    static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void appAndAccountShowWhatLicenceAndSignInStored() {
        AlertDialog app = tile("APP");
        assertEquals("MBPRO", text(app, R.id.txt_appname_d));
        // The key is masked as four stars plus its last 12 characters; for example, a 20-character
        // key shows "****" followed by characters 9 to 20.
        assertEquals("****" + Config.licenseKey.substring(Config.licenseKey.length() - 12), text(app, R.id.txt_license_d));
        assertEquals("Active", text(app, R.id.txt_status_d));
        // commit() writes synchronously, so the ACCOUNT dialog opened next reads these values; an
        // expiry stored as the string "null" must appear as "No Expiration".
        TestSupport.prefs().edit().putString("message", "").putString("is_trial", "0").putString("max_connections", "2")
                .putString("exp_date", "null").putString("status_acc", "Active").commit();
        AlertDialog account = tile("ACCOUNT");
        // The stored username is shown in upper case.
        assertEquals("DEMO", text(account, R.id.txt_username_d));
        assertEquals("2", text(account, R.id.txt_maxcon_d));
        assertEquals("No Expiration", text(account, R.id.txt_expire_d));
        click(account, R.id.button_sw);
        assertEquals(UsersHistoryActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chosenPlayerStreamTypeAndSizeAreWhatPlayersRead() {
        // The same button id means a different choice in each dialog: IJK for PLAYER and HLS
        // ("m3u8") for STREAM TYPE. The choice must reach both the static Config and the
        // preferences, and reopening the tile shows it.
        click(tile("PLAYER"), R.id.btn_player_two);
        assertEquals("IJK", Config.playerType);
        assertEquals("IJK", TestSupport.prefs().getString("whichplayer", null));
        assertEquals(settings.getString(R.string.xc_default_player_two), text(tile("PLAYER"), R.id.txt_player_selected));
        click(tile("STREAM TYPE"), R.id.btn_player_two);
        assertEquals("m3u8", TestSupport.prefs().getString("streamFormat", null));
        assertEquals(settings.getString(R.string.xc_selected_hls), text(tile("STREAM TYPE"), R.id.txt_player_selected));
        // Fit maps to resize mode 0 and height to 5; the chosen button's label gets a "* " prefix.
        click(tile("VIDEO SIZE"), R.id.btn_fit_set);
        assertEquals(0, Config.resizeMode);
        click(tile("VIDEO SIZE"), R.id.btn_height_set);
        assertEquals(5, Config.resizeMode);
        assertEquals("* HEIGHT", text(tile("VIDEO SIZE"), R.id.btn_height_set));
    }

    @Test
    public void updateTileOpensTheTwoDownloads() {
        // Button one starts UpdateTvVodSeries and button two starts UpdateContents.
        click(tile("UPDATE CONTENTS"), R.id.btn_player_one);
        assertEquals(UpdateTvVodSeries.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        click(tile("UPDATE CONTENTS"), R.id.btn_player_two);
        assertEquals(UpdateContents.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void timeShiftMovesByHalfHoursAndAutoClearsIt() {
        AlertDialog dialog = tile("EPG TIME SHIFT");
        // The test keeps pressing the first dialog it got rather than the latest one. Three
        // half-hour steps up and one down leave +60 minutes, shown as "1 Hr 0 Min" and stored on
        // close as hour "1".
        for (int i = 0; i < 3; i++) click(dialog, R.id.btn_add);
        click(dialog, R.id.btn_minus);
        assertEquals("1 Hr 0 Min", text(dialog, R.id.txt_title));
        click(dialog, R.id.btn_close);
        assertEquals("1", TestSupport.prefs().getString("timeShiftHR", null));
        dialog = tile("EPG TIME SHIFT");
        // Reopening starts from the stored +60. Three steps down give -30 minutes: the title shows
        // only the size, while timeShiftMin keeps the sign.
        for (int i = 0; i < 3; i++) click(dialog, R.id.btn_minus);
        assertEquals("0 Hr 30 Min", text(dialog, R.id.txt_title));
        click(dialog, R.id.btn_close);
        assertEquals("-30", TestSupport.prefs().getString("timeShiftMin", null));
        dialog = tile("EPG TIME SHIFT");
        // Auto clears both stored parts to "0" once the dialog is closed.
        click(dialog, R.id.btn_auto);
        click(dialog, R.id.btn_close);
        assertEquals("0", TestSupport.prefs().getString("timeShiftHR", null));
        assertEquals("0", TestSupport.prefs().getString("timeShiftMin", null));
    }

    @Test
    public void supportShowsContactsAndSignOutEndsAtSignIn() {
        // The support text is the e-mail and phone that behindLicence stored, joined by a newline.
        assertEquals("help@example.com\n555-0100", text(tile("SUPPORT"), R.id.txt_title_xd));
        tile("SIGN OUT").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the confirm button posted, and only then is the
        // login screen started and the settings screen finished.
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.nextScreen(settings, LoginActivity.class);
        assertTrue(settings.isFinishing());
    }

    /**
     * Types the PIN and presses OK. On a wrong PIN the returned dialog is the error that replaces
     * the entry dialog.
     */
    AlertDialog pin(String typed) {
        AlertDialog dialog = tile("PARENTAL CONTROL");
        ((EditText) dialog.findViewById(R.id.ed_password)).setText(typed);
        return click(dialog, R.id.btn_ok);
    }

    /**
     * Asks the adapter for a fresh row view instead of reading a laid-out child, so every position
     * works whether or not the list has been laid out.
     */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * A row counts as locked when its lock icon is visible.
     */
    static boolean locked(ListView list, int position) {
        return row(list, position).findViewById(R.id.img_lock).getVisibility() == View.VISIBLE;
    }

    @Test
    public void parentalPinOpensTheLocksWhichStayAfterReopening() throws Exception {
        // The content download fills the lists shown on the parental screen.
        TestSupport.download();
        // tearDown restores parentalPassword to "0000", so "1234" is refused, and nothing must
        // start.
        assertEquals(settings.getString(R.string.xc_password_incorrect), text(pin("1234"), R.id.txt_title_xd));
        assertNull(shadowOf(settings).getNextStartedActivity());
        pin("0000");
        ParentalControlActivity parental = TestSupport.nextScreen(settings, ParentalControlActivity.class);
        assertEquals(3, parental.tvList.getAdapter().getCount());
        // Each click toggles the lock on the row clicked. Clicking statusText switches parental
        // control on, stored as pc_lock "yes".
        parental.tvList.performItemClick(row(parental.tvList, 1), 1, 0);
        parental.categoryList.performItemClick(row(parental.categoryList, 0), 0, 0);
        parental.seriesList.performItemClick(row(parental.seriesList, 1), 1, 0);
        parental.statusText.performClick();
        assertEquals("yes", TestSupport.prefs().getString("pc_lock", null));

        pin("0000");
        // A newly built screen can only show locks that were kept in storage.
        parental = TestSupport.nextScreen(settings, ParentalControlActivity.class);
        assertEquals(settings.getString(R.string.xc_parental_control_on), parental.statusText.getText().toString());
        assertTrue(locked(parental.tvList, 1) && locked(parental.categoryList, 0) && locked(parental.seriesList, 1));
        assertTrue(!locked(parental.tvList, 0) && !locked(parental.categoryList, 1) && !locked(parental.seriesList, 0));
        // Clicking a locked row again unlocks it.
        parental.tvList.performItemClick(row(parental.tvList, 1), 1, 0);
        assertTrue(!locked(parental.tvList, 1));

        // The change-PIN dialog sets "4321", after which the old "0000" is refused.
        parental.findViewById(R.id.btn_pc_pin).performClick();
        AlertDialog change = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) change.findViewById(R.id.ed_password)).setText("4321");
        click(change, R.id.btn_ok);
        assertEquals(settings.getString(R.string.xc_password_incorrect), text(pin("0000"), R.id.txt_title_xd));
        pin("4321");
        TestSupport.nextScreen(settings, ParentalControlActivity.class);
    }

    @Test
    public void speedTestTimesAStreamOfTheAccountsServer() throws Exception {
        // The download stores the account's live streams, and the speed test fetches stream 101
        // with the account's credentials in the path.
        TestSupport.download();
        tile("SPEED TEST");
        SpeedTestActivity test = TestSupport.nextScreen(settings, SpeedTestActivity.class);
        TextView speed = test.findViewById(R.id.txt_speed);
        // The speed appears only after the timed fetch, so the test polls until the text ends in
        // "Mbps".
        TestSupport.waitFor(() -> speed.getText().toString().endsWith("Mbps"));
        assertTrue(server.requests().contains("/live/demo/demo1234/101.ts"));
    }

    @Test
    public void otherSettingsTogglesReachConfigAndLogsShowTheLog() {
        tile("OTHER SETTINGS");
        OtherSettingsActivity other = TestSupport.nextScreen(settings, OtherSettingsActivity.class);
        // One click on each of rows 0 to 2 should turn sleep mode off, background guide updates on
        // and the clock to 24 hours. Each check reads the same view passed to the click, so the
        // listener must update the clicked row itself.
        String[] expected = {"Off", "On", "24 Hr"};
        for (int i = 0; i < 3; i++) {
            View row = row(other.listView, i);
            other.listView.performItemClick(row, i, 0);
            assertEquals(expected[i], ((TextView) row.findViewById(R.id.txt_status)).getText().toString());
        }
        assertEquals("off", Config.sleepMode);
        assertEquals("on", Config.bgEpgUpdate);
        assertEquals("24", Config.timeFormat);
        assertEquals("24", TestSupport.prefs().getString("time_format", null));
        // The line is logged first so that the log screen opened from row 3 has it to show.
        ErrorLogger.log("settings test line");
        other.listView.performItemClick(row(other.listView, 3), 3, 0);
        LogViewActivity log = TestSupport.nextScreen(other, LogViewActivity.class);
        assertTrue(log.logText.getText().toString().contains("settings test line"));
    }
}
