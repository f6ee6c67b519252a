/*
 * Stores and reloads navigation simulation recordings in a record directory on external storage.
 * The constructor fixes a time-stamped base path. Route choices, events and GPS fixes are then
 * written through NavigationJNI to files that share this base with .rt, .ets and .gps suffixes,
 * each opened in mode 0. The load methods open files in mode 1 and fall back to older plain-text
 * formats when the native open returns -2. Static members separately keep a log of raw locations
 * in an .ogps file under a gps directory, one file per opening until exit closes it.
 */
package com.tencent.ixladex.navigation.simu;

import com.iflytek.tts.TtsHelper;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.navigation.data.NavigationJNI;
import com.tencent.map.navigation.data.RouteRecordResult;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.route.data.Route;
import com.tencent.ixladex.route.data.RouteDataManager;
import com.tencent.ixladex.route.search.RouteResultParser;
import com.tencent.ixladex.route.search.RouteSearchResult;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.IxlaDexLog;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;

import nornefen.OnRouteEvent;

/**
 * 导航模拟器数据管理
 */
public class NavSimulateData {

    /**
     * Tag for the error logs of the static location log.
     */
    static final String logTag = NavSimulateData.class.getSimpleName();


    /**
     * Native interface object, fetched lazily from NavigationJNI.instance by whichever method
     * needs it first.
     */
    private NavigationJNI navJni;

    /**
     * 录制文件的基础路径
     */
    String routeFileBase = null;

    /**
     * 起点
     */
    Poi fromPoi = null;

    /**
     * 终点
     */
    Poi toPoi = null;


    /**
     * Directory holding every recording; all file names given to the load methods are resolved
     * relative to it.
     */
    static final String recordDir;

    /**
     * Directory for the .ogps location logs written by addGps.
     */
    static final String gpsDir;

    static {
        // Both paths are built once, when the class loads, from the external storage path reported
        // by TtsHelper.
        String sdPath = TtsHelper.getSDPath();
        MapApplication.getInstance();
        recordDir = sdPath + "/Example/examplenav/nav_record";
        String gpsSdPath = TtsHelper.getSDPath();
        MapApplication.getInstance();
        gpsDir = gpsSdPath + "/Example/examplenav/gps";
    }

    /**
     * 事件文件，字符流!!!!
     */
    private BufferedWriter eventWriter = null;
    /**
     * gps文件，字符流!!!!
     */
    private BufferedWriter gpsWriter = null;

    /**
     * Each instance fixes its time-stamped base when it is built, so all files written through one
     * instance share a name unless loadEvents later overwrites it.
     */
    public NavSimulateData() {
        prepareFileBase();
    }

    /**
     * 准备录制文件的基础路径
     */
    private void prepareFileBase()
    {
        // mkdir creates only the last directory level, so the parent must already exist, and its
        // result is not checked.
        File file = new File(recordDir);
        if (!file.exists())
        {
            file.mkdir();
        }

        // The 14-digit local time stamp gives base names that sort in time order, which
        // getSimulateFileList relies on when it sorts; two instances built in the same second get
        // the same base.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = sDateFormat.format(new java.util.Date(System.currentTimeMillis()));


        // The base has no extension, and the writers append .rt, .ets or .gps to it.
        routeFileBase = recordDir + "/" + date;
    }


    /*------------------------------------------------------------------------*
     *  两种文件的路线选择 / 数据读写
     *-----------------------------------------------------------------------*/

