/*
 * Encrypts the stored account credentials: AES-128/CBC with a random IV under the project's own
 * key, written as hex (IV then ciphertext). decrypt hands back text that is no such ciphertext
 * unchanged, so values stored in clear (profile names) pass through; neither method throws.
 */
package com.synolix.mbpro.encryption;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Encrypt {

    /** The project's own credential key (not a licence). */
    private static final String KEY_HEX = "4d2a9c71e08f53b6a1c4e7092fd8b36e";

    public static String encrypt(String text) {
        if (text == null) return "";
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(fromHex(KEY_HEX), "AES"), new IvParameterSpec(iv));
            return toHex(iv) + toHex(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return text;
        }
    }

    public static String decrypt(String text) {
        if (text == null) return "";
        if (text.length() < 64 || text.length() % 32 != 0 || !text.matches("[0-9a-fA-F]+")) return text;
        try {
            byte[] data = fromHex(text);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(fromHex(KEY_HEX), "AES"), new IvParameterSpec(data, 0, 16));
            return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return text;
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private static byte[] fromHex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }
}
