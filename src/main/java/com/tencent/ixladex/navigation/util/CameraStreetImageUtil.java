/*
 * Keeps a small in-memory cache of camera street images for the navigation route, backed by WebP
 * files in a camera_street folder under the road data directory. findNextCameraUrl walks the
 * route's accessory points for the next one with a street view url; downloadNextCameraStreet loads
 * that image from disk into the cache or starts a CameraStreetImageDownloader. The get methods
 * return bitmaps by the id taken from the url's file name. bitmapCache and urlQueue hold the same
 * ids in load order, and trimCache recycles the oldest first. Loading and downloading are skipped
 * while the app is in the background, while MapActivity reports getStayLongTimeInMy, or when
 * SettingActivity.isShowCamera is off.
 */
package com.tencent.ixladex.navigation.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.google.webp.WebpApi;
import com.tencent.map.navigation.data.NavigationJNI.RouteGuidanceAccessoryPoint;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.SettingActivity;
import com.tencent.ixladex.SnsActivityManager;
import com.tencent.ixladex.navigation.data.NavCarRouteSegment;
import com.tencent.ixladex.navigation.data.NavData;
import com.tencent.ixladex.route.data.Route;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.storage.QStorageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Queue;

public class CameraStreetImageUtil {

    /**
     * Built eagerly at class load, so the constructor runs on the first use of the class;
     * maxCacheSize is declared later and is still 0 then, but nothing in the constructor reads it.
     */
    private static CameraStreetImageUtil instance = new CameraStreetImageUtil();

    private CameraStreetImageUtil() {
        resetCameraStreet();
        try {
            // If getRoadDataDir throws, cameraDir stays null and every later file read or write
            // does nothing.
            cameraDir = QStorageManager.getInstance().getRoadDataDir()
                    + "/camera_street";
            File cache = new File(cameraDir);
            if (!cache.exists()) {
                cache.mkdir();
            }
        } catch (Exception e) {
            Log.e("CameraStreetImageUtil", Log.getStackTraceString(e));
        }
        clearCacheOnFirstRun();
    }

    public static CameraStreetImageUtil getInstance() {
        return instance;
    }

    private int segmentIndex = 0;
    private int pointIndex = 0;
    /**
     * Url of the last camera found, so the next search skips that image; clear() sets it back to
     * null.
     */
    private String curViewUrl = null;

    // 街景图片缓存，以图片ID为Key
    Hashtable<String, Bitmap> bitmapCache = new Hashtable<String, Bitmap>();
    // 缓存图片ID的加载顺序
    Queue<String> urlQueue = new LinkedList<String>();
    // 摄像头街景缓存数量
    private static int maxCacheSize = 4;
    String cameraDir = null;

    private int curCameraId = 0;

    public int getCurCameraId() {
        return curCameraId;
    }

    public void setCurCameraId(int curCameraId) {
        this.curCameraId = curCameraId;
    }

    // 清除缓存
    public void clear() {
        curCameraId = 0;
        pendingCount = 0;
        curViewUrl = null;

        // Polls as many ids as the cache holds, recycling bitmaps not yet recycled; segmentIndex
        // and pointIndex are left as they are.
        int size = bitmapCache.size();
        for (int i = 0; i < size; i++) {
            String key = urlQueue.poll();
            if (key != null) {
                Bitmap bitmap = bitmapCache.get(key);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                bitmapCache.remove(key);
            }
        }
    }

    // 返回摄像头图片，使用cameraId作为Key
    public Bitmap getCameraBitmap(String afterUrl) {
        // Goes through getCameraCacheBitmapById, so a missing image is read from disk; a url with
        // no usable id gives null.
        String key = extractCameraId(afterUrl);
        Log.d("smart", "get url:" + afterUrl + ",id:" + key);

        return getCameraCacheBitmapById(key);
    }

    // 返回某个ID对应的摄像头 Bitmap
    public Bitmap getCameraBitmapById(String id) {
        if (id == null) {
            return null;
        } else {
            // Memory only, with no disk read.
            return bitmapCache.get(id);
        }
    }

    // 返回某个ID对应的摄像头，如果未加载或被回收，重新加载
    public Bitmap getCameraCacheBitmapById(String cameraId) {
        if (cameraId == null) {
            return null;
        }

        // A missing entry is read from the file named by cameraId before the lookup is repeated.
        if (bitmapCache.get(cameraId) == null
                || bitmapCache.get(cameraId).isRecycled()) {
            loadCameraToCache(cameraId);
        }
        return bitmapCache.get(cameraId);
    }