    /**
     * 存路线选择数据
     */
    final void saveRouteSearch() {
        Log.d("nav", "saveRouteSearch");
        try {
            if (navJni == null) {
                navJni = NavigationJNI.instance;
            }

            // Every writing path here uses mode 0, while the loaders pass 1.
            navJni.nativeOpenRouteFile(routeFileBase+".rt", 0);
            RouteRecordResult routeResult = new RouteRecordResult();
            // The pending route search, its endpoints and the selected route index all come from
            // the saveData of the NavSimulate singleton; a null from or to throws, which skips the
            // write.
            routeResult.routes = NavSimulate.getInstance().saveData.strRouteSearch;
            routeResult.fromPoi = NavSimulate.getInstance().saveData.from.toJsonString();
            routeResult.toPoi = NavSimulate.getInstance().saveData.to.toJsonString();

            navJni.nativeAddRouteData(
                    NavSimulate.getInstance().iRouteSelect,
                    routeResult.routes,
                    routeResult.fromPoi,
                    routeResult.toPoi);

            // The endpoints are kept on this instance and the pending saveData is cleared only
            // after a successful write; on any exception saveData stays set.
            fromPoi = NavSimulate.getInstance().saveData.from;
            toPoi = NavSimulate.getInstance().saveData.to;

            NavSimulate.getInstance().saveData.strRouteSearch = null;
            NavSimulate.getInstance().saveData.from = null;
            NavSimulate.getInstance().saveData.to = null;
        }catch (Exception e){//nothing to do
        }finally {
            // The route file is closed even when the write failed.
            navJni.nativeCloseRouteFile();
        }
    }

    /**
     * Returns 0 for a null, empty or non-numeric string, so a damaged header selects the first
     * route.
     */
    private int parseIntSafe(String str) {
        try {
            return Integer.parseInt(str);
        }
        catch (Exception e) {
            return 0;
        }
    }

    /**
     * 读取路线数据
     *
     * @param routeFileBase 路线文件名称
     * @return 解析路线数据
     */
    public Route loadRouteData(String routeFileBase) {
        // The argument is a file name inside recordDir, and no extension is appended.
        routeFileBase = recordDir + "/" + routeFileBase;

        if (navJni == null) {
            navJni = NavigationJNI.instance;
        }
        Route route = null;

        //新路线回放功能
        int gpsNum = navJni.nativeOpenRouteFile(routeFileBase, 1);

        // Any result other than -2 is treated as a native-format file. Its record is parsed with a
        // route count of 0 and the stored selectedRoute picks the route; a null record returns
        // null without trying the text format.
        if(gpsNum != -2)
        {
            RouteRecordResult o = null;
            o = navJni.nativeGetRouteData();
            if(o != null)
            {
                Log.d("smart", "frompoi:"+o.fromPoi);
                RouteSearchResult rs = RouteResultParser.parseSimulate(MapApplication.getInstance().getApplicationContext(),o.routes,0,o.fromPoi,o.toPoi);
                if(rs != null){
                    RouteDataManager.getInstance().addRouteCommon(rs.routeCommon);
                    route = rs.routes.get(o.selectedRoute);
                }
            }
            return route;
        }


        // Reached only when the native open reported -2.
        navJni.nativeCloseRouteFile();

        //原生格式打开失败时按旧文本格式读取
        BufferedReader routeReader = null;
        try {
            routeReader = new BufferedReader(new FileReader(new File(
                    routeFileBase)));

            String routeIndex = routeReader.readLine();
            String totalRoute = routeReader.readLine();
            routeReader.readLine();
            String routeRresult = routeReader.readLine();
            routeReader.readLine();
            String fromPoi = routeReader.readLine();
            String toPoi = routeReader.readLine();

            routeReader.close();

            RouteSearchResult rs = RouteResultParser.parseSimulate(MapApplication.getInstance().getApplicationContext(),routeRresult,parseIntSafe(totalRoute),fromPoi,toPoi);

            if (rs != null) {
                RouteDataManager.getInstance().addRouteCommon(rs.routeCommon);
            }

            // An index outside the parsed routes, or a null parse result, throws here, and the
            // method then returns null.
            route = rs.routes.get(parseIntSafe(routeIndex));

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (routeReader != null) {
                    routeReader.close();
                }
            } catch (Exception e) {
            }
        }


