/*
 * Keeps a list of deleted favorites in delfavs.dat as a 4-byte count followed, for each entry, by
 * a short string id and a single byte of data type. Appending loads the whole list, merges in new
 * ids without duplicates and rewrites the file from the start. deleteRecordFile removes the file,
 * after which loading yields an empty list.
 */
package com.tencent.ixladex.favorite.io;

import com.tencent.ixladex.favorite.data.Favorite;
import com.tencent.ixladex.util.FileStorageUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class DeletedFavoriteIO {
    /**
     * A missing file gives an empty list, and entries come back in the order they were stored.
     */
    public static List<DeletedFavorite> loadDeletedFavorites() {
        List<DeletedFavorite> deletedFavorites = new ArrayList<DeletedFavorite>();
        try {
            File file = FileStorageUtil.getMemFile("delfavs.dat");
            if (file.exists()) {
                DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
                int n = in.readInt();
                for (int i = 0; i < n; ++i) {
                    DeletedFavorite df = new DeletedFavorite();
                    df.id = FileStorageUtil.readShortString(in);
                    // read() returns one unsigned byte, 0 to 255, matching the single byte written
                    // by ds.write below, so a dataType of 300 would come back as 44.
                    df.dataType = in.read();
                    deletedFavorites.add(df);
                }
                in.close();
            }
        } catch (Exception e) {
            // 读取失败时返回已读入的记录
        }
        return deletedFavorites;
    }
    /**
     * Skips favorites with an empty id and ids already recorded, whether in the file or earlier in
     * the same argument list, so each id is stored once.
     */
    public static void appendDeletedFavoriteIds(List<Favorite> favorites) {
        List<DeletedFavorite> deletedFavorites = loadDeletedFavorites();
        List<String> ids = new ArrayList<String>();
        for (DeletedFavorite df : deletedFavorites) {
            ids.add(df.id);
        }
        for (Favorite f : favorites) {
            if (!f.id.equals("") && !ids.contains(f.id)) {
                DeletedFavorite df = new DeletedFavorite();
                df.id = f.id;
                df.dataType = f.getDataType();
                deletedFavorites.add(df);
                ids.add(f.id);
            }
        }
        // 写入文件
        try {
            File file = FileStorageUtil.getMemFile("delfavs.dat");
            DataOutputStream ds =
                  new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file, false)));
            int n = deletedFavorites.size();
            ds.writeInt(n);
            for (int i = 0; i < n; ++i) {
                DeletedFavorite df = deletedFavorites.get(i);
                FileStorageUtil.writeShortString(ds, df.id);
                ds.write(df.dataType);
            }
            ds.flush();
            ds.close();
        } catch (Exception e) {
            // 写入失败时忽略
        }
    }
    /**
     * After this, loadDeletedFavorites returns an empty list until the next append.
     */
    public static void deleteRecordFile() {
        File file = FileStorageUtil.getMemFile("delfavs.dat");
        if (file.exists()) {
            file.delete();
        }
    }
}