    // 重置街景
    public void resetCameraStreet() {
        // Unlike clear(), this recycles every bitmap and empties both collections directly,
        // without touching curViewUrl, curCameraId or pendingCount.
        pointIndex = -1;
        for (String key : bitmapCache.keySet()) {
            Bitmap bitmap = bitmapCache.get(key);
            if (bitmap != null) {
                bitmap.recycle();
            }
        }

        bitmapCache.clear();
        urlQueue.clear();
    }

    // 查询当前点的下一个摄像头位置
    private String findNextCameraUrl(int segIndex, int cur) {
        // pointIndex takes cur first, so the first segment is searched from cur + 1 and later ones
        // from 0: segIndex 2 and cur 3 check segment 2 from point 4, then segment 3 onward from
        // point 0.
        pointIndex = cur;
        Route route_data = NavData.getInstance().getRoute();
        // 查找路线所有段
        for (int j = segIndex; j < route_data.segments.size(); j++) {
            NavCarRouteSegment segment = (NavCarRouteSegment) route_data.segments
                    .get(j);
            ArrayList<RouteGuidanceAccessoryPoint> list = segment.routeGuidanceAccessoryPoint;
            // 查找段内所有的点
            if (list != null && list.size() > 0) {
                int startIndex = 0;
                // 首次取当前点的下一个点，第2次后就是从下标0开始
                if (j == segIndex) {
                    startIndex = pointIndex + 1;
                }
                for (int i = startIndex; i < list.size(); i++) {
                    RouteGuidanceAccessoryPoint guidancePoint1 = list.get(i);
                    // 如果有街景标记，且与上次的url不一样
                    if (guidancePoint1.fb_sign != 0
                            && guidancePoint1.view_url != null
                            && guidancePoint1.view_url != curViewUrl) {
                        Log.d("smart", "segindex:" + j + ",cur:" + i
                                + ",segindex:" + guidancePoint1.segmentIndex);
                        // 找到后，记下位置
                        this.segmentIndex = j;
                        pointIndex = i;
                        curViewUrl = guidancePoint1.view_url;
                        return guidancePoint1.view_url;
                    }
                }
            }
        }
        // With no match, pointIndex stays at cur and curViewUrl keeps its old value.
        return null;
    }

    // 如果未缓存，就开始下载街景（主动，提前，前一张）
    public void downloadNextCameraStreet(int segIndex, int cur) {
        Log.d("smart", "--seg:" + segIndex + ",cur:" + cur);
        // The route search runs only under these conditions; the String overload checks them
        // again.
        if (!SnsActivityManager.instance.appIsInBackground()
                && !MapActivity.getInstance().getStayLongTimeInMy()
                && SettingActivity.isShowCamera) {

            Log.d("smart", "seg:" + segIndex + ",cur:" + cur + ",cur seg:"
                    + NavData.getInstance().getCurrentSegmentIndex());
            // A null url from the search is passed on and ignored there, because extractCameraId
            // returns null for it.
            String url = findNextCameraUrl(segIndex, cur);
            downloadNextCameraStreet(url);
        }
    }

    // 下载街景
    public void downloadNextCameraStreet(String url) {
        Log.d("smart", "begin download img,url:" + url);
        Log.d("smart",
                "back:"
                        + SnsActivityManager.instance.appIsInBackground()
                        + ",setlongtiem:"
                        + MapActivity.getInstance().getStayLongTimeInMy()
                        + ",isshow:" + SettingActivity.isShowCamera);
        if (SnsActivityManager.instance.appIsInBackground()
                || MapActivity.getInstance().getStayLongTimeInMy()
                || !SettingActivity.isShowCamera) {
            return;
        }

        // 取图片ID
        String key = extractCameraId(url);
        Log.d("smart", "download img url:" + url + ",id:" + key);
        if (key != null) {
            // 如果没缓存，就开始下载街景

            if (!loadCameraToCache(key)) {
                // A disk hit only fills the cache; a miss counts one more started download and
                // fetches the full url. clear() resets the count to 0.
                pendingCount++;
                new CameraStreetImageDownloader(CameraStreetImageUtil.this)
                        .startDownload(url);
            }
        }
    }

