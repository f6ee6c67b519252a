// Stand-in for the native encryption helper (com.encrypt.util.EncryptJNI): RC4 in place, hex and MD5,
// done in Java.
package com.encrypt.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptJNI {
    private static final EncryptJNI instance = new EncryptJNI();

    public static EncryptJNI getInstance() {
        return instance;
    }

    /** RC4 over data in place with the given key; running it twice gives the data back. */
    public void encryptRC4(byte[] data, byte[] key) {
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (key[i % key.length] & 0xFF)) & 0xFF;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        for (int n = 0, i = 0, j = 0; n < data.length; n++) {
            i = (i + 1) & 0xFF;
            j = (j + s[i]) & 0xFF;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            data[n] ^= s[(s[i] + s[j]) & 0xFF];
        }
    }

    public void decryptRC4(byte[] data, byte[] key) {
        encryptRC4(data, key);
    }

    /** Lower-case hex, two digits a byte. */
    public String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }

    /** MD5 of the text's bytes, in the form toHex gives. */
    public String md5(String text) {
        if (text == null) {
            return null;
        }
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(text.getBytes()));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
