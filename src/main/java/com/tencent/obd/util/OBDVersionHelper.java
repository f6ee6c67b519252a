/*
 * Resolves the firmware version to expect for first- and second-generation boxes. The result is
 * the larger of a built-in default and the value stored in GlobalConfigHelper, returned either as
 * a number or as the matching version string.
 */
package com.tencent.obd.util;

import com.tencent.ixladex.util.config.GlobalConfigHelper;

public class OBDVersionHelper {
    public static float getLocalFWVersionFloat1G() {

        float firmwareVersion = formatFWVersion("1.7.9");
        // A missing config value falls back to the same default, so the comparison then yields the
        // default.
        float expectFirmwareVersionFloat = formatFWVersion(GlobalConfigHelper.getString("obd_firmware_key", "1.7.9"));

        return firmwareVersion >= expectFirmwareVersionFloat ? firmwareVersion : expectFirmwareVersionFloat;
    }

    public static String getLocalFWVersionString1G() {

        float firmwareVersion = formatFWVersion("1.7.9");
        float expectFirmwareVersionFloat = formatFWVersion(GlobalConfigHelper.getString("obd_firmware_key", "1.7.9"));

        // Returns the string whose parsed value won, so the result agrees with
        // getLocalFWVersionFloat1G.
        return firmwareVersion >= expectFirmwareVersionFloat ? "1.7.9" : GlobalConfigHelper.getString("obd_firmware_key", "1.7.9");
    }

    public static float getLocalFWVersionFloat2G() {

        float firmwareVersion = formatFWVersion("4.1.3");
        float expectFirmwareVersionFloat = formatFWVersion(GlobalConfigHelper.getString("obd_firmware_key_2G", "4.1.3"));

        return firmwareVersion >= expectFirmwareVersionFloat ? firmwareVersion : expectFirmwareVersionFloat;
    }

    public static String getLocalFWVersionString2G() {

        float firmwareVersion = formatFWVersion("4.1.3");
        float expectFirmwareVersionFloat = formatFWVersion(GlobalConfigHelper.getString("obd_firmware_key_2G", "4.1.3"));

        return firmwareVersion >= expectFirmwareVersionFloat ? "4.1.3" : GlobalConfigHelper.getString("obd_firmware_key_2G", "4.1.3");
    }

    public static float formatFWVersion(String fwVersion) {
        // Drops the dots and divides by 100, so "1.7.9" gives 179 / 100 = 1.79 and "4.1.3" gives
        // 4.13. A non-numeric string throws NumberFormatException.
        return (float) Integer.valueOf(fwVersion.replace(".", "")).intValue() / 100;
    }
}
