/*
 * Keeps a single, newest-first list of up to 10 search strings in history4.dat, stored as an int
 * count followed by the strings. Both add methods move an existing name to the front or insert a
 * new one, trim the tail and rewrite the file. Adding the name that is already first does nothing.
 * The uid and point maps used for lookup by name are never written to the file.
 */
package com.tencent.ixladex.common.data;

import android.content.Context;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.util.FileStorageUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SearchHistoryManager {
    private static SearchHistoryManager instance;

    private List<String> history = new ArrayList<String>();
    /**
     * Filled only when add meets a name not in the list; entries stay in the map when a name is
     * trimmed off or cleared.
     */
    private LinkedHashMap<String, String> uidByName = new LinkedHashMap<String, String>();
    private LinkedHashMap<String, GeoPoint> pointByName = new LinkedHashMap<String, GeoPoint>();

    private SearchHistoryManager(Context context) {
        File historyFile = FileStorageUtil.getMemFile("history4.dat");
        if (historyFile.exists()) {
            try {
                // Any exception is swallowed, so the list keeps whatever names were read before
                // the failure.
                DataInputStream in = new DataInputStream(new FileInputStream(historyFile));
                int historyCount = in.readInt();
                for (int i = 0; i < historyCount; i++) {
                    history.add(FileStorageUtil.readLongString(in));
                }
                in.close();
            } catch (Exception e) {
            }
        }
    }

    public static SearchHistoryManager getInstance(Context context) {
        if (instance == null) {
            instance = new SearchHistoryManager(context);
        }
        return instance;
    }

    private void saveHistory(Context context) {
        File historyFile = FileStorageUtil.getMemFile("history4.dat");
        try {
            DataOutputStream out = new DataOutputStream(new FileOutputStream(historyFile));
            int historyLength = history.size();
            out.writeInt(historyLength);
            for (int i = 0; i < historyLength; i++) {
                FileStorageUtil.writeLongString(out, history.get(i));
            }
            out.flush();
            out.close();
        } catch (Exception e) {
        }
    }

    public List<String> getHistory() {
        return history;
    }

    public String getUidOfHistory(String name) {
        String uid = uidByName.get(name);
        return uid;
    }

    public GeoPoint getPointOfHistory(String name) {
        GeoPoint p = pointByName.get(name);
        return p;
    }

    public void add(Context context, String name, String uid, GeoPoint point) {
        int pos = history.indexOf(name);
        // Re-adding the newest name neither reorders nor saves, and its stored uid and point stay
        // as they were.
        if (pos == 0) {
            return;
        }
        if (pos != -1) {
            history.remove(name);
        }
        history.add(0, name);
        // An existing name keeps the uid and point from when it was first added; only a name not
        // in the list overwrites the maps.
        if (pos == -1) {
            uidByName.put(name, uid);
            pointByName.put(name, point);
        }
        int historyLength = history.size();
        // Example: a new 11th name goes to index 0 and the oldest name, now at index 10, is
        // dropped.
        if (historyLength > 10) {
            history.remove(historyLength - 1);
        }
        saveHistory(context);
    }

    public void add(Context context, String name) {
        int pos = history.indexOf(name);
        if (pos == 0) {
            return;
        }
        if (pos != -1) {
            history.remove(name);
        }
        history.add(0, name);
        int historyLength = history.size();
        if (historyLength > 10) {
            history.remove(historyLength - 1);
        }
        saveHistory(context);
    }

    public void clear(Context context) {
        if (!history.isEmpty()) {
            history.clear();
            saveHistory(context);
        }
    }

}
