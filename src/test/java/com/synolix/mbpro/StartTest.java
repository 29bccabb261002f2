/*
 * Robolectric tests of what the app does at start, with a stub server on a free port as the
 * licence server and no stored licence. The splash makes a single licence request and then hands
 * over to the device status screen, whose refresh asks again and is also refused. Two other tests
 * show that an unreachable server leads to a dialog that closes the app, and that the maintenance
 * screen shows its message, expiry and support contact and retries at the splash.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.synolix.mbpro.util.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StubServer server;

    @Before
    public void setUp() {
        // Port 0 lets the server pick a free port, so Config.apiUrl must be taken from the running
        // server.
        server = StubServer.start(0);
        Config.apiUrl = server.url();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startEndsAtDeviceStatusAndItsRefreshIsRefusedToo() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.waitFor(splash::isFinishing);
        // Exactly one request is made before the splash finishes: the licence query.
        assertEquals(1, server.requests().size());
        assertTrue(server.requests().get(0).startsWith("/ApiIPTV.php?tag=lic&l="));

        DeviceStatus status = TestSupport.nextScreen(splash, DeviceStatus.class);
        status.findViewById(R.id.btn_refresh_ds).performClick();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The refresh sends a second licence request and shows the not-active message.
        assertEquals(2, server.requests().size());
        assertEquals(status.getString(R.string.xc_tv_box_license_not_active), shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The neutral button only dismisses the dialog; the status screen stays open.
        assertFalse(dialog.isShowing());
        assertFalse(status.isFinishing());
    }

    @Test
    public void unreachableLicenceServerAsksToCloseTheApp() {
        // Stopping the server first makes the licence request fail.
        server.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        // Closing from the dialog finishes the splash without opening any other screen.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void maintenanceShowsMessageAndExpiryAndRetriesAtTheSplash() {
        // The support e-mail and phone stored here are joined with ", " on the maintenance screen.
        TestSupport.prefs().edit().putString("support_email", "help@example.com").putString("support_phone", "555-0100").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaintenanceActivity.class)
                .putExtra("message", "Upgrading servers").putExtra("expire", "2030-01-02 03:00");
        MaintenanceActivity screen = Robolectric.buildActivity(MaintenanceActivity.class, intent).setup().get();
        String message = ((TextView) screen.findViewById(R.id.txt_message_mt)).getText().toString();
        // The screen adds a full stop after the message, and the expiry comes at the end of the
        // text.
        assertTrue(message, message.startsWith("Upgrading servers."));
        assertTrue(message, message.endsWith("2030-01-02 03:00"));
        assertEquals("help@example.com, 555-0100", ((TextView) screen.findViewById(R.id.txt_support_mt)).getText().toString());
        // The check button starts the splash again and finishes this screen.
        screen.findViewById(R.id.btn_check_mt).performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
