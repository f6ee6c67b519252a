/*
 * Static helpers: stream and file copying, string emptiness checks, toasts, Unix-time formatting,
 * a fixed bitmap crop, great-circle distance and readable file sizes. The methods share no state
 * beyond the log tag and the distance constants. Asset reads use either a passed Context or
 * MapApplication.getContext().
 */
package com.tencent.ixladex.sns.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.tencent.ixladex.MapApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 工具类
 */
public class Utils {

	private static final String TAG = Utils.class.getSimpleName();
	
	/**
	 * Copies is to os in 1024-byte chunks until read returns -1, then flushes; neither stream is
	 * closed, so the caller still owns both. Any failure is logged and rethrown.
	 */
	public static void CopyStream(InputStream is, OutputStream os) throws IOException
    {
        final int buffer_size=1024;
        try
        {
            byte[] bytes=new byte[buffer_size];
            for(;;)
            {
              int count=is.read(bytes, 0, buffer_size);
              if(count==-1)
                  break;
              os.write(bytes, 0, count);
            }
            os.flush();
        }
        catch(Exception ex){
        	Log.e(TAG, Log.getStackTraceString(ex));
        	throw ex;
        }
    }
	
	/**
	 * 判断string是否为空
	 * @param str
	 * @return
	 *         true 如果为空
	 *         false 如果不为空
	 */
	public  static boolean isNull(String str){
		// True for null, the literal text "null", or empty or whitespace-only text. So "  " is
		// true, but " null " is false because only the emptiness test trims.
		if(null==str||"".equals(str)||"null".equals(str)||"".equals(str.trim())){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 创建提示
	 * @param text 内容
	 * @param activity 上下文
	 */
	public static void showToast(final String text,final Activity activity){
		// Safe to call from a worker thread, since the toast is handed to the activity's UI
		// thread.
		activity.runOnUiThread(new ActivityToastRunnable(activity,text));
		
	}
	
	/**
	 * 获取系统SDK版本号
	 * @return 系统SDK版本号，解析失败时返回0
	 */
	public static int getAndroidSDKVersion() {
        int version = 0;
        try {
            // Build.VERSION.SDK is a string; if it does not parse, the method keeps and returns 0.
            version = Integer.valueOf(android.os.Build.VERSION.SDK);
        } catch (Exception e) {
        	
        }
        return version;
    }
	
	/**  
	  * @param src File数据源  
	  * @param dst File目的地  
	  */  
	public static void copy(File src, File dst) throws IOException {   
			// dst is created or truncated, then the whole of src is moved with one channel
			// transferTo from position 0.
			FileInputStream fis = new FileInputStream(src);
			FileOutputStream fos = new FileOutputStream(dst);
			FileChannel fcin = fis.getChannel();
			FileChannel fcout = fos.getChannel();
			fcin.transferTo(0, fcin.size(), fcout);
			fis.close();
			fos.close();
	}
	
	/**
	 * 获取文件的内容(字符串)
	 * @param filename 
	 * @return
	 */
	public static String getDataFromLoacl(Context context,String filename){
		// Reads the whole asset at once into a buffer sized by available() and decodes it as
		// UTF-8; any IOException gives "".
		try {
		    AssetManager am = context.getResources().getAssets();
		    InputStream is=am.open(filename);
		    byte[] lenght = new byte[is.available()];
		    is.read(lenght);
		    is.close();
		    return new String(lenght, "UTF-8");
		}
		catch (IOException e) {
			return "";
		}
	}

	/**
	 * 拷贝数据库
	 * @param desPath  目标目录
	 * @param desName  目标文件名
	 * @param srcName  assets中的源文件名
	 * @param lastname assets中追加写入的文件名，可为null
	 * @return
	 */
	public static boolean copyDatabase(String desPath,String desName,String srcName,String lastname){
		// Returns false after logging any exception; true means both assets were written.
		try {
			Log.d("UtilsLog", "copy start....");
			/** 如果目标文件的父目录不存在创建之  */
			File fileDir = new File(desPath+ desName);
			// desPath and desName are joined by plain concatenation, so desPath must end with a
			// separator.
			File parentFile = fileDir.getParentFile();
			if (!parentFile.exists()) {
				parentFile.mkdirs();
			}
			InputStream is = MapApplication.getContext().getAssets().open(srcName);
			FileOutputStream fos = new FileOutputStream(fileDir); 
			byte[] buffer=new byte[1024];  
	        int count = 0;  
			// The loop ends when read returns -1; a non-empty buffer never reads 0 bytes.
			while ((count = is.read(buffer)) > 0) {  
				fos.write(buffer, 0, count);    
			} 
			
			InputStream is2 = null;
			// The optional second asset is appended to the same output, so the file is srcName
			// followed by lastname.
			if(lastname!=null){
				is2 = MapApplication.getContext().getAssets().open(lastname);
				int count2 = 0;  
				while ((count2 = is2.read(buffer)) > 0) {  
					fos.write(buffer, 0, count2);    
				} 
			}
			fos.flush(); 
			fos.close();  
			is.close();
			if(is2!=null){
				is2.close();
			}
			Log.d("UtilsLog", "copy end....");
			return true;
		} catch (Exception e) {
			Log.d("UtilsLog", Log.getStackTraceString(e));
			return false;
		}
	}
	
	/**
	 * 格式化字符串
	 * @param str
	 * @return
	 */
	public static String formatStr(String str){
		// Turns anything isNull rejects, including the text "null", into "".
		if(isNull(str)){
			return "";
		}else{
			return str;
		}
	}
	
	/**
	 * 将秒数unix数字转化成字符串日期(2014-07-02 21:30:08)
	 * @param sTime
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatUnixTime(long sTime){
		String stime = "";
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");   
		    // Seconds become milliseconds here, so 90 becomes 90000 ms; the default time zone and
		    // locale apply, and any error gives "".
		    Date date = new Date(sTime * 1000);   
		    stime = formatter.format(date);
		    Log.d("UtilsLog", "forTime:"+stime);
		} catch (Exception e) {
		}
		return stime;
	}
	
	/**
	 * 将秒数unix数字转化成字符串日期(07月12日 21:30)
	 * @param sTime
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatUnixTimePoint(long sTime){
		String stime = "";
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日 HH:mm");   
		    // Same seconds-to-milliseconds step as formatUnixTime, with a shorter month-day-time
		    // pattern.
		    Date date = new Date(sTime * 1000);   
		    stime = formatter.format(date);
		    Log.d("UtilsLog", "forTime:"+stime);
		} catch (Exception e) {
		}
		return stime;
	}
	
	/**
	 * 将毫秒unix数字转化成字符串日期(2014-07-02 21:30:08)
	 * @param sTime
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatTime(long sTime){
		String stime = "";
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");   
		    // Takes milliseconds directly, with no scaling.
		    Date date = new Date(sTime);   
		    stime = formatter.format(date);
		    Log.d("UtilsLog", "forTime:"+stime);
		} catch (Exception e) {
		}
		return stime;
	}
	
	/**
	 * 根据实际分辨率scropImage
	 * @param bitmap
	 * @return
	 */
	public static Bitmap scropImage(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		// Only bitmaps exactly 300 wide are cropped, to rows 34 through 240 (207 rows), so they
		// need a height of at least 241. Other widths come back unchanged.
		if(bitmap.getWidth() == 300){
			return Bitmap.createBitmap(bitmap, 0, 34, bitmap.getWidth(), 207, new Matrix(), false);
		}
		return bitmap;
	}
	
	/**
	 * 计算地球上任意两点(经纬度)距离
	 * @param lng1 第一点经度
	 * @param lat1 第一点纬度
	 * @param lng2 第二点经度
	 * @param lat2 第二点纬度
	 * @return 返回距离 单位：米
	 */
	private static double PI = 3.14159265358979323;  // pi
	private static double EARTH_RADIUS = 6378137.0;  // 赤道半径
	/**
	 * The radius is in metres, so results are in metres; arguments come in longitude, latitude
	 * order.
	 */
	private static double RAD_PER_DEGREE = PI / 180.0; // 每度对应的弧度

	public static double distanceByHaversine(double lng1, double lat1, double lng2, double lat2) {

		// 都转化为弧度
		double radlng1 = lng1 * RAD_PER_DEGREE;
		double radlng2 = lng2 * RAD_PER_DEGREE;
		
		// Haversine term: h = sin²(Δlat/2) + cos(lat1)·cos(lat2)·sin²(Δlng/2).
		double a = Math.pow(Math.sin((lat2 - lat1) * RAD_PER_DEGREE / 2), 2);
		double b = Math.cos(lat1 * RAD_PER_DEGREE) * Math.cos(lat2 * RAD_PER_DEGREE)
				* Math.pow(Math.sin((radlng2 - radlng1) / 2), 2);

		double h = a + b;

		// Distance is 2R·atan2(√h, √(1−h)). Two equator points 1° apart give h = sin²(0.5°) and
		// about 111319 m.
		double distance = 2 * EARTH_RADIUS * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
		return distance;
		}
	
	/**
	 * 根据文件大小，返回相应单位
	 * @param size
	 * @return
	 */
	public static String FormatFileSize(long size) {
		
		// "#.00" always prints two decimals and drops a leading zero, so 1536 gives "1.50K" and 0
		// gives ".00B".
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString = "";
		// Binary thresholds: 1024 B per K, 1048576 B per M, 1073741824 B per G.
		if (size < 1024) {
			fileSizeString = df.format((double) size) + "B";
		} else if (size < 1048576) {
			fileSizeString = df.format((double) size / 1024) + "K";
		} else if (size < 1073741824) {
			fileSizeString = df.format((double) size / 1048576) + "M";
		} else {
			fileSizeString = df.format((double) size / 1073741824) + "G";
		}
		return fileSizeString;
	}
	
	/**
	 * 获得文件的后缀名
	 * @param s
	 * @return
	 */
	public static String getSuffixStr(String s){
		// The result includes the dot, so "a.tar.gz" gives ".gz"; a name without a dot makes
		// substring(-1) throw.
		String str = s.substring(s.lastIndexOf("."));
		return str;
	}
}
