// Stand-in for the Tencent location SDK (com.tencent.map.geolocation.internal): its extra switches.
package com.tencent.map.geolocation.internal;

import java.io.File;

public class TencentExtraKeys {
    /** When set, fixes that Android marks as mock are dropped. */
    public static volatile boolean mockLocationFilter;
    public static volatile File logDir;

    public static void enableMockLocationFilter(boolean enable) {
        mockLocationFilter = enable;
    }

    public static void setLogDir(File dir) {
        logDir = dir;
    }
}
