package com.synolix.mbpro;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;
import com.synolix.mbpro.database.AccountStore;
import com.synolix.mbpro.encryption.Encrypt;
import com.synolix.mbpro.epg.EpgLoader;
import com.synolix.mbpro.updatecontents.UpdateContents;
import com.synolix.mbpro.util.Config;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in server and puts the app where a user stands behind the licence. */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Starts the stand-in server, points the app at it and stores what an accepted licence stores
     * (SplashActivity.APP_KEYS), as the user's device would hold after a good start.
     */
    public static StubServer behindLicence() {
        StubServer server = StubServer.start(0);
        Config.apiUrl = server.url();
        EpgLoader.file().delete();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(PicassoProvider.class);
        SharedPreferences.Editor editor = prefs().edit();
        for (String key : SplashActivity.APP_KEYS) {
            editor.putString(key, "yes");
        }
        editor.putString("portal", portal(server)).putString("appid", "1").putString("customerid", "1")
                .putString("appname", "MBPro").putString("status_app", "Active")
                .putString("support_email", "help@example.com").putString("support_phone", "555-0100").commit();
        return server;
    }

    /** The portal address of the stand-in, as an account stores it. */
    public static String portal(StubServer server) {
        return server.url().substring(0, server.url().length() - 1);
    }

    /** Stores the account as a finished sign-in leaves it and makes it the active one. */
    public static void signIn(StubServer server, String name, String username, String password) {
        new AccountStore(RuntimeEnvironment.getApplication()).addUser(name, Encrypt.encrypt(username),
                Encrypt.encrypt(password), Encrypt.encrypt(portal(server)));
        prefs().edit().putString("xciptv_profile", name).putString("streamFormat", "ts").commit();
        Config.currentAccount = name;
    }

    /** Runs the app's own content download (lists and guide) for the active account. */
    public static void download() {
        UpdateContents screen = Robolectric.buildActivity(UpdateContents.class).setup().get();
        waitFor(screen::isFinishing);
    }

    /** Starts the stand-in again on its port, with a copy of its data less the lines that match. */
    public static StubServer restartWithout(StubServer server, String lines) throws IOException {
        Path data = Files.createTempDirectory("data");
        for (File f : new File("stubs/server/data").listFiles()) {
            Files.write(data.resolve(f.getName()), Files.readAllLines(f.toPath()).stream().filter(l -> !l.matches(lines)).collect(Collectors.toList()));
        }
        int port = server.port();
        server.stop();
        System.setProperty("stubserver.data", data.toString());
        try {
            return StubServer.start(port);
        } finally {
            System.clearProperty("stubserver.data");
        }
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Config.prefsName, 0);
    }

    /** Lets the app's clock and its network threads run until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The screen the app opened last, started as the system would start it. */
    public static <T extends Activity> T nextScreen(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