    // 直接读文件，返回读到的图片
    private Bitmap readCameraFile(String cameraId) {
        try {
            if (cameraDir != null) {
                // Files are named by the bare camera id with no extension, the same path
                // writeCameraFile uses.
                String path = cameraDir + File.separator + cameraId;
                File file = new File(path);
                if (file.exists()) {
                    Bitmap bitmap = WebpApi.getWebpImage(path);
                    return bitmap;
                }
            }
        } catch (Exception e) {
            Log.e("CameraStreetImageUtil", Log.getStackTraceString(e));
        }
        // A missing file, a null cameraDir or an exception while decoding all give null.
        return null;
    }

    // 读取某个街景图片到缓存
    private boolean loadCameraToCache(String cameraId) {
        // An entry already in the map counts as loaded without any disk access.
        Bitmap bitmap = bitmapCache.get(cameraId);
        if (bitmap != null) {
            // 已加载
            return true;
        } else {
            bitmap = readCameraFile(cameraId);
            if (bitmap != null) {
                // Trimming runs before the put, so the cache can reach maxCacheSize + 1: with four
                // entries nothing is trimmed and the put makes five, and the next load trims back
                // to four first.
                trimCache();
                bitmapCache.put(cameraId, bitmap);
                urlQueue.add(cameraId);
                Log.d("smart", "read file street ok," + cameraId);
                return true;
            } else {
                Log.d("smart", "read file street false," + cameraId);

                return false;
            }
        }
    }

    // 下载计数器
    private int pendingCount = 0;

    // 取CameraId
    final String extractCameraId(String url) {
        String cameraAddr = null;
        if (url != null) {
            // Example: a/b/123.jpg gives 123. No slash, a slash at index 0, no dot after it, or a
            // name starting with a dot all give null.
            int pos = url.lastIndexOf("/");
            if (pos > 0) {
                String key = url.substring(pos + 1);
                pos = key.indexOf(".");
                if (pos > 0) {
                    cameraAddr = key.substring(0, pos);
                }
            }
        }
        return cameraAddr;
    }

    // 把下载的图片数据写到本地文件
    void writeCameraFile(String cameraId, byte bytes[]) {
        if (cameraDir != null) {
            String path = cameraDir + File.separator + cameraId;
            FileOutputStream fout = null;
            try {
                // Overwrites any earlier file for the same id; exceptions are logged, and the
                // stream is closed in the finally block whenever it was opened.
                fout = new FileOutputStream(path);
                fout.write(bytes);
                fout.flush();
            } catch (Exception e) {
                Log.e("CameraStreetImageUtil", Log.getStackTraceString(e));
            } finally {
                if (fout != null) {
                    try {
                        fout.close();
                    } catch (Exception we) {

                    }
                }
            }
        }
    }

    // 控制图片缓存，超边删除
    final void trimCache() {
        if (bitmapCache.size() > maxCacheSize) {
            for (int i = 0; i < bitmapCache.size() - maxCacheSize; i++) {
                // Ids leave urlQueue oldest first, and each bitmap is recycled before its entry is
                // removed, so any holder of it sees a recycled bitmap.
                String key = urlQueue.poll();
                if (key != null) {
                    Bitmap bitmap = bitmapCache.get(key);
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    bitmapCache.remove(key);
                }
            }
        }
    }

    // 从缓存删除街景图片
    public void removeCache(String cameraId) {
        // Only the map entry goes; urlQueue keeps the id, and a later poll of it finds no bitmap
        // and removes nothing.
        if (bitmapCache.containsKey(cameraId)) {
            Bitmap bitmap = bitmapCache.get(cameraId);
            if (bitmap != null) {
                bitmap.recycle();
            }
            bitmapCache.remove(cameraId);
        }
    }

    // 程序第一次运行时，清空街景缓存
    private void clearCacheOnFirstRun() {
        MapActivity activity = MapActivity.getInstance();
        MapApplication.getContext();
        // Uses the activity's own preferences, so MapActivity.getInstance() must be non-null when
        // the singleton is built.
        SharedPreferences sp = activity.getPreferences(Context.MODE_PRIVATE);
        // The flag is written right after the cleaner starts, not when it finishes, so the cleaner
        // is started at most once per preferences store.
        if (!sp.getBoolean("is_clear_camera", false)) {
            new CameraStreetCacheCleaner(CameraStreetImageUtil.this).start();
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("is_clear_camera", true);
            editor.commit();
        }
    }

}
