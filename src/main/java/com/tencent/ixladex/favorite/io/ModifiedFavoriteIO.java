/*
 * Keeps a list of modified favorites in modfavs.dat as a 4-byte count followed, for each entry, by
 * a short string id and one byte of member value. appendModifiedFavorite and
 * deleteModifiedFavorite each load the whole list, change it in memory and rewrite the file from
 * the start, so every call costs a full read and a full write. deleteRecordFile removes the file,
 * after which loading returns an empty list.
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

public class ModifiedFavoriteIO {
    /**
     * A missing file gives an empty list, and entries keep their stored order.
     */
    public static List<ModifiedFavorite> loadModifiedFavorites() {
        List<ModifiedFavorite> modifiedFavorites = new ArrayList<ModifiedFavorite>();
        try {
            File file = FileStorageUtil.getMemFile("modfavs.dat");
            if (file.exists()) {
                DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
                int n = in.readInt();
                for (int i = 0; i < n; ++i) {
                    ModifiedFavorite mf = new ModifiedFavorite();
                    mf.id = FileStorageUtil.readShortString(in);
                    // read() returns one unsigned byte and write() stores only the low 8 bits, so
                    // only members from 0 to 255 survive a round trip; a member of 300 comes back
                    // as 44.
                    mf.member = in.read();
                    modifiedFavorites.add(mf);
                }
                in.close();
            }
        } catch (Exception e) {
            // 读取失败时返回已读入的记录
        }
        return modifiedFavorites;
    }
    /**
     * Ignores a null favorite or one with an empty id. An id already in the file keeps its stored
     * member: with {"a", 1} stored, appending favorite "a" with member 2 leaves {"a", 1}.
     */
    public static void appendModifiedFavorite(Favorite f, int member) {
        if (f == null || f.id.equals("")) {
            return;
        }
        List<ModifiedFavorite> modifiedFavorites = loadModifiedFavorites();
        List<String> ids = new ArrayList<String>();
        for (ModifiedFavorite mf : modifiedFavorites) {
            ids.add(mf.id);
        }
        if (!ids.contains(f.id)) {
            ModifiedFavorite mf = new ModifiedFavorite();
            mf.id = f.id;
            mf.member = member;
            modifiedFavorites.add(mf);
            ids.add(f.id);
        }
        // 写入文件
        try {
            File file = FileStorageUtil.getMemFile("modfavs.dat");
            DataOutputStream ds =
                  new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file, false)));
            int n = modifiedFavorites.size();
            ds.writeInt(n);
            for (int i = 0; i < n; ++i) {
                ModifiedFavorite mf = modifiedFavorites.get(i);
                FileStorageUtil.writeShortString(ds, mf.id);
                ds.write(mf.member);
            }
            ds.flush();
            ds.close();
        } catch (Exception e) {
            // 写入失败时忽略
        }
    }
    /**
     * Ignores a null favorite or one with an empty id; otherwise removes that id's entry, if there
     * is one, and writes the rest back.
     */
    public static void deleteModifiedFavorite(Favorite f) {
        if (f == null || f.id.equals("")) {
            return;
        }
        List<ModifiedFavorite> modifiedFavorites = loadModifiedFavorites();
        for (ModifiedFavorite mf : modifiedFavorites) {
            if (mf.id.equals(f.id)) {
                // Only the first entry with this id is removed; the break is needed because going
                // on with the for-each loop after remove can throw
                // ConcurrentModificationException.
                modifiedFavorites.remove(mf);
                break;
            }
        }
        // 写入文件
        try {
            // The file is rewritten even when no entry matched, leaving its contents the same.
            File file = FileStorageUtil.getMemFile("modfavs.dat");
            DataOutputStream ds =
                  new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file, false)));
            int n = modifiedFavorites.size();
            ds.writeInt(n);
            for (int i = 0; i < n; ++i) {
                ModifiedFavorite mf = modifiedFavorites.get(i);
                FileStorageUtil.writeShortString(ds, mf.id);
                ds.write(mf.member);
            }
            ds.flush();
            ds.close();
        } catch (Exception e) {
            // 写入失败时忽略
        }
    }

    /**
     * After this, loadModifiedFavorites returns an empty list until the next append.
     */
    public static void deleteRecordFile() {
        File file = FileStorageUtil.getMemFile("modfavs.dat");
        if (file.exists()) {
            file.delete();
        }
    }
}
