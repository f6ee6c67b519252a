/*
 * Keeps a single, newest-first list of searched places and stores it in history5.dat as an int
 * count followed by name, uid, point and address records. Construction reads history5.dat, then
 * appends the records from history3.dat, rewrites history5.dat and removes the old file. The main
 * add overload first drops an older entry with the same uid, or the same point when there is no
 * uid. It then lets refreshByName reorder or prune entries with the same name, and either just
 * saves or inserts a new entry at the front, trimming the list to 20. Every change ends in
 * saveHistory, which rewrites the whole file.
 */
package com.tencent.ixladex.common.data;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.util.FileStorageUtil;
import com.tencent.ixladex.util.IxlaDexLog;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SearchHistory {
    private static final String LOG_TAG = SearchHistory.class.getSimpleName();
    private static SearchHistory instance;

    /**
     * One stored search; mCity is kept only in memory because saveHistory and both loaders skip
     * it, so entries read back from disk have a null city.
     */
    public final static class SearchHistoryBean {
        public String mName;
        public String mAddress;
        public String mUid;
        public String mCity;
        public GeoPoint mGeoPoint;
    }

    /**
     * Newest first, and add keeps it near 20 entries; getHistory hands out this same list rather
     * than a copy, so outside changes end up in the next save.
     */
    private List<SearchHistoryBean> history = new ArrayList<SearchHistoryBean>();

    private SearchHistory() {
        // history5.dat is read before history3.dat is migrated; the migration appends the older
        // entries after it and saves the whole list.
        loadHistory();
        loadHistory3();
    }

    public static SearchHistory getInstance() {
        if (instance == null) {
            instance = new SearchHistory();
        }
        return instance;
    }

    private void loadHistory3() {
        File historyFile = FileStorageUtil.getMemFile("history3.dat");
        if (historyFile.exists()) {
            DataInputStream in = null;
            try {
                in = new DataInputStream(new FileInputStream(historyFile));
                // The layout is the same as history5.dat: an int count, then for each record the
                // name, uid, point and address in that order.
                int historyCount = in.readInt();
                for (int i = 0; i < historyCount; i++) {
                    SearchHistoryBean tmp = new SearchHistoryBean();
                    tmp.mName = FileStorageUtil.readLongString(in);
                    tmp.mUid = FileStorageUtil.readLongString(in);
                    tmp.mGeoPoint = FileStorageUtil.readGeoPoint(in);
                    tmp.mAddress = FileStorageUtil.readLongString(in);
                    history.add(tmp);
                }
                // history3.dat has the same record layout, so its entries are written into
                // history5.dat together with the ones already read from it.
                saveHistory(MapApplication.getInstance());
            } catch (Exception e) {
                // If reading fails midway, records already read stay in memory but no save happens
                // here, so they reach history5.dat only on a later save.
                IxlaDexLog.e(LOG_TAG, e.getMessage(), e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        IxlaDexLog.e(LOG_TAG, e.getMessage(), e);
                    }
                }
                // This sits in finally, so history3.dat is handed to deleteFiles even after a
                // failed read.
                FileStorageUtil.deleteFiles(historyFile);
            }
        }
    }

    private void loadHistory() {
        File historyFile = FileStorageUtil.getMemFile("history5.dat");
        if (historyFile.exists()) {
            DataInputStream in = null;
            try {
                in = new DataInputStream(new FileInputStream(historyFile));
                // A file shorter than its count makes DataInputStream throw, leaving only the
                // records read before that point in the list.
                int historyCount = in.readInt();
                for (int i = 0; i < historyCount; i++) {
                    SearchHistoryBean tmp = new SearchHistoryBean();
                    tmp.mName = FileStorageUtil.readLongString(in);
                    tmp.mUid = FileStorageUtil.readLongString(in);
                    tmp.mGeoPoint = FileStorageUtil.readGeoPoint(in);
                    tmp.mAddress = FileStorageUtil.readLongString(in);
                    history.add(tmp);
                }
            } catch (Exception e) {
                IxlaDexLog.e(LOG_TAG, e.getMessage(), e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        IxlaDexLog.e(LOG_TAG, e.getMessage(), e);
                    }
                }
            }
        }
    }

    private void saveHistory(Context context) {
        File historyFile = FileStorageUtil.getMemFile("history5.dat");
        DataOutputStream out = null;
        try {
            // FileOutputStream truncates the file, so each save replaces the whole stored list
            // instead of appending to it.
            out = new DataOutputStream(new FileOutputStream(historyFile));
            int historyLength = history.size();
            out.writeInt(historyLength);
            SearchHistoryBean tmp = null;
            for (int i = 0; i < historyLength; i++) {
                tmp = history.get(i);
                // The field order must match what loadHistory and loadHistory3 read back; mCity is
                // not written.
                FileStorageUtil.writeLongString(out, tmp.mName);
                FileStorageUtil.writeLongString(out, tmp.mUid);
                FileStorageUtil.writeGeoPoint(out, tmp.mGeoPoint);
                FileStorageUtil.writeLongString(out, tmp.mAddress);
            }
            out.flush();
        } catch (Exception e) {
            IxlaDexLog.e(LOG_TAG, e.getMessage(), e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    IxlaDexLog.e(LOG_TAG, e.getMessage(), e);
                }
            }
        }
    }

    public List<SearchHistoryBean> getHistory() {
        return history;
    }

    public void add(Context context, String name) {
    }

    public void add(Context context, String name, String address, String uid, GeoPoint point) {
        add(context, name, address, uid, "", point);
    }

    public void add(Context context, Poi poi) {
        add(context, poi.name, poi.addr, poi.uid, poi.city, poi.point);
    }

    public void add(Context context, String name, String addr, String uid, String city,
            GeoPoint point) {
        // A uid match, or a point match when uid is empty, is removed first so that the place is
        // re-added at the top instead of being duplicated.
        int index = indexOfUidOrPoint(uid, point);
        if (index != -1) {
            history.remove(index);
        }
        // -2 means refreshByName already moved a same-name entry to the front; that entry keeps
        // its old address, uid and point, and no new bean is made. Example: adding name "Cafe"
        // with uid "Cafe" while index 3 holds name "Cafe" with uid "u7" moves that entry to index
        // 0 and saves.
        if (-2 == refreshByName(name, uid)) {
            saveHistory(context);
        } else {
            SearchHistoryBean tmp = new SearchHistoryBean();
            tmp.mName = name;
            tmp.mAddress = addr;
            tmp.mUid = uid;
            tmp.mCity = city;
            tmp.mGeoPoint = point;
            history.add(0, tmp);
            int historyLength = history.size();
            // Only one oldest entry is dropped: a 20-entry list grows to 21 and is cut back to 20,
            // while a longer list shrinks by only one per add.
            if (historyLength > 20) {
                history.remove(historyLength - 1);
            }
            saveHistory(context);
        }
    }

    private int indexOfUidOrPoint(String uid, GeoPoint point) {
        // With a uid, matching uses the uid alone and ignores the point; only an empty or null uid
        // falls back to comparing points.
        if (TextUtils.isEmpty(uid)) {
            return indexOfPoint(point);
        } else {
            int len = history.size();
            for (int i = 0; i < len; i++) {
                if (uid.equals(history.get(i).mUid)) {
                    return i;
                }
            }
            return -1;
        }
    }

    private int indexOfPoint(GeoPoint point) {
        if (point != null) {
            int len = history.size();
            for (int i = 0; i < len; i++) {
                // Compares with GeoPoint.equals and returns the first match; a null point always
                // gives -1.
                if (point.equals(history.get(i).mGeoPoint)) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * @return -1, name doesn't exist; -2, entry moved to the top; -3, name exists with another uid;
     *         otherwise the index of a removed entry whose name equals its uid.
     */
    private int refreshByName(String name, String uid) {
        int res = -1;
        if (!TextUtils.isEmpty(name)) {
            // When the caller's name equals its uid, same-name entries are promoted to the front
            // instead of being reported as conflicts.
            boolean equalNameNUid = name.equals(uid);
            SearchHistoryBean tmp = null;
            for (int i = 0; i < history.size(); i++) {
                tmp = history.get(i);
                if (tmp != null && tmp.mName.equals(name)) {
                    // An entry whose stored name equals its stored uid is dropped outright,
                    // whatever uid the caller passed.
                    if (tmp.mName.equals(tmp.mUid)) {
                        history.remove(i);
                        res = i;
                        continue;
                    }
                    if (equalNameNUid) {
                        res = -2;
                        // The entry moves to index 0, behind the scan position, so the loop does
                        // not meet it again.
                        history.remove(tmp);
                        history.add(0, tmp);
                    } else {
                        // -3 leaves the list as it is, and add then inserts a new entry next to
                        // the existing same-name one.
                        res = -3;
                    }
                }
            }
        }
        // With several matches, res keeps the value set by the last match the loop reached; an
        // empty name returns -1.
        return res;
    }

    public void clear(Context context) {
        // The write is skipped when the list is already empty, so the file is left untouched.
        if (!history.isEmpty()) {
            history.clear();
            saveHistory(context);
        }
    }

}
