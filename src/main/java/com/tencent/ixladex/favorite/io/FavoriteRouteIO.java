/*
 * Stores favorite routes as an index, froutes.idx, holding a 4-byte count and one serialized
 * Favorite per entry, plus a separate data file per route whose name is kept in Favorite.fileName.
 * When the index is absent, load converts an older routes.idx that lists only file names: it loads
 * each route from its file, builds a Favorite around it and writes the new index. Failures while
 * reading or writing the index remove the route files named by the list, the list contents and
 * froutes.idx. saveSingleRoute, loadSingleRoute and deleteSingleRoute handle the per-route data
 * files on their own.
 */
package com.tencent.ixladex.favorite.io;

import com.tencent.ixladex.favorite.data.Favorite;
import com.tencent.ixladex.favorite.data.FavoriteRouteDataManager;
import com.tencent.ixladex.route.data.Route;
import com.tencent.ixladex.util.FileStorageUtil;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class FavoriteRouteIO {

    /**
     * The given list is cleared first; after an error it is empty again.
     */
    public static void load(List<Favorite> favoriteRouteList) {
        favoriteRouteList.clear();

        try {
            File file = FileStorageUtil.getMemFile("froutes.idx");
            // 如果记录文件存在，则正常读取记录文件
            if (file.exists()) {
                DataInputStream in = new DataInputStream(new FileInputStream(file));
                int n = in.readInt();
                for (int i = 0; i < n; ++i) {
                    Favorite f = Favorite.loadFromStream(in);
                    favoriteRouteList.add(f);
                }
                in.close();
            } else {
                // 否则，尝试打开旧版本的记录文件
                File oldFile = FileStorageUtil.getMemFile("routes.idx");
                if (oldFile.exists()) {
                    FileInputStream fin = new FileInputStream(oldFile);
                    // The old index keeps its count in a single byte read straight from the
                    // unbuffered stream: 0 to 255, or -1 for an empty file, which skips the loop.
                    int n = fin.read();
                    // 如果正常打开，重新从记录文件中读入收藏的路线，根据原来的记录项创建新的记录项
                    for (int i = 0; i < n; i++) {
                        // 读入文件名
                        String fileName = FileStorageUtil.readShortString(fin);
                        // 读入路线
                        Route r = loadSingleRoute(fileName);
                        // 重新创建记录项
                        Favorite f = new Favorite(r);
                        // Keeping the old file name ties the new Favorite to the existing route
                        // data file, which deleteSingleRoute and later saves then use.
                        f.fileName = fileName;
                        // 保存记录项
                        favoriteRouteList.add(f);
                    }
                    fin.close();
                    // 写入记录索引文件
                    writeRoutesIdx(favoriteRouteList);
                    // 删除旧版本的记录索引文件
                    oldFile.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 如果在打开文件时发生异常(可能是数据损坏等情况)，删除所有的收藏路线文件
            for (Favorite f : favoriteRouteList) {
                deleteSingleRoute(f);
            }
            // 将（内存中的）收藏清空，并删除数据索引文件
            favoriteRouteList.clear();
            File routesFile = FileStorageUtil.getMemFile("froutes.idx");
            if (routesFile.exists()) {
                routesFile.delete();
            }
        }
    }

    /**
     * Writes the index for the list held by FavoriteRouteDataManager.instance; unlike
     * FavoritePoiIO.save, it gives the caller no sign of failure, and after a failure that list is
     * empty.
     */
    public static void saveRoutesIdx() {
        try {
            writeRoutesIdx(FavoriteRouteDataManager.instance.getFavoriteRouteList());
        } catch (Exception e) {
            e.printStackTrace();
            // 如果在写入文件时发生异常，删除所有的收藏路线文件
            List<Favorite> favoriteRouteList =
                    FavoriteRouteDataManager.instance.getFavoriteRouteList();
            for (Favorite f : favoriteRouteList) {
                deleteSingleRoute(f);
            }
            // 将（内存中的）收藏清空，并删除数据索引文件
            favoriteRouteList.clear();
            File routesFile = FileStorageUtil.getMemFile("froutes.idx");
            if (routesFile.exists()) {
                routesFile.delete();
            }
        }
    }

    /**
     * FileOutputStream replaces any existing index, so once the write completes the file holds
     * exactly these n entries.
     */
    private static void writeRoutesIdx(List<Favorite> favoriteRouteList) throws IOException {
        int n = favoriteRouteList.size();
        DataOutputStream ds =
                new DataOutputStream(new FileOutputStream(
                        FileStorageUtil.getMemFile("froutes.idx")));
        ds.writeInt(n);
        for (int i = 0; i < n; ++i) {
            Favorite f = favoriteRouteList.get(i);
            f.toStream(ds);
        }
        ds.flush();
        ds.close();
    }

    /**
     * Throws IOException when the file cannot be opened or read; load relies on this to reach its
     * cleanup block during conversion.
     */
    public static Route loadSingleRoute(String fileName) throws IOException {
        File file = FileStorageUtil.getMemFile(fileName);
        Route r = new Route();
        // 打开文件
        DataInputStream is =
                new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
        // 读入路线
        r.fromStream(is, fileName.endsWith(".r"));
        r.isFromStore = true;
        is.close();
        return r;
    }

    /**
     * A Favorite without a file name gets one built from the current time in milliseconds, for
     * example 1234567890123.r2, and keeps it, so later saves of the same favorite overwrite that
     * file. Only the route data file is written here; the index is written separately through
     * saveRoutesIdx.
     */
    public static void saveSingleRoute(Favorite f) throws IOException {
        if (f.fileName == null || f.fileName.equals("")) {
            f.fileName = System.currentTimeMillis() + ".r2";
        }
        // 打开文件
        DataOutputStream s =
                new DataOutputStream(new FileOutputStream(
                        FileStorageUtil.getMemFile(f.fileName)));
        // 写入数据文件
        f.getRouteObject().toStream(s);
        // 关闭文件
        s.flush();
        s.close();
    }

    /**
     * Does nothing when the favorite has no file name or its file is already gone.
     */
    public static void deleteSingleRoute(Favorite f) {
        if (f.fileName != null && !f.fileName.equals("")) {
            File file = FileStorageUtil.getMemFile(f.fileName);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
