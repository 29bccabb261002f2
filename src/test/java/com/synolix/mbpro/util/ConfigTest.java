/*
 * Tests the time helpers of Config and ErrorLogger and the Encrypt cipher, each through static
 * calls with no shared state. Gaps are counted in whole hours, EPG times are shifted across
 * midnight, and times are compared strictly. Encrypted text decrypts back to its input, while
 * plain text given to decrypt comes back unchanged.
 */
package com.synolix.mbpro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.synolix.mbpro.encryption.Encrypt;

import org.junit.Test;

import java.text.SimpleDateFormat;

/** The time and cipher rules the content update, the EPG rows and the stored credentials rest on. */
public class ConfigTest {

    @Test
    public void contentUpdateOpensOnlyAfterMoreThanSixWholeHours() throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        // Exactly seven hours gives 7 and one second less gives 6, so hoursBetween counts whole
        // hours and drops the remainder.
        assertEquals(7, Config.hoursBetween(f.parse("01/10/2024 08:00:00"), f.parse("01/10/2024 15:00:00")));
        assertEquals(6, Config.hoursBetween(f.parse("01/10/2024 08:00:00"), f.parse("01/10/2024 14:59:59")));
        // Two null dates give 0 rather than an exception.
        assertEquals(0, Config.elapsedBetween(null, null));
    }

    @Test
    public void epgTimesShiftAcrossMidnightAndCompare() {
        // 00:30 minus one hour and fifteen minutes crosses midnight, so the date and the year roll
        // back as well.
        assertEquals("2023-12-31 23:15:00", Config.shiftTime("2024-01-01 00:30:00", -1, -15));
        assertEquals("2024-01-01 01:10:00", Config.shiftTime("2023-12-31 23:55:00", 1, 15));
        // A value that is not a time comes back unchanged.
        assertEquals("Unavailable", Config.shiftTime("Unavailable", 2, 0));
        assertEquals("larger", ErrorLogger.compareTime("2024-01-01 10:00:01", "2024-01-01 10:00:00"));
        // Equal times are not "larger"; the next line checks that the whole date, not just the
        // clock time, decides across a year boundary.
        assertNotEquals("larger", ErrorLogger.compareTime("2024-01-01 10:00:00", "2024-01-01 10:00:00"));
        assertNotEquals("larger", ErrorLogger.compareTime("2023-12-31 23:59:59", "2024-01-01 00:00:00"));
    }

    @Test
    public void credentialsRoundTripAndPlainTextPassesThrough() {
        String stored = Encrypt.encrypt("http://127.0.0.1:8080");
        assertNotEquals("http://127.0.0.1:8080", stored);
        assertEquals("http://127.0.0.1:8080", Encrypt.decrypt(stored));
        // Text that was never encrypted, even a 64-character hex string, is returned as is.
        assertEquals("Home", Encrypt.decrypt("Home"));
        assertEquals("00112233445566778899aabbccddeeff00112233445566778899aabbccddeeff",
                Encrypt.decrypt("00112233445566778899aabbccddeeff00112233445566778899aabbccddeeff"));
    }
}
