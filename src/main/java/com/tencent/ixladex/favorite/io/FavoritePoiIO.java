/*
 * Loads and saves favorite POIs in fpois.dat as a 4-byte count followed by one serialized Favorite
 * per entry. When fpois.dat is missing, load converts an older favorate.dat, whose entries are Poi
 * records, by wrapping each in a Favorite, writing fpois.dat and deleting the old file. save
 * writes the list held by FavoritePoiDataManager.instance. A failure on either path empties the
 * in-memory list and deletes fpois.dat.
 */
package com.tencent.ixladex.favorite.io;

import com.tencent.ixladex.favorite.data.Favorite;
import com.tencent.ixladex.favorite.data.FavoritePoiDataManager;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.util.FileStorageUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class FavoritePoiIO {

    /**
     * The given list is cleared first, so on return it holds only what was read from disk, or
     * nothing after an error.
     */
    public static void load(List<Favorite> favoritePoiList) {
        favoritePoiList.clear();

        try {
            File file = FileStorageUtil.getMemFile("fpois.dat");
            if (!file.exists()) {
                File oldFile = FileStorageUtil.getMemFile("favorate.dat");
                if (oldFile.exists()) {
                    DataInputStream is = new DataInputStream(new BufferedInputStream(
                            new FileInputStream(oldFile)));
                    // The old format keeps the count in one byte, so read() gives 0 to 255, or -1
                    // on an empty file, which makes the loop run zero times.
                    int n = is.read();
                    for (int i = 0; i < n; i++) {
                        Poi p = new Poi();
                        p.fromStream(is, true);
                        favoritePoiList.add(new Favorite(p));
                    }
                    is.close();
                    writePoisFile(favoritePoiList);
                    // The old file is deleted only after the new file has been written; if
                    // conversion throws, it stays in place and the next load tries the conversion
                    // again.
                    oldFile.delete();
                }
            } else {
                DataInputStream is = new DataInputStream(new BufferedInputStream(
                        new FileInputStream(file)));
                int n = is.readInt();
                for (int i = 0; i < n; i++) {
                    Favorite f = Favorite.loadFromStream(is);
                    // Entries for which loadFromStream returns null are left out, so the list can
                    // be shorter than the stored count.
                    if (f != null) {
                        favoritePoiList.add(f);
                    }
                }
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            favoritePoiList.clear();
            File recordFile = FileStorageUtil.getMemFile("fpois.dat");
            if (recordFile.exists()) {
                recordFile.delete();
            }
        }
    }

    /**
     * Returns false after a write error, having also emptied the manager's list and removed
     * fpois.dat, so memory and disk both end with no favorite POIs.
     */
    public static boolean save() {
        boolean saveSuccess = true;
        try {
            FavoritePoiIO.writePoisFile(FavoritePoiDataManager.instance.getFavoritePoiList());
        } catch (Exception e) {
            e.printStackTrace();
            saveSuccess = false;
            FavoritePoiDataManager.instance.getFavoritePoiList().clear();
            File recordFile = FileStorageUtil.getMemFile("fpois.dat");
            if (recordFile.exists()) {
                recordFile.delete();
            }
        }
        return saveSuccess;
    }

    /**
     * Throws to its callers instead of catching, so load and save can each run their own cleanup.
     */
    private static void writePoisFile(List<Favorite> favoritePoiList) throws IOException {
        File file = FileStorageUtil.getMemFile("fpois.dat");
        if (file.exists()) {
            file.delete();
        }
        DataOutputStream os = new DataOutputStream(new BufferedOutputStream(
                new FileOutputStream(file)));
        int n = favoritePoiList.size();
        os.writeInt(n);
        for (int i = 0; i < n; i++) {
            favoritePoiList.get(i).toStream(os);
        }
        os.flush();
        os.close();
    }
}
