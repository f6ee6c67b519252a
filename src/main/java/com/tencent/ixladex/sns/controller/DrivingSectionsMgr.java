/*
 * Turns a finished navigation summary into a driving score by running a cached JavaScript scoring
 * template inside a WebView and reading its answer back through a JavaScript bridge.
 * getInfoAndGoWebActivity or getInfoAndCallback starts the flow and posts WebViewInitTask to the
 * UI thread, while getInfoFromJS registers WebAppInterface under the name drivingsections and
 * loads the template. When the page reports onloaded, JsInitTask is posted to the UI thread. The
 * later result string is parsed into a DrivingSectionsInfo, its average speed is recomputed, and
 * onSuccess stores it, uploads it and can show it. The jsResult, openConclusionPage and observer
 * fields carry state from the start call to that asynchronous result.
 */
package com.tencent.ixladex.sns.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.iflytek.tts.TtsHelper;
import com.tencent.map.navigation.data.NaviSummary;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.routefavorite.util.NavSubscibeUtil;
import com.tencent.ixladex.sns.activity.NavConclusionActivity;
import com.tencent.ixladex.sns.db.DrivingSectionsDBManager;
import com.tencent.ixladex.sns.db.DrivingSectionsInfo;
import com.tencent.ixladex.sns.model.NavConstant;
import com.tencent.ixladex.sns.model.navconclusion.UploadConclusionCommand;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.storage.QStorageManager;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.ZipUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;

/**   
 * @Description: 行车小结管理类
 */

public class DrivingSectionsMgr implements DrivingSectionsDataManager.DrivingSectionsDataListener {

    
    /**
     * Cast to Activity for runOnUiThread here and inside WebAppInterface, so it must be an
     * Activity instance.
     */
    Context context;
    /**
     * Set only when a summary has a null strTo; onResult uses it as the database record key and
     * does nothing while it is null.
     */
    private String summaryFile = null;//导航路线文件名
    /**
     * Created on the first summary with a null strTo and reused afterwards, with this object
     * registered as its listener.
     */
    private DrivingSectionsDataManager dataManager = null;//行车小结的数据管理类
    /**
     * Nothing in this class clears it, so once getInfoAndCallback sets it, later results also go
     * to it until it is replaced.
     */
    private Observer observer = null;//行车小结计算完成后的回调
    
    /**
     * Holds the raw string from JavaScript, then the version with averageSpeed rewritten by
     * correctAverageSpeed, which is the one that gets uploaded.
     */
    String jsResult = "";
    /**
     * Read in onSuccess, which runs only after the JavaScript result arrives, to decide whether to
     * open NavConclusionActivity.
     */
    private boolean openConclusionPage;
    
    /**
     * Dereferenced by getInfoFromJS, so it must be non-null before that method runs.
     */
    WebView webView ;
    
    final static String TAG = DrivingSectionsMgr.class.getSimpleName();
    
    public DrivingSectionsMgr(Context c){
        this.context = c;
    }
    
    /**
     * 通过observer参数的回调返回行车小结的计分信息
     */
    public void getInfoAndCallback(NaviSummary summary, Observer observer) {
        this.observer = observer;//有回调，表示请求回调
        getInfoAndGoWebActivity(summary, false);//不打开小结页面
    }
    
