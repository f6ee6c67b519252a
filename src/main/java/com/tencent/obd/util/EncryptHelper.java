/*
 * Turns text into an uppercase hex string of RC4-encrypted bytes and back, keyed by a per-device
 * string kept in GlobalConfigHelper. Both directions resolve the key the same way and run the same
 * native RC4 call, which works because RC4 is symmetric. The hex helpers carry the bytes between
 * the two.
 */
package com.tencent.obd.util;

import android.text.TextUtils;

import com.encrypt.util.EncryptJNI;
import com.tencent.ixladex.util.SystemUtil;
import com.tencent.ixladex.util.config.GlobalConfigHelper;

public class EncryptHelper {

    public static String encrypt(String originalText) {
        // 用设备信息作为密钥
        String key = GlobalConfigHelper.getString("DEFAULT_DEVICE_ID");
        // The first call on a device falls back to SystemUtil's device ID, then to the current
        // time. It persists the result, so later encrypt and decrypt calls share one key.
        if (TextUtils.isEmpty(key)) {
            key = SystemUtil.getDeviceId();
            if (TextUtils.isEmpty(key)) {
                key = String.valueOf(System.currentTimeMillis());
            }
            GlobalConfigHelper.putString("DEFAULT_DEVICE_ID", key);
            GlobalConfigHelper.commit();
        }
        byte[] data = originalText.getBytes();
        byte[] keyData = key.getBytes();
        // The return value is not used and the hex is read back from data, so the call is relied
        // on to rewrite the array in place.
        EncryptJNI.getInstance().encryptRC4(data, keyData);

        return toHexString(data);
    }

    public static String decrypt(String encryptedText) {
        String key = GlobalConfigHelper.getString("DEFAULT_DEVICE_ID");
        if (TextUtils.isEmpty(key)) {
            key = SystemUtil.getDeviceId();
            if (TextUtils.isEmpty(key)) {
                key = String.valueOf(System.currentTimeMillis());
            }
            GlobalConfigHelper.putString("DEFAULT_DEVICE_ID", key);
            GlobalConfigHelper.commit();
        }

        byte[] data = fromHexString(encryptedText);
        byte[] keyData = key.getBytes();
        EncryptJNI.getInstance().encryptRC4(data, keyData);
        return new String(data);
    }

    private static String toHexString(byte[] b) {
        StringBuffer buffer = new StringBuffer();
        String temp = "";

        for (int i = 0; i < b.length; i++) {
            // Masks the byte to 0..255 and pads it to two digits, so byte -1 gives FF and 10 gives
            // 0A.
            temp = Integer.toHexString(b[i] & 0xFF);
            if (temp.length() == 1) {
                buffer.append("0" + temp);
            } else {
                buffer.append(temp);
            }
        }

        return buffer.toString().toUpperCase();
    }

    private static byte[] fromHexString(String hex) {
        byte[] result = new byte[hex.length() / 2];
        // 计算并设置每个字节的值
        for (int i = 0, length = hex.length(); i < length; i += 2) {
            result[i / 2] = (byte) Integer.parseInt(hex.substring(i, i + 2), 16);

        }

        return result;
    }

}
