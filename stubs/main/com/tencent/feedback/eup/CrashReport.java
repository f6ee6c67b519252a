// Stand-in for the crash report SDK (com.tencent.feedback.eup.CrashReport): keeps its settings and
// sends nothing; crashes take Android's own course.
package com.tencent.feedback.eup;

import android.content.Context;

public class CrashReport {
    static boolean initialized;
    static String nativeDumpDir;

    public static void initCrashReport(Context context) {
        initialized = true;
    }

    public static void initNativeCrashReport(Context context, String dumpDir, boolean enable) {
        nativeDumpDir = enable ? dumpDir : null;
    }

    public static void setLogAble(boolean userLog, boolean debugLog) {
    }
}
