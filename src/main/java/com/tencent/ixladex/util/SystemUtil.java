/*
 * Static helpers for an Android app, covering several jobs. They open system screens such as the
 * dialer, browser and settings, showing a toast when no activity handles the intent. They save
 * bitmaps as PNG and expose them as file URIs, read network, telephony, screen and package state,
 * and format dates. Most network and toast helpers reach the system through
 * MapApplication.getContext(), so that context must be ready first. Shared static state includes
 * one network-prompt dialog with the context it was built for, a lazily filled cache of
 * installed-package lookups used by isInstall and getVerCode, and a screen size captured on the
 * first request.
 */
package com.tencent.ixladex.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.Media;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.SettingActivity;
import com.tencent.ixladex.common.view.ConfirmDialog;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.kapalaiadapter.KapalaiAdapterUtil;
import com.tencent.ixladex.kapalaiadapter.MobileIssueSettings;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.sns.util.ToastHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SystemUtil
{
	/** Wifi设置 */
	public static final int SETTING_WIFI = 0;
	/** GPS设置 */
	public static final int SETTING_GPS = 1;
	
	/**
	 * Any type other than SETTING_WIFI or SETTING_GPS, such as this one, makes openWifiGpsSetting
	 * open the GPS screen if GPS exists but is off, else the Wi-Fi screen if Wi-Fi exists but is
	 * off, else nothing.
	 */
	public static final int SETTING_AUTO = 2;
	
	/**
	 * Shared by both showOpenNetConfirmDlg overloads, so at most one network prompt is on screen.
	 * It is rebuilt when a caller passes a different context, and reused otherwise.
	 */
	static ConfirmDialog confirmDialog;

	/** The context confirmDialog was built with. */
	private static Context confirmDialogContext;

	/**
	 * Width and height in pixels, filled by the first getScreenSize call and returned unchanged by
	 * every later call.
	 */
	private static Pair<Integer, Integer> screenSize = null;

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; it does not place the call. The
     * raw number is appended to the tel: scheme as given.
     */
    public static void dial(Context context, String phoneNumber){
    	Uri uri = Uri.parse("tel:" + phoneNumber);
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		try
		{
			context.startActivity(intent);
		}
		catch (ActivityNotFoundException e)
		{
			// No activity handles ACTION_DIAL, so the user gets a short toast instead of an
			// uncaught exception.
			ToastHelper.showCustomToast(context, context.getString(R.string.cannot_send_tel), Toast.LENGTH_SHORT);
		}
    }
    
    /**
     * 打开浏览器
     * @param context 调用该方法的上下文
     * @param url 打开地址
     */
    public static void openBrowser(Context context, String url)
    {
		// The url goes to Uri.parse as is, and any installed app that accepts ACTION_VIEW for it
		// may open it, not only a browser.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		try
		{
			context.startActivity(intent);
		}
		catch (ActivityNotFoundException e)
		{
			ToastHelper.showCustomToast(context, context.getString(R.string.cannot_browser), Toast.LENGTH_SHORT);
		}
    }
    
    public static void openSMS(Context context, String body)
    {
    }
    
    public static void openSMS(Context context, String phoneNumber, String body)
    {
    }
    
    /**
     * Registers a row in the external MediaStore that points at filePath. The bitmap is encoded
     * here only to fill SIZE; this insert does not write image bytes anywhere.
     */
    public static void storeImgToAlbum(String title, String fileName,
            String filePath, Bitmap bmp, Context context) {
        Uri external = Media.EXTERNAL_CONTENT_URI;
        // Sized for the seven columns put below.
        ContentValues values = new ContentValues(7);
        values.put(Images.Media.TITLE, title);
        values.put(Images.Media.DISPLAY_NAME, fileName);
        values.put(Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(Images.Media.MIME_TYPE, "image/jpg");
        values.put(Images.ImageColumns.ORIENTATION, 0);
        values.put(Images.ImageColumns.DATA, filePath);
        byte[] bytes = bitmap2Bytes(bmp);
        // SIZE is the length of a fresh PNG encoding of bmp, not the size of the file at filePath.
        values.put(Images.ImageColumns.SIZE, bytes.length);

        ContentResolver cr = context.getContentResolver();
        Uri inserted = cr.insert(external, values);

        // When the provider rejects the row and insert returns null, insertImage is the fallback:
        // MediaStore encodes and stores bmp itself, with fileName passed as the description.
        if (inserted == null) {
            Images.Media.insertImage(context.getContentResolver(), bmp, title,
                    fileName);
        }
    }

    /**
     * Lossless PNG encoding, so the quality argument 100 has no effect. bmp must be non-null.
     */
    public static byte[] bitmap2Bytes(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
    
    /**
     * Returns every activity that can handle intent, or null when there is no PackageManager.
     * Flags 0 adds no filtering, so activities without CATEGORY_DEFAULT are included. Callers must
     * handle both null and an empty list.
     */
    public static List<ResolveInfo> getShareActivities(Context context, Intent intent) {
    	PackageManager pkManager = context.getPackageManager();
        if (pkManager == null) {
            return null;
        }
		return pkManager.queryIntentActivities(intent, 0);
    }
    
    /**获取sim卡的IMSI 有可能为null
     */
    public static String getIMSI(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        // On dual-SIM phones, as flagged by MobileIssueSettings, the subscriber id comes from the
        // adapter singleton instead of TelephonyManager, and tm goes unused.
        if (MobileIssueSettings.isDualSimPhone) {
            KapalaiAdapterUtil kau = KapalaiAdapterUtil.getKAUInstance();
            return kau.getSubscriberId();
        }
        return tm.getSubscriberId();
    }
    
    public static String getPhoneNum(Context ctx) {
        return null;
    }
    
    /**
     * Writes bm to shared.png under pic, or into app files, and returns its file URI, or null if
     * saving failed. Every call deletes and rewrites the same file, so a new image replaces the
     * last one.
     */
    public static Uri getBmUri(Context ctx, Bitmap bm){
    	File barcode = saveBitmapToSDCard(ctx, bm, "/pic", "shared.png");
		if(barcode == null) {
			return null;
		}
		Uri bmUri = Uri.fromFile(barcode);
		return bmUri;
    }
    
    /**
     * Prefers subFilePath/fileName under the app directory on the SD card, creating folders as
     * needed. If that root is null, it uses fileName in the private files directory and ignores
     * subFilePath. Any existing file is deleted first. The file is returned only after compress
     * succeeds; on any exception the stack trace is printed and null is returned.
     */
    public static File saveBitmapToSDCard(Context context, Bitmap bm, String subFilePath, String fileName) {
		File picFile = null;
		File tempFile;
		File sdRoot = FileStorageUtil.getSDCardFileDir(FileStorageUtil.APP_DIR);
		if(sdRoot != null) {
			File sdPicPath = new File(sdRoot, subFilePath);
			if(!sdPicPath.exists()) {
				sdPicPath.mkdirs();
			}
			tempFile = new File(sdPicPath, fileName);
			if(tempFile.exists()) {
				tempFile.delete();
			}
		} else {
			tempFile = new File(context.getFilesDir(), fileName);
			if(tempFile.exists()) {
				tempFile.delete();
			}
		}

		FileOutputStream fos = null;
		try {
			if(sdRoot != null) {
				fos = new FileOutputStream(tempFile);
			} else {
				// openFileOutput writes into getFilesDir(), the same place tempFile points to, so
				// picFile still names the written file. The mode asks for the file to be
				// world-readable.
				fos = context.openFileOutput(fileName, Context.MODE_WORLD_READABLE);
			}
			boolean r = bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
			if (!r) {
				// A false return from compress becomes an exception, so the shared catch leaves
				// picFile null.
				throw new Exception("write fail!");
			}
			picFile = tempFile;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closed in finally so the stream is released on the failure path too.
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return picFile;
	}
    
    /**
     * 判断Gps硬件是否存在
     * @return true 存在 false, 否则的话
     */
    public static boolean isGpsExist(){
    	return LocationHelper.getInstance().isGpsExist();
    }
    
    /**
     * 判断Wifi硬件是否存在
     * @return true 存在 false, 否则的话
     */
    public static boolean isWifiExist(){
    	return LocationHelper.getInstance().isWifiExist();
    }
    
    /**
     * 判断Gps是否打开
     * @return true 打开 false, 否则的话
     */
    public static boolean isGpsOpen(){
    	// LocationHelper status 1 counts as open; any other value counts as closed. isWifiOpen
    	// uses the same rule.
    	return LocationHelper.getInstance().getGPSStatus() == 1;
    }
    
    /**
     * 判断Wifi是否打开
     * @return true 打开 false, 否则的话
     */
    public static boolean isWifiOpen(){
    	return LocationHelper.getInstance().getWifiStatus() == 1;
    	
    }
    
    /**
     * 打开wifi,gps设置
     * @param type 操作类型
     * 		<ul>
     * 			<li> SETTING_WIFI 设置wifi
     * 			<li> SETTING_GPS 设置gps
     * 		</ul>
     */
    public static void openWifiGpsSetting(Context context, int type){
    	// uriName stays null when type is neither Wi-Fi nor GPS and no radio exists but is
    	// switched off; then nothing opens and no toast appears.
    	String uriName = null;
    	if(type == SETTING_WIFI){
    		uriName = android.provider.Settings.ACTION_WIFI_SETTINGS;
    	}
    	else if(type == SETTING_GPS){
    		uriName = android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS;
    	}
        else if(SystemUtil.isGpsExist() && !SystemUtil.isGpsOpen()) {
        	uriName = android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS;
        }else if(SystemUtil.isWifiExist() && !SystemUtil.isWifiOpen()){
        	uriName = android.provider.Settings.ACTION_WIFI_SETTINGS;
        }
    	if(!StringUtil.isEmpty(uriName)){
    		try
            {
                context.startActivity(new Intent(uriName));
            }
            catch (ActivityNotFoundException e)
            {
                // The toast uses the application context rather than the caller's context.
                ToastHelper.showCustomToast(MapApplication.getContext(), MapApplication.getContext().getString(R.string.cannot_set), Toast.LENGTH_SHORT);
            }
    	}
    	return ;
    }
    
    
    /**
     * 获得网络类型，2g,3g,wifi,other
     */
    public static String getNetType()
    {
        // Returns "wifi", "2g", "3g", "other" or "unknown". Any exception, such as a missing
        // connectivity service, leaves "unknown".
        String netType = "unknown";
        try
        {
            ConnectivityManager connectivityManager = (ConnectivityManager) MapApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null)
            {
                int type = activeNetInfo.getType();
                if (type == ConnectivityManager.TYPE_WIFI)
                {
                    netType = "wifi";
                }
                else if (type == ConnectivityManager.TYPE_MOBILE)
                {
                    int subType = activeNetInfo.getSubtype();
                    // Only the seven listed mobile subtypes are classified. For example,
                    // NETWORK_TYPE_HSDPA gives "3g" and NETWORK_TYPE_EDGE gives "2g". Any other
                    // subtype, LTE included, falls to "other".
                    switch (subType)
                    {
                    case TelephonyManager.NETWORK_TYPE_CDMA: // ~ 14-64 kbps
                    	netType = "2g";
                    	break;
                    case TelephonyManager.NETWORK_TYPE_EDGE: // ~ 50-100 kbps
                    	netType = "2g";
                    	break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0: // ~ 400-1000 kbps
                    	netType = "3g";
                    	break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A: // ~ 600-1400 kbps
                    	netType = "3g";
                    	break;
                    case TelephonyManager.NETWORK_TYPE_GPRS: // ~ 100 kbps
                    	netType = "2g";
                    	break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA: // ~ 2-14 Mbps
                    	netType = "3g";
                    	break;
                    case TelephonyManager.NETWORK_TYPE_UMTS: // ~ 400-7000 kbps
                    	netType = "3g";
                    	break;
                    default:
                    	netType = "other";
                    }
                }
                else 
                {
                	// An active network that is neither Wi-Fi nor mobile, such as Ethernet.
                	netType = "other";
                }
            }
            else
            {
            	netType = "unknown";
            }
        }
        catch (Exception ex)
        {

        }
        return netType;
    }
    
    /**
     * ctx is ignored; the application context is used.
     */
    public static String getNetworkType(Context ctx) { 
        return getNetworkType();
    }

    public static String getNetworkType() {
        String rt = "";
        try
        {
            ConnectivityManager connectivityManager = (ConnectivityManager) MapApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // A non-Wi-Fi network reports NetworkInfo's extra info, which can be null. With no
            // active network, info is null, and the caught exception leaves the empty string.
            rt = (info.getType() == ConnectivityManager.TYPE_WIFI) ? "wifi" : info.getExtraInfo();
        }
        catch (Exception ex) { }
        return rt;
    }
    
    /**
     * 检测网络状态
     *
     * @param context
     *            上下文对象
     * @return flag 无网络时返回false，否则返回true
     */
    public static boolean hasNetworkConnection(Context context) {
        // context is ignored; the no-argument overload uses the application context.
        return hasNetworkConnection();
    }

    public static boolean hasNetworkConnection() {
        boolean hasConnection = false;
        try{
        	ConnectivityManager connectivityManager = (ConnectivityManager) MapApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        	NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        	// isAvailable, not isConnected, is tested, so a network that is possible but not yet
        	// connected still counts.
        	if (info != null && info.isAvailable()) {
        		hasConnection = true;
        	}
        }
        catch(Exception e){
        	hasConnection =  false;
        }
        return hasConnection;
    }

    /**
     * 全屏Activity弹出网络设置对话框，如果已经弹出则返回FALSE
     */
    /**
     * A short toast of the string resource.
     */
    public static void showToast(int resId) {
        // Uses the application context, so callers need no activity at hand.
        ToastHelper.showCustomToast(MapApplication.getContext(),
                MapApplication.getContext().getString(resId), Toast.LENGTH_SHORT);
    }

    /**
     * Shows the prompt only when there is no network and the shared dialog is not already showing.
     * It returns true in that case and false otherwise.
     */
    public static boolean showOpenNetConfirmDlg(Context context)
    {
        if(!hasNetworkConnection() && (confirmDialog == null || !confirmDialog.isShowing()))
        {
            // The existing dialog is reused only for the same context, compared by reference. A
            // different context gets a freshly built dialog that replaces the shared one.
            if (confirmDialog != null && confirmDialogContext == context)
            {
                confirmDialog.show();
            }
            else
            {
                confirmDialog = new ConfirmDialog(context);
                confirmDialogContext = context;
                confirmDialog.getNegativeButton().setText("取消");
                confirmDialog.getNegativeButton().setOnClickListener(new DismissDialogClickListener());
                confirmDialog.getPositiveButton().setText("去设置");
                // This listener keeps the context passed in, another reason the dialog is rebuilt
                // when the context changes.
                confirmDialog.getPositiveButton().setOnClickListener(new OpenNetSettingClickListener(context));
                
                confirmDialog.setTitle(R.string.network_available);
                confirmDialog.setMsg(R.string.open_net);
                confirmDialog.show();
            }
            return true;
        }
        return false;
    }

    public static boolean showOpenNetConfirmDlg(Context context, Handler handler)
    {
        if(!hasNetworkConnection() && (confirmDialog == null || !confirmDialog.isShowing()))
        {
            // Both checks run now, but ShowOpenNetDialogRunnable runs 2000 ms later on handler's
            // thread, and conditions may have changed by then. Here true only means the prompt was
            // scheduled.
            handler.postDelayed(new ShowOpenNetDialogRunnable(context), 2000);
            return true;
        }
        return false;
    }

    public static void openNetSetting(Context context)
    {
        try
        {
            Intent wifiSettingsIntent;
            // Above API level 10 (GINGERBREAD_MR1) the public ACTION_WIRELESS_SETTINGS screen
            // opens. Older levels target the Settings app's WirelessSettings component directly.
            // Any launch failure is ignored.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1)
            {
                wifiSettingsIntent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
            }
            else
            {
                wifiSettingsIntent = new Intent();
                ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                wifiSettingsIntent.setComponent(comp);
                wifiSettingsIntent.setAction("android.intent.action.VIEW");
            }
            context.startActivity(wifiSettingsIntent);
        }
        catch (Exception ex)
        {

        }
    }
    
    public static String getDeviceId() {
        String deviceId = "";
        try
        {
            TelephonyManager tm = (TelephonyManager) MapApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // Returns the empty string, never null, when there is no id or the call throws, for
            // example for a missing permission.
            deviceId = tm.getDeviceId() != null ? tm.getDeviceId() : "";
        }
        catch (Exception ex)
        {
        }
        return deviceId;
    }
    
    public static void addShortcut(Class<? extends Activity> clazz) {
    }
    
    /**
     * Maps package name to (installed, versionCode), and a missing package is cached as (false,
     * 0). Entries are never removed, so installs or removals after the first lookup go unseen.
     */
    static HashMap<String, Pair<Boolean, Integer>> installedPackageCache = null;
    
    /**
     * On a cache miss it scans the full installed-package list once, caches the result whether or
     * not the package was found, and returns it. Later calls answer from the cache.
     */
    public static boolean isInstall(Context ctx, String pkgName) {
        boolean ret = false;
        if (installedPackageCache == null || !installedPackageCache.containsKey(pkgName)) {
            List<PackageInfo> packages = ctx.getPackageManager().getInstalledPackages(0);
            int verCode = 0;
            for (int i = 0; i < packages.size(); i++) {  
                PackageInfo packageInfo = packages.get(i);  
                if (pkgName.equals(packageInfo.packageName)) {  
                    ret = true;  
                    verCode = packageInfo.versionCode;
                    break;
                }  
            }  
            Pair<Boolean,Integer> pair = new Pair<Boolean, Integer>(ret, verCode);
            if(installedPackageCache == null) {
                installedPackageCache = new HashMap<String, Pair<Boolean, Integer>>();
            }
            installedPackageCache.put(pkgName, pair);
        } else {
            ret = installedPackageCache.get(pkgName).first;
        }
        return ret;
    }
    
    public static void initInstallPackage() {
        new InstalledAppsCheckThread().start();
    }
    
    /**得到安装包的版本号
     */
    public static int getVerCode(Context ctx, String pkgName) {
        // Follows the same scan-and-cache path as isInstall but returns versionCode, or 0 when the
        // package is absent. Both methods fill the same entry, so a lookup through either serves
        // the other.
        int ver = 0;
        boolean ret = false;
        if (installedPackageCache == null || !installedPackageCache.containsKey(pkgName)) {
            List<PackageInfo> packages = ctx.getPackageManager().getInstalledPackages(0);
            int verCode = 0;
            for (int i = 0; i < packages.size(); i++) {  
                PackageInfo packageInfo = packages.get(i);  
                if (pkgName.equals(packageInfo.packageName)) {  
                    verCode = packageInfo.versionCode;  
                    ver = verCode;
                    ret = true;
                    break;
                }  
            }  
            Pair<Boolean,Integer> pair = new Pair<Boolean, Integer>(ret, verCode);
            if(installedPackageCache == null) {
                installedPackageCache = new HashMap<String, Pair<Boolean, Integer>>();
            }
            installedPackageCache.put(pkgName, pair);
        } else {
            ver = installedPackageCache.get(pkgName).second;
        }
        return ver;
    }
    
    public static String getCurDate(){  
        Date d = new Date();  
        // Eight digits in the default time zone: four for the year, then zero-padded month and
        // day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");  
        String dateNowStr = sdf.format(d);  
        return dateNowStr;  
     } 
    
    /**得到屏幕像素
     */
    public static Pair<Integer, Integer> getScreenSize(MapActivity act){
    	// The first caller's activity sets the cached size; later calls ignore act.
    	if (screenSize == null)
    	{
    	    DisplayMetrics dm = new DisplayMetrics();
		    act.getWindowManager().getDefaultDisplay().getMetrics(dm);
		    screenSize = new Pair<Integer, Integer>(dm.widthPixels, dm.heightPixels);
    	}
	    return screenSize;
    }
    
    /**获取屏幕密度
     */
    public static float getDensity() {
    	// The display scale factor, where 1.0 means 160 dpi.
    	DisplayMetrics dm = MapApplication.getContext().getResources().getDisplayMetrics();
        return dm.density;
    }
    
    /** 返回指定日期的星期 */
    public static String getWeek(Date date) {
        // Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so index 1 picks the first
        // entry, Sunday.
        String[] weeks = {"日", "一", "二", "三", "四", "五", "六"};
        Calendar cal = Calendar.getInstance();
        try {
            // If setTime throws, as it does for a null date, cal keeps the current time, and
            // today's weekday is returned.
            cal.setTime(date);
        } catch (Exception e) {

        }
        int week_index = cal.get(Calendar.DAY_OF_WEEK);
        if (week_index < 1 || week_index > 7) return null;
        return weeks[week_index - 1];
    }

    public static String getShowTime(long time, String format){
        String date = "";
        try{
        	// time is in epoch milliseconds. An invalid pattern makes SimpleDateFormat throw
        	// IllegalArgumentException, which leaves the empty string.
        	DateFormat fmt = new SimpleDateFormat(format);
        	date = fmt.format(new Date(time));
        }catch(Exception e){
        	e.printStackTrace();
        }
        return date;
    }
    
    /** 设定地图的灰色模式 */
    public static void grayMap(MapView mapView)
    {
    	// 1 turns gray mode on; cancelGrayMap passes 0.
    	mapView.controller.setGrayMode(1);
    }
    
    /** 取消地图的灰色模式 */
    public static void cancelGrayMap(MapView mapView)
    {
    	mapView.controller.setGrayMode(0);
    }
    /** 兼容老版本号 */
    public static void reWriteOilNum(String[] s) {
    	// Counts entries of s until one equals either of the first two values of
    	// SettingActivity.mDefaultOilNum, so isOldVer reaches s.length only when none matches. An
    	// empty s also counts as no match. Every entry checked must parse as an integer, or
    	// NumberFormatException escapes.
    	int isOldVer = 0;
    	for(int i=0;i<s.length;i++)
		 {
		   if (SettingActivity.mDefaultOilNum[0]==Integer.parseInt(s[i])||SettingActivity.mDefaultOilNum[1]==Integer.parseInt(s[i])) 
		   {
			   break;
		   }
		   isOldVer++;
		 }
    	// Only then is the shared array rewritten in place: 97 and 95 swap, 93 and 92 swap, -1 is
    	// kept, and any other value becomes s[0]. For example, defaults {97, 93} with s =
    	// {"90","98"} match nothing and become {95, 92}.
    	if (isOldVer==s.length) {
			for (int j = 0; j < SettingActivity.mDefaultOilNum.length; j++) {
				
					if (SettingActivity.mDefaultOilNum[j] == 97) {
						SettingActivity.mDefaultOilNum[j] = 95;
					} else if (SettingActivity.mDefaultOilNum[j] == 95) {
						SettingActivity.mDefaultOilNum[j] = 97;
					} else if (SettingActivity.mDefaultOilNum[j] == 93) {
						SettingActivity.mDefaultOilNum[j] = 92;
					} else if (SettingActivity.mDefaultOilNum[j] == 92) {
						SettingActivity.mDefaultOilNum[j] = 93;
					} else if (SettingActivity.mDefaultOilNum[j] == -1) {
						continue;
					}else{
						SettingActivity.mDefaultOilNum[j] = Integer.parseInt(s[0]) ;
					}
			}
		}
    	Log.d("panzz", "0000->" + SettingActivity.mDefaultOilNum[0] + "--11111-->" + SettingActivity.mDefaultOilNum[1]);
    }
    
    
	/**
	 * Reads the status_bar_height resource id from the internal R$dimen class by reflection, then
	 * converts it to pixels. Any failure gives 0.
	 */
	public static int getStatusBarHeight(Context context){ 
		int statusBarHeight = 0; 
		try{ 
			Class<?> c = Class.forName("com.android.internal.R$dimen"); 
			Object obj = c.newInstance(); 
			Field field = c.getField("status_bar_height"); 
			int x = Integer.parseInt(field.get(obj).toString()); 
			statusBarHeight = context.getResources().getDimensionPixelSize(x); 
		}catch(Exception e){ 
		} 
		return statusBarHeight; 
	} 

	/**
	 * getRunningTasks(1) returns at most the most recent task. The app counts as in front when
	 * that task's top activity has this app's package name.
	 */
	public static boolean isAppInForeground(Context ctx) {
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        if (!runningTaskInfos.isEmpty()) {
            if (runningTaskInfos.get(0).topActivity.getPackageName().equals(ctx.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