        return route;
    }

    /**
     * Hands the work to a new SimulateRunThread built with this instance and returns at once.
     */
    public void saveRoute() {
        new SimulateRunThread(this).start();
    }

    /*------------------------------------------------------------------------*
     *  事件数据录制
     *-----------------------------------------------------------------------*/

    /**
     * 初始化事件文件
     */
    public void initEventFile() {
        try {
            if (navJni == null) {
                navJni = NavigationJNI.instance;
            }
            // The event file name is the base plus .ets, opened in mode 0; a failure is only
            // printed.
            navJni.nativeOpenEventFile(routeFileBase+".ets", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 存事件
     */
    public void saveEvents(ArrayList<OnRouteEvent> events) {
    }

    public void saveEventsResult(boolean playSound, int distance, long name)
    {
        double timeStamp = 0;
        try {
            timeStamp = System.currentTimeMillis()/1000.0;
        }catch (Exception e){//nothing to do
        }
    }

    /**
     * 设置事件文件名，当前不读取事件
     *
     * @param fileName 事件文件名
     * @return null
     */
    public ArrayList<ArrayList<OnRouteEvent>> loadEvents(String fileName,
                                                         long doTime) {
        // No events are read; the call only points routeFileBase at the named file in recordDir,
        // so later writes through this instance use that base.
        ArrayList<ArrayList<OnRouteEvent>> events = null;
        String eventFileName = fileName;
        this.routeFileBase = recordDir + "/" + eventFileName;

        return events;
    }

    /**
     * 关闭事件录制文件
     */
    public void closeEventsFile() {
        try {
            // Any failure, including an unset navJni, is ignored.
            navJni.nativeCloseEventFile();
        } catch (Exception e) {/*nothing todo*/}

        if (eventWriter != null)
            eventWriter = null;
    }

    /*------------------------------------------------------------------------*
     *  GPS数据录制
     *-----------------------------------------------------------------------*/

    /**
     * 初始化GPS文件
     */
    public void initGpsFile(String source, byte[] output_buffer) {
        try {
            if (navJni == null) {
                navJni = NavigationJNI.instance;
            }
            // Writes go to the base plus .gps, and the source and the caller's byte buffer are
            // passed straight to the native open.
            navJni.nativeOpenGpsFile(routeFileBase+".gps", 0, source, output_buffer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭GPS录制文件
     */
    public void closeGpsFile(byte[] output_buffer) {
        try {
            if (navJni != null) {
                navJni.nativeCloseGpsFile(output_buffer);
            }
        } catch (Exception e) {/*nothing todo*/}
    }

    /**
     * 存GPS数据
     */
    public void saveGps(LocationResult locResult, byte[] output_buffer) {
        // Skipped silently until some call has set navJni. Accuracy and altitude are truncated to
        // int, and direction and speed narrowed to float, so an accuracy of 12.9 is stored as 12.
        if (navJni != null)
        {
            navJni.nativeAppendGpsData(locResult.longitude,locResult.latitude,
                    (int) locResult.accuracy, (float) locResult.direction,
                    (float) locResult.speed, locResult.timestamp,(int)locResult.altitude,output_buffer);
        }
    }

    public void saveGps(String gpsLine) {
        Log.d(gpsLine, "sim");
        try {
            // Each line is followed by a newline and flushed at once.
            gpsWriter.write(gpsLine);
            gpsWriter.write("\n");
            gpsWriter.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void moveGpsToUpload() {
        // Starts a LubaoPathWriter thread built with this instance and returns at once.
        new LubaoPathWriter(this).start();
    }

    /**
     * 读取gps数据
     * @param filename 文件名称
     * @return 某条路线的gps数据
     */
    public ArrayList<LocationResult> loadGps(String filename) {
        // The name is resolved inside recordDir, and no extension is appended.
        filename = recordDir + "/" + filename;
        Log.d("nav", filename + "...");
        ArrayList<LocationResult> locations = new ArrayList<LocationResult>();
        int gpsNum = 0;
        try {
            if (navJni == null) {
                navJni = NavigationJNI.instance;
            }

            // A new 8-byte buffer is passed to every native call of this one open, read and close
            // cycle.
            byte[] output_buffer = new byte[8];

            gpsNum = navJni.nativeOpenGpsFile(filename, 1, "0", output_buffer);

            String routeid = navJni.nativeGetRouteid(output_buffer);
            Log.d("smart", "routeid:"+routeid);

            // -2 means the native open failed. The file is then parsed as comma-separated text:
            // longitude, latitude, accuracy, direction and speed, then an optional formatted time
            // and an optional numeric timestamp in seconds.
            if(gpsNum == -2)
            {//open file failed, try old gps file
                BufferedReader gpsReader = new BufferedReader(new FileReader(
                        filename));

                String line = gpsReader.readLine();

                String[] gpsItem;
                LocationResult oldGps = null;
                while (line != null) {
                    gpsItem = line.split(",");
                    // Lines with fewer than five fields, such as blank lines, are skipped.
                    if (gpsItem.length < 5) {
                        line = gpsReader.readLine();
                        continue;
                    }

                    LocationResult gps = new LocationResult();
                    gps.longitude = Double.parseDouble(gpsItem[0]);
                    gps.latitude = Double.parseDouble(gpsItem[1]);
                    gps.accuracy = Double.parseDouble(gpsItem[2]);
                    gps.direction = Double.parseDouble(gpsItem[3]);
                    gps.speed = Double.parseDouble(gpsItem[4]);
                    if (gpsItem.length >= 7) {
                        //第7列为数值时间戳，只有6列时第6列为格式化时间
                        gps.timestamp = Double.parseDouble(gpsItem[6]);
                    } else if (gpsItem.length >= 6) {
                        // Timestamp.valueOf expects the JDBC form yyyy-mm-dd hh:mm:ss and throws
                        // otherwise, which ends the read; dividing getTime by 1000 gives seconds,
                        // so 1500 ms becomes 1.5.
                        Timestamp timestamp = Timestamp.valueOf(gpsItem[5]);
                        gps.timestamp = timestamp.getTime() / 1000.0;
                    }

                        //去除重复点
                        if (oldGps != null
                                && oldGps.latitude == gps.latitude
                                && oldGps.longitude == gps.longitude)
                        {
                        }
                        else
                        {
                            // Only exact repeats of the last kept point's latitude and longitude
                            // are dropped, so the sequence A, A, B, A keeps A, B, A.
                            locations.add(gps);
                            oldGps = gps;
                        }
                    //读取下一行
                    line = gpsReader.readLine();
                }

                gpsReader.close();
            }
            else
            {
                //新回放逻辑
                for(int i = 0; i < gpsNum; i++)
                {
                    // The native path reads exactly gpsNum points and drops null entries.
                    LocationResult gps = navJni.nativeGetLineGpsData(output_buffer);
                    if(gps != null)
                        locations.add(gps);
                }
            }
            navJni.nativeCloseGpsFile(output_buffer);
        } catch (Exception e) {
        }
        // On any exception the list holds whatever was parsed before it, so a bad line midway
        // yields a partial track, possibly empty but never null.
        return locations;
    }

    /*------------------------------------------------------------------------*
     *  文件管理器
     *-----------------------------------------------------------------------*/

    /**
     * 获取目录下所有gps记录名(按名称排序)
     *
     * @param isRouteSearch 是否只列出有对应路线文件的记录
     * @return 所有文件名列表，目录不存在时为null
     */
    public static ArrayList<String> getSimulateFileList(boolean isRouteSearch) {
        // An empty result means the directory exists but holds no matching records, while null
        // means the directory is missing.
        ArrayList<String> strLists = new ArrayList<String>();
        try {
            File file = new File(recordDir);
            if (!file.exists()) {
                return null;
            }
            String[] strfiles = file.list();

            File strFile;
            String extention = ".gps";
            if (isRouteSearch) {
                extention = ".rt";
            }

            // Only .gps files are listed whatever the flag says; extention only names the
            // companion file to check.
            for (int i = 0; i < strfiles.length; i++) {
                strFile = new File(recordDir + "/" + strfiles[i]);
                //过滤gps文件
                if(strFile.isFile() && strfiles[i].endsWith(".gps")){
                    // The name is cut at the first dot, so a.b.gps yields a, and its companion is
                    // looked up as a.rt.
                    int lastindx = strfiles[i].indexOf(".");
                    String nonameTemp = strfiles[i].substring(0, lastindx);

                    if (isRouteSearch) {
                        //查找关联的".rt"文件
                        File gpsFile = new File(
                                recordDir + "/"
                                        + nonameTemp + extention);

                        if (gpsFile != null && gpsFile.exists()) {
                            strLists.add(nonameTemp);
                        }

                    } else {
                        strLists.add(nonameTemp);
                    }
                }
            }
        } catch (Exception e) {
        }

        // For names made by prepareFileBase, string order is also time order.
        Collections.sort(strLists);

        return strLists;
    }

    public static void recordManage()
    {
        // Starts an OldRecordCleaner thread and returns at once.
        new OldRecordCleaner().start();
    }

    /**
     * Plain squared Euclidean distance in the units given, taking the two x values first and then
     * the two y values; addGps passes latitudes as x and longitudes as y.
     */
    static double squaredDistance(double x, double x2, double y, double y2){

        double dx = x - x2;
        double dy = y - y2;

        return dx*dx+dy*dy;
    }

    /**
     * Static state for the location log, shared by every caller: the open stream, plus the last
     * location and tag logged, which are used to drop repeats; firstLog is cleared after the first
     * call that is logged.
     */
    static BufferedOutputStream gpsLogStream = null;
    static TencentLocation lastLocation = null;
    static String lastLocationTag = null;
    static boolean firstLog = true;

    public static void addGps(TencentLocation location, String tag)
    {
        // A call is dropped, with the stored values starting as null, when it and the last logged
        // call both have a null location, or both have a null tag, or, after the first logged
        // call, the location is the same object or less than 1e-8 squared degrees away and the tag
        // is equal or the same reference. For example, a move of 0.00005 in both latitude and
        // longitude gives 5e-9 and is dropped when the tag matches.
        if(
           (lastLocation == null && location == null) ||
           (lastLocationTag == null && tag == null) ||
           (!firstLog &&
            ((lastLocation != null && location != null && squaredDistance(lastLocation.getLatitude(), location.getLatitude(), lastLocation.getLongitude(), location.getLongitude()) < 0.00000001) || (lastLocation == location)) &&
            ((tag != null && lastLocationTag != null && tag.equals(lastLocationTag)) || (lastLocationTag == tag))))
            return; // no duplicate location

        firstLog = false;
        lastLocation = location;
        lastLocationTag = tag;

        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = sDateFormat.format(new java.util.Date(System.currentTimeMillis()));

        // The file is opened lazily on the first logged call after start or after exit, named by
        // the current time plus .ogps; if the open fails the stream stays null, so the next logged
        // call tries again.
        if(gpsLogStream == null)
        {
            String gpsFile = gpsDir + "/" + date +".ogps";
            (new File(gpsDir)).mkdirs();
            try {
                // Bytes pass through XorOutputStream on their way to the file, with a buffer in
                // front.
                gpsLogStream = new BufferedOutputStream(new XorOutputStream(new FileOutputStream(gpsFile)));
            } catch (IOException e) {
                IxlaDexLog.e(logTag, "", e);
            }

        }

        if(gpsLogStream != null)
        {
            try {
                // Each record holds the time stamp, the tag and the location's toString, encoded
                // with the platform default charset.
                String s = (date.toString()+ " : " + tag + ":" + location + "\n");
                IxlaDexLog.d("gpslog",
                     s
                );
                gpsLogStream.write(s.getBytes());
            } catch (IOException e) {
                IxlaDexLog.e(logTag, "", e);
            }
        }
    }

    /**
     * Flushes and closes the buffered stream and sets it to null, so the next logged addGps starts
     * a new file; calling again does nothing.
     */
    public static void exit()
    {
        if(gpsLogStream != null)
        {
            try {
                gpsLogStream.flush();
                gpsLogStream.close();
            } catch (IOException e) {
                IxlaDexLog.e(logTag, "", e);
            }
            gpsLogStream = null;
        }
    }
}
