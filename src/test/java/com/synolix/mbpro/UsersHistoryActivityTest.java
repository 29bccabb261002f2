/*
 * Robolectric tests of the account list with an accepted licence and a signed-in "demo" account.
 * addGuest adds a second account through the add dialog, and tap opens the dialog of a row. The
 * tests check adding, refusing to remove the account in use, removing another account, and
 * switching accounts. Switching leads to the splash, and afterwards the guest's own content and
 * account values are used.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.synolix.mbpro.database.AccountStore;
import com.synolix.mbpro.updatecontents.UpdateContents;
import com.synolix.mbpro.util.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account list: adding, switching to and removing accounts. */
@RunWith(RobolectricTestRunner.class)
public class UsersHistoryActivityTest {
    StubServer server;
    UsersHistoryActivity list;

    @Before
    public void setUp() {
        server = TestSupport.behindLicence();
        // The account name equals the username, so the active row reads "demo (In Use)".
        TestSupport.signIn(server, "demo", "demo", "demo1234");
        list = Robolectric.buildActivity(UsersHistoryActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void addGuest() {
        list.findViewById(R.id.btn_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_name)).setText("Guest");
        ((EditText) dialog.findViewById(R.id.ed_username)).setText("guest");
        ((EditText) dialog.findViewById(R.id.ed_password)).setText("guest1234");
        ((EditText) dialog.findViewById(R.id.ed_server)).setText(TestSupport.portal(server));
        dialog.findViewById(R.id.btn_add).performClick();
        // Adding does not finish at once, so the test waits until the list shows two rows.
        TestSupport.waitFor(() -> list.listView.getChildCount() == 2);
    }

    private String row(int position) {
        // Reads a laid-out child, so it is valid only for rows that are currently on screen.
        return ((TextView) list.listView.getChildAt(position).findViewById(R.id.txt_name)).getText().toString();
    }

    /** Taps a row and returns the dialog it opens. */
    private Dialog tap(int position) {
        list.listView.performItemClick(list.listView.getChildAt(position), position, 0);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void addsAnAccount() {
        addGuest();
        assertEquals("demo (In Use)", row(0));
        assertEquals("Guest", row(1));
    }

    @Test
    public void switchingFromTheSignInScreenRestartsWithThatAccount() {
        // The list from setUp is closed so that the list under test is the one opened from the
        // sign-in screen.
        list.finish();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_accounts).performClick();
        list = TestSupport.nextScreen(login, UsersHistoryActivity.class);
        addGuest();
        tap(1).findViewById(R.id.btn_login).performClick();
        // Choosing the guest finishes the list and the sign-in screen, restarts at the splash, and
        // makes "Guest" the active account in both the preferences and Config.
        TestSupport.waitFor(list::isFinishing);
        assertEquals(SplashActivity.class.getName(),
                shadowOf(list.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Guest", TestSupport.prefs().getString("xciptv_profile", null));
        assertEquals("Guest", Config.currentAccount);
        assertTrue(login.isFinishing());
    }

    @Test
    public void aSwitchedToAccountGetsItsOwnContentAndAccountValues() {
        // Demo's content is downloaded first, so the guest's values can only come from the new
        // download.
        TestSupport.download();
        addGuest();
        tap(1).findViewById(R.id.btn_login).performClick();
        TestSupport.waitFor(list::isFinishing);
        CategoriesActivity menu = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        // After a switch, the menu starts a content download on its own, and that download asks
        // the server for the guest's live streams.
        UpdateContents update = TestSupport.nextScreen(menu, UpdateContents.class);
        TestSupport.waitFor(update::isFinishing);
        assertTrue(server.requests().contains("/player_api.php?username=guest&password=guest1234&action=get_live_streams"));
        menu.findViewById(R.id.btn_settings_ct).performClick();
        SettingsMenuActivity settings = TestSupport.nextScreen(menu, SettingsMenuActivity.class);
        settings.gridView.performItemClick(null, Arrays.asList(settings.menuTitles).indexOf("ACCOUNT"), 0);
        AlertDialog account = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("GUEST", SettingsMenuTest.text(account, R.id.txt_username_d));
        // The guest's values, not demo's (which show 2), must appear in the ACCOUNT tile.
        assertEquals("1", SettingsMenuTest.text(account, R.id.txt_maxcon_d));
    }

    @Test
    public void removesAnAccountButNotTheOneInUse() {
        addGuest();
        Dialog dialog = tap(0);
        // Tapping the account in use gives the in-use message instead of the remove option.
        assertEquals(list.getString(R.string.xc_profile_in_use),
                ((TextView) dialog.findViewById(R.id.txt_title_xd)).getText().toString());
        tap(1).findViewById(R.id.btn_remove).performClick();
        TestSupport.waitFor(() -> list.listView.getChildCount() == 1);
        // Removing the guest deletes it from the store as well as from the list.
        assertNull(new AccountStore(list).getAccount("Guest"));
        assertEquals("demo (In Use)", row(0));
    }
}