    @SuppressLint("NewApi")
    public void getInfoAndGoWebActivity(NaviSummary summary, boolean openConclusionPage1) {
        LogUtil.i("fromNav", "导航类型： "+summary.fromNav);
        // Only summaries with a null strTo set up the data manager and the database key; the
        // WebView step below runs for every summary.
        if (summary.strTo == null) {    //当结束点为空时
            if (dataManager == null) {
                dataManager = new DrivingSectionsDataManager();
                dataManager.setDrivingSectionListener(this);
            }
            summaryFile = summary.strFile;
            if (summary.endPoint != null) {
                // reset is skipped when endPoint is null, so the manager keeps whatever state it
                // had.
                dataManager.reset(summary.endPoint);
            }
        }
        
        ((Activity)context).runOnUiThread(new WebViewInitTask(this, summary));
        
        // Stored after the init task is posted; the flag is read only once the asynchronous
        // JavaScript result reaches onSuccess.
        this.openConclusionPage = openConclusionPage1;
    }
    
    
    /**
     * Returns an empty DrivingSectionsInfo at once, and WebAppInterface fills this same object
     * later when the script reports its result, so callers cannot read scores from it straight
     * away.
     */
    @SuppressLint("NewApi")
    public DrivingSectionsInfo getInfoFromJS(Context context,NaviSummary summary) {
        
        DrivingSectionsInfo info = new DrivingSectionsInfo();
        
        //android与js通信桥梁
        webView.addJavascriptInterface(
                new WebAppInterface(this, summary, info),
                "drivingsections");

        //缓存模板加载
        String html = loadScoreTemplate();
        
        // The script text is loaded as the page body with no base URL; per getcontent's contract
        // the page calls drivingsections.getcontent first with onloaded and then with the result.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        
        return info;
    }
    
    
    /**
     * 上传行车小结的结果
     */
    public void uploadConclusion(NaviSummary summary, String jsResult, DrivingSectionsInfo info) {
        // A null summary skips the upload without logging anything.
        if(null == summary) {
            return;
        }
        
        LogUtil.i(TAG, "uploadConclusion 上传开始");
        LogUtil.i(TAG, "NaviSummary的 distance = "+summary.distance + " ; estimateDistance = "+summary.estimateDistance);
        
        try {
            // Any exception while building or starting the command is printed and swallowed, so it
            // does not stop onSuccess from going on to its later steps.
            final UploadConclusionCommand cmd = new UploadConclusionCommand(
                    jsResult, summary, info);
            Log.d(TAG, "cmd="+cmd.toString());
            cmd.setCallback(new UploadConclusionCallback(this,summary,cmd));
            cmd.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
            
    }


    

    /**
     * js计算出小结后调用，内部执行如下操作，
       1.把info存入本地数据库，并调用uploadConclusion()上传服务器
       2.需要时跳转到小结页面
       3.如果是请求回调，则通过observer回调计分信息
     * @param info
     */
    final void onSuccess(final DrivingSectionsInfo info , final NaviSummary summary, final String jsResult) {
        Log.d(TAG, "onSuccssed:" + (info == null?"js return null" : info.toString()));
        // A null info ends here, so nothing is saved, uploaded, shown or reported to the observer.
        if (info == null) {
            return;
        }
        try {        
            
            // Saved locally before the upload starts, so the record exists whatever happens to the
            // upload.
            info.add2DBInfo();
            
            //小结计算得到的信息传给服务器
            uploadConclusion(summary, jsResult, info);
            
            //关闭行车小结的界面（操作UI对象webview）
            ((Activity)context).runOnUiThread(new WebViewDestroyTask(this));
            
            // The WebView teardown is only posted to the UI thread, so it may run after the
            // activity start below.
            if(openConclusionPage) {
                
                //跳转到小结页面
                context.startActivity(NavConclusionActivity.getIntent2Me(context, info, false));
                TtsHelper.getInstance().playConclusionMp3();
                LogUtil.i("xuebin", "跳转到行车小结页面时播放声音");
            }
            
            if(info != null) {
                if(observer != null) {
                    // The observer gets result code 0 and a three-element array holding driving
                    // level, total score and file URL, in that order.
                    String str[] = new String[3];
                    str[0] = info.getDrivingLevel();
                    str[1] = info.getTotalScore();
                    str[2] = info.getFileurl();
                    observer.onResult(0, str);
                }
            }
         }
         catch (Exception e) {
             // An exception in any step stops the steps after it; for example, if startActivity
             // throws, the observer is not called.
             e.printStackTrace();
         }
            
        
    }
    
    
    
    
    
    /**
     * 从缓存目录加载行车小结的模板js
     * @return 模板内容，目录不存在或读取失败时为null
     */
    private String loadScoreTemplate() {
        String html = null;
      
        // The template is read from androidTemplate/js/score.js, the same androidTemplate folder
        // name that checkH5 unpacks into the directory it is given.
        File cacheDir = QStorageManager.getInstance().getConfigDir();
        File h5Dir = new File(cacheDir, "androidTemplate/");
        
        if (h5Dir.exists()) { //从缓存读取H5代码
            
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            InputStream is = null;
            try {
                is = new FileInputStream(new File(h5Dir,
                        "js/score.js"));
                // Copies the file in 4096-byte chunks until read returns -1 at end of file.
                final byte[] buff = new byte[4096];
                for (int read = -1; (read = is.read(buff)) != -1;) {
                    byteStream.write(buff, 0, read);
                }
                // Decoded with the platform default charset; html is assigned only after the whole
                // file is read, so any failure leaves it null.
                html = byteStream.toString();
                
            } catch (Exception e) {
                LogUtil.e(TAG, Log.getStackTraceString(e));
                
            } finally {
                if (byteStream != null) {
                    try {
                        byteStream.close();
                    } catch (Exception ex) {
                        LogUtil.e(TAG, Log.getStackTraceString(ex));
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                        LogUtil.e(TAG, Log.getStackTraceString(e));
                    }
                }
            }
        } else {
            Log.e(TAG, "h5Dir does not exist, h5Dir=" + h5Dir.getPath());
        }
        
        return html;
    }



    /*数据管理类的回调，把结果写入数据库中该导航记录
     */
    @Override
    public void onResult(int resultCode, String value) {
        // Results that arrive before any summary with a null strTo are dropped, because there is
        // no record key yet.
        if (summaryFile != null) {
            if (value == null) {
                // A null value is stored as an empty string.
                value = "";
            }
            DrivingSectionsDBManager.getInstance().updateInfoEnd(summaryFile, value);
        }   
    }
    
    
    /**
     * Extracts the template when the androidTemplate folder is missing or
     * MapApplication.isNewAppVersion is set, so an app upgrade unpacks it again over an existing
     * folder.
     */
    public static void checkH5(File cacheDir, int resourceId) {
        File h5Dir = new File(cacheDir, "androidTemplate/");
        
        if (!h5Dir.exists()||MapApplication.isNewAppVersion) { //判断h5Dir是或否存在，不存在，从资源文件中解压出来
            try {
                unZipH5File(resourceId, cacheDir);
                //将H5的版本号写为2.4.0
                SharedPreferences sp = MapApplication.getContext().getSharedPreferences("H5Upgrade", Context.MODE_PRIVATE);
                // Written only after extraction succeeds, and commit writes synchronously; if
                // unzipping throws, the version is not recorded and the error is only printed.
                sp.edit().putString("h5Ver", "2.4.0").commit();
                 
            } catch (Exception e) {
                e.printStackTrace();
            }
        } 
    }

    //从资源文件解压H5模板文件
    public static void unZipH5File(final int resourceId, final File cacheDir) throws IOException {
        // Opens the raw resource by id and unpacks it into cacheDir; an IOException goes to the
        // caller, and checkH5 catches it.
        ZipUtil.upZipFileFromInputStream(MapApplication.getContext().getResources().openRawResource(resourceId),cacheDir);
    
    }
    
    
    
    //android 与js 的接口定义
    public class WebAppInterface {
        
        
        /**
         * The outer manager whose context, jsResult and onSuccess this bridge uses.
         */
        final DrivingSectionsMgr manager;
        
        NaviSummary summary;
        /**
         * The same object that getInfoFromJS returned; getcontent fills it in place.
         */
        private DrivingSectionsInfo info;
        
        
        public WebAppInterface(DrivingSectionsMgr manger, NaviSummary summary, DrivingSectionsInfo info) {
            this.manager = manger;
            this.summary = summary;
            this.info = info;
        }
        /**
         * 供JavaScript调用的接口
         * @param content 页面加载完成时为"onloaded"，否则为计算结果
         */
        @JavascriptInterface
        public void getcontent(String content) {
            
            // JavascriptInterface methods are called off the UI thread, which is why the onloaded
            // case posts JsInitTask through runOnUiThread.
            if ("onloaded".equals(content)) {
                ((Activity)manager.context).runOnUiThread(new JsInitTask(this));
                
            }else{
                
                // The untouched string is kept for upload; only the local copy has NaN turned into
                // 0, so x=NaN becomes x=0.
                manager.jsResult = new String(content);
                //计算结束后了
                String jsResult = content.replace("NaN", "0");    //把NaN替换为0
                LogUtil.i("fenxiang", "conclusion===="+jsResult.toString());
                // Fields are read by position, not by key: index 0 is the total score, 1 the
                // level, and so on up to 30 for the template name, so the script must send at
                // least 31 &-separated key=value pairs in this order.
                final String strs[] = jsResult.split("&");
                
                info.setStart(summary.strFrom);
                info.setEnd(summary.strTo);
                info.setFileurl(summary.strFile);
                info.setStart_time(summary.startTime + "");
                info.setEnd_time(summary.endTime + "");
                // Fields read without a length check need a value, because split drops trailing
                // empty strings: a pair like key= yields one element, and [1] then throws out of
                // this method.
                info.setTotalScore(strs[0].split("=")[1]);
                // Optional fields test for fewer than two parts and store an empty string instead.
                if (strs[1].split("=").length < 2) {
                    info.setDrivingLevel("");
                }
                else {
                    // URL-encoded text is decoded with the platform's default encoding.
                    info.setDrivingLevel(URLDecoder.decode(strs[1].split("=")[1]));
                }
                info.setSpeed_score(strs[2].split("=")[1]);
                info.setAccelerat_score(strs[3].split("=")[1]);
                info.setBrake_score(strs[4].split("=")[1]);
                info.setTurning_nouns_score(strs[5].split("=")[1]);
                info.setFuel_efficiency_score(strs[6].split("=")[1]);
                info.setFuel_consumption_score(strs[7].split("=")[1]);
                info.setSafe_speed_score(strs[8].split("=")[1]);
                info.setSafe_score(strs[9].split("=")[1]);
                if (strs[10].split("=").length < 2) {
                    info.setDriving_hint("");
                }
                else {
                    info.setDriving_hint(strs[10].split("=")[1]);
                }
                // Counts are parsed as int, so a decimal or empty value throws
                // NumberFormatException; NaN has already become 0.
                info.setSpeeding_count(Integer.parseInt(strs[11].split("=")[1]));
                info.setAccelerat_count(Integer.parseInt(strs[12].split("=")[1]));
                info.setBrake_count(Integer.parseInt(strs[13].split("=")[1]));
                info.setTurning_nouns_count(Integer.parseInt(strs[14].split("=")[1]));
                info.setDriving_distance(strs[15].split("=")[1]);
                info.setAverage_speed(strs[16].split("=")[1]);
                info.setMaxSpeed(strs[17].split("=")[1]);
                info.setDriving_time(strs[18].split("=")[1]);
                if (strs[19].split("=").length < 2) {
                    info.setStarLevel("");
                }
                else {
                    info.setStarLevel(strs[19].split("=")[1]);
                }
                String[] temp = strs[20].split("=");
                if (temp.length < 2) {
                    info.setOverSpeedIndex("");
                }
                else {
                    // The last character of the value is dropped, so a five-character value keeps
                    // its first four; the value cannot be empty here because an empty one would
                    // have left fewer than two parts.
                    info.setOverSpeedIndex(temp[1].substring(0, temp[1].length() - 1));
                }
                temp = strs[21].split("=");
                if (temp.length < 2) {
                    info.setOverAcceleratIndex("");
                }
                else {
                    info.setOverAcceleratIndex(temp[1].substring(0, temp[1].length() - 1));
                }
                temp = strs[22].split("=");
                if (temp.length < 2) {
                    info.setOverBrakeIndex("");
                }
                else {
                    info.setOverBrakeIndex(temp[1].substring(0, temp[1].length() - 1));
                }
                temp = strs[23].split("=");
                if (temp.length < 2) {
                    info.setOverTurnIndex("");
                }
                else {
                    info.setOverTurnIndex(temp[1].substring(0, temp[1].length() - 1));
                }
                
                temp = strs[24].split("=");
                if (temp.length < 2) {
                    info.setHint_bottom("");
                }
                else {
                    info.setHint_bottom(URLDecoder.decode(temp[1]));
                }

                temp = strs[25].split("=");
                if (temp.length < 2) {
                    info.setShare_title("");
                }
                else {
                    info.setShare_title(URLDecoder.decode(temp[1]));
                }
                temp = strs[26].split("=");
                if (temp.length < 2) {
                    info.setCoverTotal("");
                }
                else {
                    info.setCoverTotal(temp[1]);
                }
                temp = strs[27].split("=");
                if (temp.length < 2) {
                    info.setCoverNum("");
                }
                else {
                    info.setCoverNum(temp[1]);
                }
                
                temp = strs[28].split("=");
                if (temp.length < 2) {
                    info.setCoverStr("");
                }
                else {
                    info.setCoverStr(temp[1]);
                }
                
                temp = strs[29].split("=");
                if (temp.length < 2) {
                    info.setCoverInfo("");
                }
                else {
                    info.setCoverInfo(URLDecoder.decode(temp[1]));
                }
                
                temp = strs[30].split("=");
                if (temp.length < 2) {
                    info.setTemplateName("");
                }
                else {
                    info.setTemplateName(temp[1]);
                }
                
                // Runs after start_time, end_time and driving_distance are set, because it reads
                // them back from info.
                correctAverageSpeed(info, manager.jsResult);
                
                info.setFromNav(summary.fromNav);
                info.setHasSubscibe(NavConstant.NAV_NOT_SUBSCIBE);//该条路线是否为路线订阅导航的路线  0：否     1：是
                info.setDatas(summary.dataList);
                
                //保存路线的描述等信息给info
                info.setStartPoint(NavSubscibeUtil.geoPointToStr(summary.fromPoint));//起点
                info.setEndPoint(NavSubscibeUtil.geoPointToStr(summary.endPoint));//终点
                info.setRouteId(NavSubscibeUtil.getRouteId(summary.outWayList));//当前的路线ID
                info.setRouteIds(NavSubscibeUtil.routeIdsToStr(summary.outWayList));//所有的偏航路线ID
                info.setRoutePonits(NavSubscibeUtil.routePointsToStr(summary.outWayList));//主路线和所有偏航路线的点的集合（包括终点）
                info.setRouteIndexs(NavSubscibeUtil.routeIndexsToStr(summary.outWayList));//整个过程中走的每条偏航路线和主路线的index，相对应的是编号index，先被走过的排在前面
                
                LogUtil.i("route_id", "加入的id:　" + info.getRouteId());

                // manager.jsResult now holds the corrected string, and onSuccess passes that on to
                // the upload.
                manager.onSuccess(info, summary, manager.jsResult);
            }
            
        }
        
        /**
         * 用行驶距离和时间重新计算平均速度，并同步修改js结果中的averageSpeed
         */
        private void correctAverageSpeed(DrivingSectionsInfo info, String content) {
            LogUtil.i("fenxiang", info.toString());
            try {
                LogUtil.i("average_speed", "修正前的平均速度：  "+info.getAverage_speed());
                // A non-numeric time or a zero duration ends in the catch, which leaves both the
                // script's speed and jsResult unchanged.
                int driving_time = Integer.parseInt(info.getEnd_time()) - Integer.parseInt(info.getStart_time());
                //以距离为准，速度 = 距离 / 时间
                int driving_distance = (int)(Double.parseDouble(info.getDriving_distance()) *1000);
                // distance*36/(time*10) equals distance×3.6/time with integer division; for
                // example, a distance of 12.5 becomes 12500, and with a time of 1800 that gives
                // 12500×36/18000 = 25.
                int average_speed = driving_distance * 36 / (driving_time * 10) ;
                
                info.setAverage_speed(average_speed + "");
                LogUtil.i("average_speed", "修正后的平均速度：  "+info.getAverage_speed());
                // Only the first averageSpeed= followed by digits is replaced; if the key is
                // absent, the string stays as it is.
                content = content.replaceFirst("averageSpeed=[0-9]*", "averageSpeed=" + average_speed);
                manager.jsResult = content;
                LogUtil.i(TAG, manager.jsResult);
                
            } catch (Exception e) {
                e.printStackTrace();
            }
            
        }
    }
    
}
