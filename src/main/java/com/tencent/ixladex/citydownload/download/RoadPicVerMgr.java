/*
 * Parses the road-picture version response into a RoadInfo and stores it as a serialized object in
 * road.cfg under the storage config directory; getRoadInfo reads it back. parseAndSaveVer chains
 * parse and save, so each response overwrites the stored file unless the write fails, and a failed
 * write is only printed.
 */
package com.tencent.ixladex.citydownload.download;

import com.tencent.ixladex.citydownload.data.RoadEnlargePicManager;
import com.tencent.ixladex.citydownload.data.RoadInfo;
import com.tencent.ixladex.storage.QStorageManager;
import com.tencent.ixladex.util.FileStorageUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoadPicVerMgr {
    /**
     * @param ret 返回的字节数组
     */
    public static RoadInfo parseAndSaveVer(byte[] ret) throws UnsupportedEncodingException, JSONException {
        // A parse error throws before saveRoadVer runs, which leaves the stored file unchanged.
        RoadInfo dataInfo = parseRoadInfo(ret);
        saveRoadVer(dataInfo);
        return dataInfo;
    }

    /**
     * 说明： { "detail" : { "pack": [ {"name":"NaviPicTest.dat",
     * "url":"...",
     * "md5":"123456789",
     * "size":"100",
     * "version":"1"
     * }, {"name":"NaviPicTest.index",
     * "url":"...",
     * "md5":"123456789",
     * "size":"100",
     * "version":"1"
     * } ] } }
     */
    private static RoadInfo parseRoadInfo(byte[] ret) throws UnsupportedEncodingException, JSONException {
        // Unlike CityVerParser, the bytes are decoded directly as UTF-8 without being inflated
        // first.
        String jsonString = new String(ret, "utf-8");
        RoadInfo dataInfo = new RoadInfo();
        JSONObject json = new JSONObject(jsonString);
        // detail and pack are both required; a missing one throws JSONException.
        JSONArray jsonArray = json.getJSONObject("detail").getJSONArray("pack");
        for (int i = 0; i < jsonArray.length(); i++) {
            // Each element is turned back into text and parsed again as a JSONObject, so an
            // element that is not an object throws JSONException.
            String obj = jsonArray.get(i).toString();
            JSONObject itemObject = new JSONObject(obj);
            String name = itemObject.getString("name");
            String url = itemObject.getString("url");
            String md5 = itemObject.getString("md5");
            // size and version are read as strings and then parsed, to match the quoted numbers in
            // the sample, e.g. "100" gives 100; text that is not an integer throws
            // NumberFormatException.
            int size = Integer.parseInt(itemObject.getString("size"));
            int version = Integer.parseInt(itemObject.getString("version"));
            // The dat test comes first, so a name holding both dat and index counts as the picture
            // file, and names with neither are ignored; only the dat entry sets the version.
            if (name.contains("dat")) {
                dataInfo.setMd5Pic(md5);
                dataInfo.setVersion(version);
                dataInfo.setSizePic(size);
                dataInfo.setUrlPic(url);
            } else if (name.contains("index")) {
                dataInfo.setMd5Index(md5);
                dataInfo.setSizeIndex(size);
                dataInfo.setUrlIndex(url);
            }
        }
        RoadEnlargePicManager.getInstance();
        // Every parsed result gets the fixed pinyin roadpic.
        dataInfo.setPinyin("roadpic");
        return dataInfo;
    }

    private static File getRoadConfigFile() {
        File cfgFile = new File(QStorageManager.getInstance().getConfigDir(), "road.cfg");
        return cfgFile;
    }

    /**
     * 通过存储地图版本的文件存储版本
     */
    public static void saveRoadVer(RoadInfo dataInfo) {
        File file = getRoadConfigFile();
        try {
            // The file is created only when it is missing; an IOException from creating or writing
            // it is printed, and the method returns normally, so the caller is not told.
            if (!file.exists()) {
                file.createNewFile();
            }
            FileStorageUtil.writeObject(file, dataInfo);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static RoadInfo getRoadInfo() {
        try {
            // Any exception from reading the file or from the cast is printed and gives null, so
            // callers must handle a null RoadInfo.
            return (RoadInfo) FileStorageUtil.readObject(getRoadConfigFile());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
