package com.tencent.ixladex.park.ui;

import com.tencent.ixladex.util.LogUtil;
import com.tencent.obd.core.data.RawFusionData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The parking logs: park entry judgement, the car's trace and OBD data, each to its own file on the SD
 * card (through LogUtil.log2File). change*LogFile starts a new file for the next parking.
 */
public class ParkTraceLog {

    private static final ParkTraceLog INSTANCE = new ParkTraceLog();

    private final SimpleDateFormat fileTime = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
    private final SimpleDateFormat lineTime = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);

    private String parkTraceFile;
    private String obdFile;

    private ParkTraceLog() {
        changeParkTraceLogFile();
        changeOBDLogFile();
    }

    public static ParkTraceLog getInstance() {
        return INSTANCE;
    }

    public synchronized void changeParkTraceLogFile() {
        parkTraceFile = "park_trace_" + fileTime.format(new Date()) + ".txt";
    }

    public synchronized void changeOBDLogFile() {
        obdFile = "park_obd_" + fileTime.format(new Date()) + ".txt";
    }

    public void logParkEnter(String log) {
        write("park_enter.txt", log);
    }

    public void logCarTrace(String log) {
        write(parkTraceFile, log);
    }

    public void logOBD(String log) {
        write(obdFile, log);
    }

    public void logRawFusionData(RawFusionData raw) {
        write(obdFile, String.valueOf(raw));
    }

    private synchronized void write(String file, String log) {
        LogUtil.i("ParkTraceLog", log);
        LogUtil.log2File(file, lineTime.format(new Date()) + " " + log + "\n");
    }
}
