/*
 * Static helpers that probe location-related hardware and settings through Android system
 * services: GPS satellite counts, whether GPS and WiFi are switched on, whether a SIM is ready,
 * and the WiFi MAC address. isGpsExist and isWifiExist both go through getMissingSensorFlags,
 * which packs five yes/no checks into one bit mask. Each check fails toward "missing" or "off"
 * when a service is absent or throws. Most helpers need a non-null Context; only
 * getMissingSensorFlags checks for null.
 */
package com.tencent.ixladex.locationx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

/**
 * 关于Location的基本帮助类
 */
public class LocationBaseUtil {

	/**
	 * 获取GPS可视的卫星个数
	 * @param mCtx 上下文
	 * @return 可视卫星个数，-1表示失败
	 */
	public static int getGPSViewSatellitesNum(Context mCtx) {
		// If there is no LocationManager, the method returns 0, not -1; -1 comes only from a
		// missing GpsStatus or iterator.
		int num = 0;
		LocationManager locationManager = (LocationManager) mCtx.getSystemService(Context.LOCATION_SERVICE);
		if (locationManager != null) {
			GpsStatus gpsStatus = locationManager.getGpsStatus(null);
			if (gpsStatus != null) {
				int maxSatellites = gpsStatus.getMaxSatellites();
				Iterator<GpsSatellite> iters = gpsStatus.getSatellites().iterator();
				if (iters != null) {
					// The count is capped by maxSatellites. With maxSatellites 3 and five
					// satellites listed, num goes 1, 2, 3, 4, and the loop stops once num is 4.
					while (iters.hasNext() && num <= maxSatellites) {
						iters.next();
						num++;
					}

				} else {
					return -1;
				}
			} else {
				return -1;
			}
		}
		return num;
	}

	/**
	 * 获取GPS正在使用的卫星个数
	 * @param mCtx 上下文
	 * @return 使用的卫星个数，-1表示失败
	 */
	public static int getGPSUsedSatellitesNum(Context mCtx) {
		int num = 0;
		GpsSatellite gsTmp = null;
		LocationManager locationManager = (LocationManager) mCtx.getSystemService(Context.LOCATION_SERVICE);
		if (locationManager != null) {
			GpsStatus gpsStatus = locationManager.getGpsStatus(null);
			if (gpsStatus != null) {
				int maxSatellites = gpsStatus.getMaxSatellites();
				Iterator<GpsSatellite> iters = gpsStatus.getSatellites().iterator();
				if (iters != null) {
					// Only fixes that are used increase num, so the cap applies to the used count
					// and every satellite may still be scanned.
					while (iters.hasNext() && num <= maxSatellites) {
						gsTmp = iters.next();
						if (gsTmp.usedInFix()) {
							num++;
						}
					}

				} else {
					return -1;
				}
			} else {
				return -1;
			}
		}
		return num;
	}

	/**
	 * Returns 1 when WiFi is enabled, and 0 when it is disabled or no WifiManager is available.
	 */
	public static int getWifiStatus(Context mCtx) {
		WifiManager wifiManager = (WifiManager) mCtx.getSystemService(Context.WIFI_SERVICE);
		if (wifiManager != null && wifiManager.isWifiEnabled()) {
			return 1;
		} else {
			return 0;
		}
	}

	public static int getGPSStatus(Context mCtx) {
		int gpsStatus = 0;
		LocationManager locationManager = (LocationManager) mCtx.getSystemService(Context.LOCATION_SERVICE);
		if (locationManager != null) {

			try {
				// If isProviderEnabled throws, the exception is swallowed and gpsStatus stays 0,
				// so callers cannot tell an error from "off".
				gpsStatus = (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) ? 1 : 0;
			} catch (Exception e) {
			}
		} else {
			gpsStatus = 0;
		}

		return gpsStatus;
	}

	/**
	 * 检测GPS是否存在
	 * 
	 * @param ctx
	 * @return true存在，false不存在
	 */
	public static boolean isGpsExist(Context ctx) {
		// For a null ctx, getMissingSensorFlags returns -1, which has every bit set. The test then
		// fails (-1 & 0x10 is not 0), so a null context reports GPS as absent; isWifiExist behaves
		// the same way.
		return 0 == (LocationBaseUtil.MISSING_FLAG_GPS & getMissingSensorFlags(ctx));

	}

	/**
	 * 检测WiFi是否存在
	 * 
	 * @param ctx
	 * @return true存在，false不存在
	 */
	public static boolean isWifiExist(Context ctx) {
		return 0 == (LocationBaseUtil.MISSING_FLAG_WIFI & getMissingSensorFlags(ctx));
	}

	// GPS是否存在的判断FLAG值
	private static final int MISSING_FLAG_GPS = 0x01 << 4;
	// WIFI是否存在的判断FLAG值
	private static final int MISSING_FLAG_WIFI = 0x01 << 3;

