/*
 * Signs in through LoginActivity under Robolectric against a StubServer and checks what is stored
 * and which screen follows. A successful sign-in finishes the screen, starts the main menu and
 * writes the account into AccountStore. A refused sign-in or an empty field leaves no account, and
 * empty fields stop before any request. Config.serverUrlEnabled is static, so tearDown sets it
 * back to "yes" for the tests that follow.
 */
package com.synolix.mbpro;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.synolix.mbpro.database.AccountStore;
import com.synolix.mbpro.encryption.Encrypt;
import com.synolix.mbpro.util.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing in at the sign-in screen, as a new user does. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    StubServer server;
    LoginActivity login;

    @Before
    public void setUp() {
        server = TestSupport.behindLicence();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        Config.serverUrlEnabled = "yes";
    }

    /**
     * Fills the three fields and presses the login button, as a user would.
     */
    private void type(String portal, String user, String password) {
        login.serverUrlEdit.setText(portal);
        login.usernameEdit.setText(user);
        login.passwordEdit.setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void goodCredentialsOpenTheMenuAndListTheAccount() {
        type(TestSupport.portal(server), "demo", "demo1234");
        TestSupport.waitFor(login::isFinishing);
        assertEquals(CategoriesActivity.class.getName(),
                shadowOf(login.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("demo", Config.currentAccount);
        // The connection limit the server reports is kept in preferences as "2".
        assertEquals("2", TestSupport.prefs().getString("max_connections", null));
        UsersHistoryActivity list = Robolectric.buildActivity(UsersHistoryActivity.class).setup().get();
        TextView name = list.listView.getAdapter().getView(0, null, list.listView).findViewById(R.id.txt_name);
        // The accounts list marks the signed-in account with "(In Use)".
        assertEquals("demo (In Use)", name.getText().toString());
    }

    @Test
    public void signingInAgainStoresTheAcceptedPasswordUnderTheSameAccount() {
        // An earlier account for "demo" with a wrong password, stored encrypted like the real one.
        new AccountStore(login).addUser("demo", Encrypt.encrypt("demo"), Encrypt.encrypt("mistyped"), Encrypt.encrypt(TestSupport.portal(server)));
        String id = new AccountStore(login).getAccount("demo").getId();
        type(TestSupport.portal(server), "demo", "demo1234");
        TestSupport.waitFor(login::isFinishing);
        assertEquals("demo1234", Encrypt.decrypt(new AccountStore(login).getAccount("demo").getPassword()));
        // The accepted password replaces the old one while the account keeps its id.
        assertEquals(id, new AccountStore(login).getAccount("demo").getId());
    }

    @Test
    public void withoutTheServerFieldTheLicencePortalIsUsed() {
        Config.serverUrlEnabled = "no";
        // The screen is rebuilt so it reads the changed setting and hides the server field.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.GONE, login.serverUrlEdit.getVisibility());
        type("", "guest", "guest1234");
        TestSupport.waitFor(login::isFinishing);
        // With the server field off, the blank portal input is replaced by the portal the licence
        // gave.
        assertEquals(TestSupport.portal(server), Encrypt.decrypt(new AccountStore(login).getAccount("guest").getServerUrl()));
    }

    @Test
    public void wrongPasswordIsRefusedAndNothingStored() {
        type(TestSupport.portal(server), "demo", "wrong");
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.xc_login_refused),
                ((TextView) dialog.findViewById(R.id.txt_title_xd)).getText().toString());
        // Yes only closes the refusal dialog; the screen stays open for another try.
        dialog.findViewById(R.id.button_yes).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(login.isFinishing());
        assertTrue(new AccountStore(login).getAllAccounts().isEmpty());
        // A refused sign-in stores neither an account nor an xciptv_profile.
        assertNull(TestSupport.prefs().getString("xciptv_profile", null));
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAsking() {
        type("", "demo", "demo1234");
        // An empty server field is reported before the other fields are looked at.
        assertEquals(login.getString(R.string.xc_server_empty), login.serverUrlEdit.getError().toString());
        type(TestSupport.portal(server), "demo", "");
        assertEquals(login.getString(R.string.xc_password_empty), login.passwordEdit.getError().toString());
        TestSupport.waitFor(() -> true);
        // Neither empty-field case reached the server.
        assertTrue(server.requests().isEmpty());
        assertTrue(new AccountStore(login).getAllAccounts().isEmpty());
    }
}
