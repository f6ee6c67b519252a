/*
 * Debug helpers: printTime formats the current time on a 12-hour clock with milliseconds, and
 * printMethod does nothing.
 */
package com.tencent.ixladex.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class DebugTest {

    public static void printMethod(String prefix, String msg) {
    }

    public static void printTime(String msg) {
        long tt = System.currentTimeMillis();
        DateFormat df = new SimpleDateFormat("hh:mm:ss:SSS");
        String time = df.format(tt);
    }
}
