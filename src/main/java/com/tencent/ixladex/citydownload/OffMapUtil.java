/*
 * Static helpers that join a city's pinyin and target version into one string and read a version
 * number back from the digits at the end of a string.
 */
package com.tencent.ixladex.citydownload;

import android.text.TextUtils;

import com.tencent.ixladex.citydownload.data.CityData;

public class OffMapUtil {


    public static String getCityPinyinVersion(CityData city) {
        String res = "";
        if (city != null) {
            // For example, pinyin "beijing" with targetVersion 12 gives "beijing12".
            res = city.pinyin + city.targetVersion;
        }
        return res;

    }

    /**
     * Scans backward from the last character while it sees digits, then reverses them. For
     * example, "beijing12" collects "21", reverses it to "12" and returns 12. Input with no
     * trailing digits, or null or empty input, gives 0. A digit run too large for an int makes
     * parseInt throw.
     */
    public static int parseCityVersion(String cityData) {
        int version = 0;
        if (!TextUtils.isEmpty(cityData)) {
            StringBuilder builder = new StringBuilder();
            final char[] chars = cityData.toCharArray();
            char c;
            for (int i = chars.length - 1; i >= 0; i--) {
                c = chars[i];
                if (c >= '0' && c <= '9') {
                    builder.append(c);
                } else {
                    break;
                }
            }
            if (0 != builder.length()) {
                version = Integer.parseInt(builder.reverse().toString());
            }
        }

        return version;
    }


}