	// sim卡是否存在的判断FLAG值
	private static final int MISSING_FLAG_SIM = 0x01;
	// 无线网络是否打开（或始终允许扫描），判断FLAG值
	private static final int MISSING_FLAG_WIFI_ON = 0x01 << 1;
	// GPSENABLED 是否打开，判断FLAG值
	private static final int MISSING_FLAG_GPS_ENABLED = 0x01 << 2;

	/**
	 * 获取缺失或未打开的定位相关功能
	 * 
	 * @return 缺失项的FLAG值组合，ctx为空时返回-1
	 */
	@SuppressLint("NewApi")
	private static int getMissingSensorFlags(Context ctx) {
		if (ctx == null) {
			return -1;
		}
		int missingFlags = 0;

		boolean isSimOk = isSimExist(ctx);
		boolean isWifiOn = false;
		boolean isGpsOn = false;
		boolean gpsAccessible = false;

		boolean wifiAccessible = false;
		try {
			WifiManager mWifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
			if (mWifiManager != null) {
				isWifiOn = mWifiManager.isWifiEnabled();
				try {
					// The reflective isScanAlwaysAvailable probe runs only above API 17.
					// wifiAccessible becomes true only if this inner block finishes without
					// throwing. A failed reflection call therefore marks WiFi as missing while
					// keeping the isWifiEnabled result.
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
						Method m = mWifiManager.getClass().getMethod("isScanAlwaysAvailable");
						// 始终允许扫描时也视为WiFi已打开
						if (m != null && (Boolean) m.invoke(mWifiManager)) {
							isWifiOn = true;
						}
					}
					wifiAccessible = true;
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
		}

		try {
			LocationManager locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
			if (locationManager != null) {
				// 判断GPS是否打开以及是否存在GPS定位源
				isGpsOn = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
				List<String> list = locationManager.getAllProviders();
				// gpsAccessible stays false both when the provider list is null and when it lacks
				// "gps".
				if (list == null) {
					gpsAccessible = false;
				} else if (list.contains("gps")) {
					gpsAccessible = true;
				}
			}
		} catch (Exception e) {
			isGpsOn = false;
			gpsAccessible = false;
		}

		// Each false check ORs in its bit. For example, with no SIM, WiFi on, GPS switched off but
		// present, and WiFi accessible, the result is 1 | 4 = 5.
		if (isSimOk == false)
			missingFlags |= MISSING_FLAG_SIM;
		if (isWifiOn == false)
			missingFlags |= MISSING_FLAG_WIFI_ON;
		if (isGpsOn == false)
			missingFlags |= MISSING_FLAG_GPS_ENABLED;
		if (wifiAccessible == false)
			missingFlags |= MISSING_FLAG_WIFI;
		if (gpsAccessible == false)
			missingFlags |= MISSING_FLAG_GPS;

		return missingFlags;

	}

	/**
	 * 检查SIM卡是否存在
	 * 
	 * @param ctx
	 * @return
	 */
	public static boolean isSimExist(Context ctx) {
		boolean isSimOk = false;
		try {
			TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm == null) {
				isSimOk = false;
			} else {
				// 0-未知状态
				// 1-没有SIM卡
				// 2-需要PIN解锁
				// 3-需要PUK解锁
				// 4-需要NetWork PIN锁定
				// 5-准备就绪
				int sim_state = tm.getSimState();
				// Only SIM_STATE_READY counts as present, so a SIM that still needs a PIN or PUK
				// is treated as missing, as is any exception.
				isSimOk = sim_state == TelephonyManager.SIM_STATE_READY;
			}
		} catch (Exception e) {
		}
		return isSimOk;
	}

	/**
	 * 检查WIFI是否打开
	 * 
	 * @param context
	 * @return 
	 */
	public static boolean isWifiEnabled(Context context) {
		WifiManager manager = getWifiManager(context);
		return (manager != null && manager.isWifiEnabled());
	}

	/**
	 * 返回MAC地址，获取不到时返回空字符串
	 * 
	 * @param context
	 * @return
	 */
	public static String getMacAddress(Context context) {
		// Returns an empty string, never null, when there is no manager, no connection info, or no
		// MAC in the info.
		WifiManager manager = getWifiManager(context);

		String mac = "";
		if (manager != null) {
			WifiInfo wifi = manager.getConnectionInfo();
			mac = (wifi != null) ? wifi.getMacAddress() : "";
			if (null == mac) {
				mac = "";
			}
		}
		return mac;
	}

	private static WifiManager getWifiManager(Context context) {
		// context is not null-checked here; a null context throws NullPointerException.
		return (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * Returns the result of startScan, or false when the manager is null or startScan throws; the
	 * exception is logged and not rethrown.
	 */
	public static boolean startScanQuietly(WifiManager wifiManager) {
		if (wifiManager != null) {
			try {
				return wifiManager.startScan();
			} catch (Exception e) {
				Log.e("Wifis", "cannot start wifi scan");
			}
		}
		return false;
	}
}
