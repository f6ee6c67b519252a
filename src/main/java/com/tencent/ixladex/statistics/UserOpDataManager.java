/*
 * Keeps per-session usage statistics as named integer counters, saves them to a small binary file
 * and uploads them together with device details. One shared instance holds a single counters map.
 * Callers bump entries through accumulate, or through handleStart/handleEnd pairs that fold each
 * measured duration into max, min, average and count entries. init records the session start,
 * reads the device fields and starts a flush thread. save stamps start time, elapsed time and
 * network flow into the map and writes it out; loadFromFile reads such a file back into the map
 * and deletes it, and uploadStats posts the map with the device fields.
 */
package com.tencent.ixladex.statistics;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.kapalaiadapter.KapalaiAdapterUtil;
import com.tencent.ixladex.kapalaiadapter.MobileIssueSettings;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.util.FileStorageUtil;
import com.tencent.ixladex.util.Settings;
import com.tencent.ixladex.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Singleton: the constructor is private, so all state lives in the one instance reached through
 * instance or getInstance().
 */
public class UserOpDataManager {

	/**
	 * Created when the class loads; because the field is public and not final, getInstance guards
	 * against it having been set to null.
	 */
	public static UserOpDataManager instance = new UserOpDataManager();
	
	private UserOpDataManager(){
	}
	
	/**
	 * Returns the shared instance, building a new empty one only if the field was reassigned to
	 * null; a rebuilt instance starts with empty counters and enabled false.
	 */
	public static UserOpDataManager getInstance(){
		if(instance == null)
			instance = new UserOpDataManager();
		return instance;
	}

	/**
	 * Typed as Object, but save, uploadStats, accumulate and recordTiming all cast values to
	 * Integer, so only Integer values may be stored here.
	 */
	Map<String, Object> counters = new HashMap<String, Object>();
	
	/**
	 * Device fields stay null until init runs initDeviceInfo; appendDeviceParams sends them as
	 * they are, null included.
	 */
	public String IMSI;
	public String MODEL; 
	public String SDK; 
	public String RELEASE ;
	public String DEVICE ;
	public String BRAND ;
	public String FINGERPRINT ;
	public String MAP_VERSION ;
	public String CITY ;
	
	/**
	 * Wall-clock milliseconds at init; save measures the session length from it and stores it, in
	 * seconds, as APP_START.
	 */
	public long mStartTime;
	/**
	 * Must run before save, since save reads mStartTime (0 before init) and the device fields.
	 */
	public void init() {
		mStartTime = System.currentTimeMillis();
		
		// deviceInfo
		initDeviceInfo();
		
		// The thread is handed this manager; it starts only after the device fields are filled, so
		// it sees them set.
		UserOpFlushThread uft = new UserOpFlushThread(this);
		uft.start();
	}
	
	// the static accumulate(String) only counts while this is set
	boolean enabled = false;
	public void save(){
		// The session's start time (in seconds) is set, and its elapsed time and net flow are
		// added, just before writing, so they are part of the saved counters.
		counters.put(APP_START, (int) (mStartTime / 1000));
		// Adds this session's elapsed milliseconds, so a value loaded from an earlier file grows
		// rather than being replaced.
		accumulate(APP_TIME, (int) (System.currentTimeMillis() - mStartTime));
		// The float total from NetFlowDataManager is truncated to a whole int before being added.
		accumulate(NET, (int) NetFlowDataManager.instance.getNetFlowTotalFloat());
		// From here on the static accumulate(String) drops its calls; the instance accumulate(key,
		// step) still counts.
		enabled = false;
		try {
			// The old file is removed first, so the new stream starts from an empty file holding
			// only this snapshot.
			File f = FileStorageUtil.getMemFile("uo.dat");
			if (f.exists()) {
				f.delete();
			}
			OutputStream fo = new FileOutputStream(f);
			DataOutputStream dos = new DataOutputStream(fo);
			Set<String> keys = counters.keySet();
			// Header: the entry count, which loadFromFile uses as its loop bound.
			dos.writeInt(keys.size());
			for (String key : keys) {
				// Unboxing cast; a null or non-Integer value throws here, and the catch below
				// swallows it, leaving the write incomplete and giving the caller no signal.
				int val = (Integer) counters.get(key);
				FileStorageUtil.writeShortString(dos, key);
				// One zero byte after each key; loadFromFile reads and discards it, so both
				// methods must keep this layout of key, byte, int.
				dos.write(0);
				dos.writeInt(val);
			}
			dos.flush();
			dos.close();
		} catch (Exception e) {
		}


	}
	
	/**
	 * Reads the subscriber id and build fields once; later changes are not seen until this runs
	 * again.
	 */
	private void initDeviceInfo() {
		TelephonyManager  telephonyManager=(TelephonyManager) MapApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		try{
			// Dual-SIM phones read the id through the adapter, others through TelephonyManager; if
			// either throws, IMSI keeps its previous value, null on the first call.
			if(MobileIssueSettings.isDualSimPhone)
				IMSI = KapalaiAdapterUtil.getKAUInstance().getSubscriberId();
			else
				IMSI = telephonyManager.getSubscriberId();
		}catch(Exception e){}
	    MODEL = android.os.Build.MODEL;
	    SDK = android.os.Build.VERSION.SDK;
	    RELEASE = android.os.Build.VERSION.RELEASE;
	    DEVICE = android.os.Build.DEVICE;
	    BRAND = android.os.Build.BRAND;
	    FINGERPRINT = android.os.Build.FINGERPRINT;
	    MAP_VERSION = "Android "+MapApplication.getAppVersionName();
	    // The city comes from saved settings and may be empty; appendDeviceParams substitutes
	    // UNKNOWN in that case.
	    CITY = Settings.getInstance().getString("CITY");
	}

	/**
	 * Adds nine name/value pairs in a fixed order ahead of the counter pairs that uploadStats
	 * appends.
	 */
	private void appendDeviceParams(List<NameValuePair> values) {
		values.add(new BasicNameValuePair("IMSI", IMSI));
		values.add(new BasicNameValuePair("MODEL", MODEL));
		values.add(new BasicNameValuePair("SDK", SDK));
		values.add(new BasicNameValuePair("RELEASE", RELEASE));
		values.add(new BasicNameValuePair("DEVICE", DEVICE));
		values.add(new BasicNameValuePair("BRAND", BRAND));
		values.add(new BasicNameValuePair("FINGERPRINT", FINGERPRINT));
		values.add(new BasicNameValuePair("MAP_VERSION", MAP_VERSION));
		values.add(new BasicNameValuePair("CITY", StringUtil.isEmpty(CITY)?"UNKNOWN":CITY));
	}
	
	/**
	 * Reverses save: entry count, then for each entry a short string key, one separator byte and
	 * an int. Missing or truncated files throw IOException to the caller; the stream is closed and
	 * the file deleted only when every read succeeds.
	 */
	final void loadFromFile() throws IOException {
		File f = FileStorageUtil.getMemFile("uo.dat");
		DataInputStream fin = new DataInputStream(new FileInputStream(f));
		int count = fin.readInt();
		for (int i = 0; i < count; i++) {
			String key = FileStorageUtil.readShortString(fin);
			// skip the separator byte written by save()
			fin.read();
			int value = fin.readInt();
			// put, not accumulate: a loaded value replaces any in-memory value under the same key.
			counters.put(key, value);
		}
		fin.close();
		// Deleting after a full read means the same snapshot is not loaded a second time.
		f.delete();
	}

	/**
	 * Builds the device pairs first, then one pair per counter; every value must be an Integer or
	 * the cast throws out of this method.
	 */
	final void uploadStats() {
		List<NameValuePair> values = new ArrayList<NameValuePair>();
		appendDeviceParams(values);
		Set<String> keys = counters.keySet();
		for (String key : keys) {
			int value = (Integer) counters.get(key);
			// APP_START holds seconds; multiplying by 1000L in long arithmetic turns it back into
			// milliseconds for Date before formatting, so the int is not overflowed.
			if(APP_START.equals(key)){
				values.add(new BasicNameValuePair(key, new Date(value * 1000L).toGMTString()));				
			}
			else
				values.add(new BasicNameValuePair(key, value + ""));
		}
		// The body is the list's toString text, encoded with the platform default charset.
		NetUtil.doPost("http://stats.example/report", "QQ Map Mobile", values.toString().getBytes());
	}

	/**
	 * Adds step to the current value, treating a missing key as 0; for example, an absent key with
	 * step 1 becomes 1, and then 2 on the next call.
	 */
	public void accumulate(String key, int step) {
		Integer i = (Integer) counters.remove(key);
		i = (i == null ? 0 : i);
		i += step;
		counters.put(key, i);
	}

	/**
	 * Keys that end in an underscore, like these, are stored under exactly that string unless
	 * callers append to it.
	 */
	public final static String LOCATE_NORMAL = "A_LOC_N_";
	public final static String LOCATE_COMPASS = "A_LOC_C_";
	public final static String LOCATE_FOLLOW = "A_LOC_F_";
	
	/**
	 * Each constant is a counters key; its string value is the parameter name that uploadStats
	 * sends.
	 */
	public final static String MAIN_HW_B = "A_MAIN_HW_B";
	public final static String MAIN_C = "A_MAIN_C"; // 中心定位
	public final static String MAIN_HS = "A_MAIN_HS";	//地址或站点锁定次数
	
	/**
	 * Static shortcut adding 1, but only while enabled is true on the shared instance; otherwise
	 * the call is dropped.
	 */
	public static void accumulate(String key) {
		if(getInstance().enabled)
			getInstance().accumulate(key, 1);
	}

	/**
	 * Start times per key for handleStart/handleEnd; one pending start per key.
	 */
	private HashMap<String, Long> startTimes = new HashMap<String, Long>();

	/**
	 * A second start for the same key before handleEnd overwrites the first, so only the latest
	 * start is measured.
	 */
	public void handleStart(String key) {
		startTimes.put(key, System.currentTimeMillis());
	}

	/**
	 * Ends a timing started by handleStart; an end with no matching start is ignored.
	 */
	public void handleEnd(String key) {
		Long start = startTimes.get(key);
		if (start != null) {
			int duration = (int) (System.currentTimeMillis() - start);
			// A zero duration (start and end in the same millisecond) is not recorded, but the
			// pending start is still cleared below.
			if (duration > 0) {
				recordTiming(key, duration);
			}
			// Removing the start means a repeated handleEnd without a new start does nothing.
			startTimes.remove(key);
		}
	}

	/**
	 * Counter keys for map interaction, grid and menu events, bumped through accumulate like the
	 * rest.
	 */
	public final static String MAIN_ZIN = "A_MAIN_ZIN";
	public final static String MAIN_ZOUT = "A_MAIN_ZOUT";
	public final static String MAIN_G_C = "A_MAIN_G_C";	//网格模块点击
	public final static String MAIN_G_E = "A_MAIN_G_E";	//网格模块曝光
	public final static String MAIN_M = "A_MAIN_M";
	//发送好友位置
	public final static String MAIN_M_TA = "A_MAIN_M_TA";
	//地图标注
	public final static String MAIN_M_T = "A_MAIN_M_T";
	public final static String MAIN_M_C = "A_MAIN_M_C";
	public final static String MAIN_M_S = "A_MAIN_M_S";
	public final static String MAIN_L = "A_MAIN_L"; // 菜单
	public final static String MAIN_L_F_O = "A_MAIN_L_F_O";	//定位快搜索框打开
	public final static String MAIN_L_F_C = "A_MAIN_L_F_C";	//定位快搜索框关闭
	public final static String MAIN_L_SM_O = "A_MAIN_L_SM_O";	//小地图打开
	public final static String MAIN_L_SM_C = "A_MAIN_L_SM_C";	//小地图关闭
	public final static String MAIN_L_2D = "A_MAIN_L_2D";
	public final static String MAIN_L_3D = "A_MAIN_L_3D";
	public final static String MAIN_SB = "A_MAIN_SB"; //地图/卫星转换按钮点击次数
	public final static String MAIN_SB_V = "A_MAIN_SB_V"; //地图/卫星曝光次数
	public final static String M_S = "A_M_S";
	public final static String M_UPG = "A_M_UPG";		//版本更新
	public final static String M_RS = "A_M_RS";
	public final static String M_FS = "A_M_FS";
	public final static String M_R2F = "A_M_R2F";
	public final static String M_BB_CAR = "A_BB_CAR";
	public final static String M_BB_BUS = "A_BB_BUS";
	public final static String M_BB_RS = "A_BB_RS";
	public final static String M_LOC = "A_M_LOC";
	public final static String M_GB = "A_M_GB";
	public final static String M_DIS = "A_M_DIS";
	public final static String M_EXT = "A_M_EXT";
	public final static String M_HLP = "A_M_HLP";
	public final static String M_SHT = "A_M_SHT";
	public final static String M_FAV = "A_M_FAV";
	public final static String M_R = "A_M_R"; // 路况预览
	public final static String M_CLR = "A_M_CLR";
	public final static String M_CT = "A_M_CT";
	public final static String M_TFN = "A_M_TFN";
	public final static String M_TFC = "A_M_TFC";
	public final static String M_NET = "A_M_NET";
	public final static String MAP_ADVER_LOOK_NAME = "A_DYD_";	//广告主体
	public final static String MAP_ADVER_ENTER = "A_AD_IN";		//广告曝光
	public final static String MAP_ADVER_DURATION = "A_AD_R";	//广告停留
	public final static String MAP_ADVER_SHARE = "A_AD_S";		//广告分享入口
	public final static String MAP_ADVER_SHARE_CANCEL = "A_AD_S_C";		//广告取消分享
	public final static String MAP_ADVER_SHARE_WAY="A_AD_S_";	//广告分享方式
	
	public final static String NAVI = "A_NAVI";				//导航浏览
	public final static String PD_NAV = "A_PD_NAV"; // 点击导航
	public final static String NAVI_LOCATE = "A_NAVI_LOCATE";
	public final static String NAVI_STOP = "A_NAVI_STOP";
	public final static String NAVI_GO_ON = "A_NAVI_GO_ON";
	public final static String NAVI_EXIST_DIALOG_SURE = "A_NAVI_EXIST_DIALOG_SURE";
	public final static String NAVI_EXIST_DIALOG_CANCEL = "A_NAVI_EXIST_DIALOG_CANCEL";
	public final static String NAVI_BACK = "A_NAVI_BACK";
	public final static String NAVI_ROTATE_MAP = "A_NAVI_ROTATE_MAP";
	public final static String NAVI_MOVE_MAP = "A_NAVI_MOVE_MAP";
	public final static String NAVI_DOUBLE_TAP = "A_NAVI_DOUBLE_TAP";
	public final static String NAVI_GESTURE_BIGGER_MAP = "A_NAVI_GESTURE_BIGGER_MAP";
	public final static String NAVI_GESTURE_SMALLER_MAP = "A_NAVI_GESTURE_SMALLER_MAP";
	public final static String NAVI_BUTTON_BIGGER_MAP = "A_NAVI_BUTTON_BIGGER_MAP";
	public final static String NAVI_BUTTON_SMALLER_MAP = "A_NAVI_BUTTON_SMALLER_MAP";
	public final static String TA_ADD = "A_TA_ADD";				//TOA加号
	public final static String TA_ADD_SEND = "A_TA_ADD_SEND";	//TOA 发送邀请
	public final static String TA_B = "A_TA_B";					//TOA返回按钮
	public final static String TA_L_W_S = "A_TA_L_W_S";			//TOA待共享点击次数
	public final static String TA_L_W_S_DC = "A_TA_L_W_S_DC";	//TOA待共享取消分享点击
	public final static String TA_L_W_S_REI = "A_TA_L_W_S_REI";	//TOA待共享重新邀请点击
	public final static String TA_L_S = "A_TA_L_S";				//TOA共享点击次数	
	public final static String TA_L_DC = "A_TA_L_DC";			//TOA断开连接点击次数
	public final static String TA_L_DC_DEL = "A_TA_L_DC_DEL";	//TOA断开连接删除点击
	public final static String TA_L_DC_I = "A_TA_L_DC_I";		//TOA断开连接重新邀请点击
	public final static String TA_MC = "A_TA_MC";				//TOA见面卡点击
	public final static String TA_MC_SAVE = "A_TA_MC_SAVE";		//TOA保存卡片点击
	public final static String TA_MC_SHARE = "A_TA_MC_SHARE";	//TOA分享卡片点击
	public final static String TA_C_C ="A_TA_C_C";				//toa联系人点击
	/**
	 * Several constants share one value, such as TA_C_C and TA_CONTACT_CLICK, or TA_ADD and
	 * TA_ADDPHONE; either name increments the same counter.
	 */
	public final static String TA_CONTACT_CLICK = "A_TA_C_C";
	public final static String TA_C_C_CANCEL = "A_TA_C_C_CANCEL";
	public final static String TA_C_C_CONFIRM = "A_TA_C_C_CONFIRM";
	public final static String TA_BUTTON = "A_TA_B";
	public final static String TA_ADDPHONE = "A_TA_ADD";
	public final static String TA_ADDPHONE_SEND = "A_TA_ADD_SEND";
	public final static String TA_MEETCARD = "A_TA_MC"; 
	public final static String TA_MEETCARD_SAVE ="A_TA_MC_SAVE";
	public final static String TA_MEETCARD_SHARE = "A_TA_MC_SHARE";
	public final static String TA_MEETCARD_EXIT = "A_TA_MEETCARD_EXIT";
	public final static String TA_MAP_LOCATION = "A_TA_MAP_LOCATION";
	public final static String TA_MAP_EXIT = "A_TA_MAP_EXIT";
	public final static String TA_MAP_EXIT_CONFIRM = "A_TA_MAP_EXIT_CONFIRM";
	public final static String TA_MAP_EXIT_CANCEL = "A_TA_MAP_EXIT_CANCEL";
	public final static String TA_LIST_WAIT_SHARING ="A_TA_L_W_S";
	public final static String TA_LIST_WAIT_SHARING_DISCONNECT ="A_TA_L_W_S_DC";
	public final static String TA_LIST_WAIT_SHARING_REINVITE = "A_TA_L_W_S_REI";
	public final static String TA_LIST_SHARING = "A_TA_L_S";
	public final static String TA_LIST_DISCONNECTION = "A_TA_L_DC";
	public final static String TA_LIST_DISCONNECTION_DEL = "A_TA_L_DC_DEL";
	public final static String TA_LIST_DISCONNECTION_INVITE = "A_TA_L_DC_I";
	
	public final static String VOICE = "A_VOICE";
	public final static String VOICE_INPUT_CANCEL = "A_VOICE_INPUT_CANCEL";
	public final static String VOICE_INPUT_BACK = "A_VOICE_INPUT_BACK";
	public final static String VOICE_INPUT_LOAD = "A_VOICE_INPUT_LOAD";
	public final static String VOICE_INPUT_S_CANCEL = "A_VOICE_INPUT_S_CANCEL";
	public final static String VOICE_INPUT_S_LOAD = "A_VOICE_INPUT_S_LOAD";
	public final static String VOICE_INPUT_FAIL_CANCEL = "A_VOICE_INPUT_FAIL_CANCEL";
	public final static String VOICE_INPUT_FAIL_AGAIN = "A_VOICE_INPUT_FAIL_AGAIN";
	public final static String VOICE_INPUT_FAIL_LOAD = "A_VOICE_INPUT_FAIL_LOAD";
	
	/**
	 * Network and socket request totals and failure counts are kept as separate keys, so failures
	 * can be compared with the totals after upload.
	 */
	public final static String NETWORK_REQUEST = "A_N_R_C"; //网络请求总次数
	public final static String NETWORK_REQUEST_FAILED = "A_N_R_F_C"; // 网络请求失败次数
	public final static String NETWORK_CONN_TYPE = "A_N_C_T";
	public final static String SUGGESTION_CLICK = "A_SUGGESTION_C"; // suggestion点击
	public final static String PR_HW_B = "A_PR_HW_B";			// 路线结果 HW BACK
	public final static String APP_EXIT_NETTYPE_2G = "APP_EXIT_NETTYPE_2G"; // 退出APP时2G网络下的使用次数
	public final static String APP_EXIT_NETTYPE_3G = "APP_EXIT_NETTYPE_3G"; // 退出APP时3G网络下的使用次数
	public final static String APP_EXIT_NETTYPE_WIFI = "APP_EXIT_NETTYPE_WIFI"; // 退出APP时WIFI网络下的使用次数
	public final static String PR_SW_B = "A_PR_SW_B";			// 路线结果 SW BACK
	public final static String RECOMMEND_HW_BACK = "A_RCD_HW_B";	//十大发现 HW BACK
	public final static String RECOMMEND_SW_BACK = "A_RCD_SW_B";	//十大发现 SW BACK
	public final static String RECOMMEND_HELP = "A_RCD_HELP";
	public final static String RECOMMEND_LOAD = "A_RCD_LOAD";
	public final static String RECOMMEND_POI = "A_RCD_POI_";
	public final static String STREETVIEW_HELP_HW_BACK = "A_SV_H_HW_B";	//街景帮助 HW BACK
	public final static String STREETVIEW_HELP_SW_BACK = "A_SV_H_SW_B";	//街景帮助 SW BACK
	public final static String STREETVIEW_HELP_TEST = "A_SV_H_T";// 街景帮助被显示次数
	public final static String STREET_VIEW_NET_TYPE_2G = "A_S_V_N_2";// 街景在2G网络下的浏览次数
	public final static String STREET_VIEW_NET_TYPE_3G = "A_S_V_N_3";// 街景在3G网络下的浏览次数
	public final static String STREET_VIEW_NET_TYPE_WIFI = "A_S_V_N_W";// 街景在wifi网络下的浏览次数
	
	public final static String SOCKET_REQUEST = "A_SO_R_C"; //socket请求总次数
	public final static String SOCKET_REQUEST_FAILED = "A_SO_R_F_C"; // socket请求失败次数
	

	/**
	 * Stored in seconds by save and sent as a formatted date by uploadStats, unlike every other
	 * key, which is sent as a plain number.
	 */
	public final static String APP_START = "A_S_TIME";// 用于标示应用程序启动的时间
	/**
	 * Holds elapsed milliseconds, added to by every save.
	 */
	public final static String APP_TIME = "A_TIME";// 用于标示用户使用的总时间
	public final static String CITY_C = "A_CITY_C";	//切换城市
	public final static String CITY_SW_B = "A_CITY_SW_B";	//城市切换SW BACK
	public final static String CITY_HW_B = "A_CITY_HW_B";	//城市切换HW BACK
	public final static String CITY_S_C = "A_CITY_S_C";	//城市切换选择
	public final static String OM_V = "A_OM_V";//离线地图浏览
	public final static String OM_U_B = "A_OM_U_B";
	public final static String OM_U_S = "A_OM_U_S";
	public final static String OM_V_P = "A_OM_V_P";
	public final static String OM_V_S = "A_OM_V_S";
	public final static String OM_V_DEL = "A_OM_V_DEL";
	public final static String OM_V_SA = "A_OM_V_SA";
	public final static String OM_DL_B = "A_OM_DL_B";
	public final static String OM_DL_S = "A_OM_DL_S";
	public final static String OM_DEL_B = "A_OM_DEL_B";
	public final static String OM_DEL_S = "A_OM_DEL_S";
	public final static String OM_SW_B = "A_OM_SW_B";		//离线地图SW BACK
	public final static String OM_HW_B = "A_OM_HW_B";		//离线地图HW BACK
	public final static String POI_CIRCUM_SEARCH = "A_P_C_S";	//周边搜索
	public final static String POI_COMMENT_LOAD = "A_P_C_L";
	public final static String POI_DETAIL_LOAD = "A_P_D_L";
	public final static String POSITION_REVERSE = "A_P_R";
	public final static String HOLD_MARK_SEARCH = "A_H_M_S";	//搜标注
	public final static String BUS_LS_SEARCH = "A_B_LS_S";	//公交站点搜索
	public final static String BUS_STOP_DETAIL_SEARCH = "A_B_S_D_S"; //公交站点详情搜索
	public final static String BUS_LINE_DETAIL_SEARCH = "A_B_L_D_S"; //公交线路搜索
	public final static String TAXI_FEE_SEARCH = "A_T_F_S";	//预估打车费搜索
	public final static String DRIVING_SECTIONS_SEARCH = "A_D_S_S"; //路况预览搜索
	public final static String ST_RUNTIME= "A_SV_R";	//runtime
	public final static String ST_POI_OPEN= "A_SV_POI_O";	//poi详情打开
	public final static String ST_POI_CLOSE= "A_SV_POI_C";	//poi详情关闭
	public final static String ST_TAP_SHOW_TITLE= "A_SV_T";
	public final static String ST_ENTER_TOTAL_COUNT = "A_SV_LOAD";	//街景加载次数
	public final static String ST_ENTER_BY_WAP_COUNT = "A_SV_LOAD_WAP";	//街景以wap形式加载次数
	public final static String ST_SHARE = "A_SV_S";
	public final static String ST_SHARE_WECHAT_FRIEND = "A_SV_S_W_F";//微信朋友分享
	public final static String ST_SHARE_WECHAT_CIRCLE = "A_SV_S_W_C";//微信朋友圈分享
	public final static String ST_SHARE_OTHER = "A_SV_S_O";//其他分享
	public final static String ST_CLICK_ZOOM = "A_SV_C_Z";
	public final static String ST_GESTURE_ZOOM = "A_SV_G_Z";
	public final static String ST_MINI_MAP = "A_SV_MINI_M";
	public final static String ST_MINI_ROUTE = "A_SV_MINI_R";
	public final static String ST_SLIDE = "A_SV_SLIDE";
	
	public final static String PD_S_O = "A_PD_S_O";//BS-详情其他分享
	public final static String PD_S_SMS = "A_PD_S_SMS";
	
	//自定义动作
	public final static String RS_S_E = "A_RS_S_E"; //路线结果start end 填了几次
	public final static String RS_DDM = "A_RS_DDM"; //DDM 出现的次数
	public final static String RS_DDM_ML = "A_RS_DDM_ML"; //DDM 通过menulist出现的次数
	public final static String RS_DDM_FM = "A_RS_DDM_FM"; //DDM 通过floater menu出现的次数
	public final static String RS_DDM_FF = "A_RS_DDM_FF"; //DDM 通过float button出现的次数
	public final static String RS_H = "A_RS_H"; //路线规划一次成功率
	public final static String PD_HW_B = "A_PD_HW_B";
	public final static String PD_SW_B = "A_PD_SW_B";
	public final static String PD_M = "A_PD_M";
	public final static String PD_F_LOC = "A_PD_F_L";
	public final static String TA_HW_BACK= "A_TA_HW_B";
	/**
	 * TA_HW_BACK and TA_HW_B share the value A_TA_HW_B, so they count into one entry.
	 */
	public final static String TA_HW_B = "A_TA_HW_B";
	public final static String MAP_G_Z_IN= "A_MAP_G_Z_IN";	//进入网格地图的次数
	public final static String MAP_G_Z_OUT= "A_MAP_G_Z_OUT"; //退出网格地图的次数
	public final static String PR_UNFOLD= "A_PR_UF"; //折叠展开地图的次数

	public final static String MAP_R_3D= "A_MAP_R_3D";  //3D按钮点击次数
	public final static String MAP_R_C= "A_MAP_R_C";	//路况按钮点击次数
	public final static String MAP_D_C= "A_MAP_D_C";	//房间人气按钮点击次数
	public final static String MAP_P_C= "A_MAP_P_C";	//房间详情按钮点击次数
	public final static String MAP_M_C= "A_MAP_M_C";	//生活资源栏按钮点击次数
	public final static String MAP_G_W= "A_MAP_G_W";	//网格按钮点击次数
	public final static String S_KW_1= "A_S_KW_1";		//从输入栏中精确搜点
	public final static String S_KW_2= "A_S_KW_2";		//从输入栏中模糊泛搜
	public final static String S_KW_3= "A_S_KW_3";		//在分类界面列表搜索
	public final static String S_KW_4= "A_S_KW_4";		//在分类界面搜索
	public final static String S_KW_5= "A_S_KW_5";		//在搜索列表页中搜索
	public final static String S_KW_6= "A_S_KW_6";		//在首页的房间cell中搜索（含分页搜索）
	public final static String S_KW_7= "A_S_KW_7";		//在文字列表页中搜索
	public final static String S_KW_8= "A_S_KW_8";		//在房间详情页（非首页进入）中的房间cell里搜索
	public final static String S_KW_9= "A_S_KW_9";		//分类二级页中搜索
	public final static String S_KW_10= "A_S_KW_10";	//数据输出周边搜索
	public final static String S_KW_11= "A_S_KW_11";	//星级封面页搜索
	public final static String S_KW_12= "A_S_KW_12";	//周边搜索
	public final static String PD_R= "A_PD_R";
	public final static String R_SE= "A_R_SE";

	public final static String R_D_PK= "A_R_D_PK";//从地图上划路点到点上停留时间
	public final static String F_SW_B = "A_F_SW_B";//wap快搜的返回键
	public final static String F_HW_B = "A_F_HW_B";//wap快搜的返回键
	public final static String PD_S = "A_PD_S";// 详情页打开收藏
	
	/**
	 * Keeps four derived entries per timed key: key_T_MA (max), key_T_MI (min), key_T_AG (running
	 * average) and key_C (count). A key named like one of these suffixed forms would share its
	 * entry.
	 */
	private void recordTiming(String key, int duration){
		String keyMax = key + "_T_MA";
		String keyMin = key + "_T_MI";
		String keyAve = key + "_T_AG";
		String keyCount = key + "_C";
		
		Integer vMax = (Integer)counters.get(keyMax);
		vMax = vMax == null ? 0 : vMax;
		Integer vMin = (Integer)counters.get(keyMin);
		// Max starts at 0 and min at Integer.MAX_VALUE, so the first positive duration sets both.
		vMin = vMin == null ? Integer.MAX_VALUE : vMin;
		Integer vAve = (Integer)counters.get(keyAve);
		vAve = vAve == null ? 0 : vAve;
		Integer count = (Integer)counters.get(keyCount);
		count = count == null ? 0 : count;
		
		if (duration > vMax) {
			counters.put(keyMax, duration);
		}
		if (duration < vMin) {
			counters.put(keyMin, duration);
		}
		// Running mean in integer arithmetic, truncating each step. Example: average 100 over 2
		// samples plus 130 gives (200+130)/3 = 110; average 100 over 1 sample plus 101 gives 201/2
		// = 100.
		vAve = (vAve * count + duration) / (count + 1);
		counters.put(keyAve, vAve);
		// The count is written last, after the average that used the old count.
		counters.put(keyCount, count + 1);
	}
	
	public final static String PR_FOCUS = "A_PR_F";				// 路径规划点击焦点请求
	public final static String BL_LOAD = "A_BL_LOAD";
	public final static String BL_CLICK = "A_BL_CLICK";
	public final static String BL_BT1 = "A_BL_BT1";				// 替乘
	public final static String BL_BT2 = "A_BL_BT2";				// 快速
	public final static String BL_BT3 = "A_BL_BT3";				// 不换乘
	public final static String BL_BT4 = "A_BL_BT4";				// 少步行
	public final static String BL_HW_B = "A_BL_HW_B";
	public final static String BL_SW_B = "A_BL_SW_B";
	

	public final static String BLINE_LOAD = "A_BLINE_LOAD";
	public final static String BLINE_CLICK = "A_BLINE_CLICK";
	public final static String BLINE_CLICK_PLCAE = "A_BLINE_CLICK_PLCAE";
	public final static String BLINE_HW_B = "A_BLINE_HW_B";
	public final static String BLINE_SW_B = "A_BLINE_SW_B";
	public final static String BLINE_R_L_O = "A_BLINE_R_L_O";	// 路径规划-公交详情	点击线路详情
	public final static String BLINE_R_L_C_T = "A_BLINE_R_L_C_T";	// 路径规划-公交详情	点击交通换乘
	public final static String BLINE_R_L_C_E = "A_BLINE_R_L_C_E"; // 路径规划-公交详情	点击换乘点附近
	public final static String BLINE_R_L_C_B = "A_BLINE_R_L_C_B";		// 路径规划-公交详情	点击换乘站点
	public final static String BLINE_R_C = "A_BLINE_R_C";	// 路径规划	点击公交路线
	public final static String BLINE_R_N_C = "A_BLINE_R_N_C";	// 路径规划	点击简页
	public final static String BLINE_R_R = "A_BLINE_R_R";	// 路径规划	展现简页
	public final static String BLINE_R_SW_B = "A_BLINE_R_SW_B";
	public final static String BLINE_R_HW_B = "A_BLINE_R_HW_B";
	

	/**
	 * Route-result and route-search keys; like the others they are created the first time they are
	 * counted.
	 */
	public final static String PR_CLEAR = "A_PR_C";				// 是否点击蓝色清除按钮
	public final static String PR_L_MAP = "A_PR_L_MAP";			// 路线结果 MAP 点击按钮
	public final static String PR_L_DETAIL = "A_PR_L_DETAIL";	// 路线结果 DETAIL 点击按钮
	public final static String PR_L_C = "A_PR_L_C";	// 是否切换方案
	public final static String PR_L_C_T = "A_PR_L_C_T";	
	public final static String PR_L_O = "A_PR_L_O";	
	public final static String PR_L_SQ = "A_PR_L_SQ";
	public final static String PR_L_SORT = "A_PR_L_SORT";	// 路线结果列表点击排序
	public final static String PS_CLEAR = "A_PS_C";				// 是否点击蓝色清除按钮
	public final static String PS_H_S = "A_PS_H_S";				// 有无历史数据
	public final static String PS_H_L = "A_PS_H_L";				// 选择历史数据过程中查看标准键盘次数
	public final static String PS_H_UP = "A_PS_H_UP";			// 浏览历史数据次数
	public final static String PS_S_KB = "A_PS_S_KB";			// 点击标准键盘
	
	public final static String A_S = "A_A_S";
	public final static String A_V = "A_A_V";
	public final static String A_SW_B = "A_A_SW_B";
	public final static String A_HW_B = "A_A_HW_B";
	public final static String A_H_L = "A_A_H_L";
	public final static String A_H_UP = "A_A_H_UP";
	public final static String A_S_KB = "A_A_S_KB";
	
	public final static String PD_P_B = "A_PD_P_B";
	public final static String PD_P_M = "A_PD_P_M";
	public final static String PD_ML = "A_PD_ML"; //menulist point detailed发起路线规划的总次数
	public final static String PD_BUS_L = "A_PD_BUS_L";
	
	public final static String PS_S = "A_PS_S";
	public final static String PS_V = "A_PS_V";
	public final static String PS_SW_B = "A_PS_SW_B";
	public final static String PS_HW_B = "A_PS_HW_B";
	
	
	public final static String S_F = "A_S_F";//输入界面搜索
	public final static String S_SS_NP = "A_S_SS_NP"; // 标准键盘就是没有搜索到POI，进入二级页面之后，是否搜索成功的标志
	public final static String S_SS_PP = "A_S_SS_PP"; // 标准键盘搜不到POI，进入心情大本营，是否还从心情大本营里面搜到了POI的标志
	public final static String S_SCR_C = "A_S_SCR_C"; // 在搜索结果列表点击事件屏幕下方能显示多少条数据的标志
	public final static String S_SCR_S = "A_S_SCR_S"; // 搜索结果列表页面，变换搜索条件，搜索的标志
	public final static String S_GPS_C = "A_S_GPS_C"; // 搜索结果列表页面点击的是GPS点还是WIFI点的标志
	public final static String S_WIFI_C = "A_S_WIFI_C"; // 搜索结果列表页面，地点匹配的类别统计
	
	public final static String PD_F = "A_PD_F";		// 详情页收藏	
	public final static String PD_F_C = "A_PD_F_C";	// 详情页收藏
	public final static String RR_S_B = "A_RR_S_B";	// 大本营首页搜索
	public final static String RR_R_C_E = "A_RR_R_L_C_E";	
	public final static String RR_R_L_O = "A_RR_R_L_O";	
	public final static String RR_R_C_B = "A_RR_R_L_C_B";	// 刷新后点击上一页
	public final static String RR_R_C_T = "A_RR_R_L_C_T";
	public final static String RR_N_S = "A_RR_N_S";	//进入导航栏
	/**
	 * RR_WD_L_C, RR_WD_L_O, RR_WD_M_C and RR_WD_M_O all hold A_RR_WD_L_O, so all four count into
	 * one entry.
	 */
	public final static String RR_WD_L_C = "A_RR_WD_L_O";	//进入我的大本营
	public final static String RR_WD_L_O = "A_RR_WD_L_O";	//关闭我的大本营
	public final static String RR_WD_M_C = "A_RR_WD_L_O";	//进入我的风采
	public final static String RR_WD_M_O = "A_RR_WD_L_O";	//查看我的风采
	public final static String RR_C = "A_RR_C";	//大本营分享成功
	public final static String RR_F = "A_RR_F";	//首页发现
	public final static String RR_P_S = "A_RR_P_S";	//首页偏好
	public final static String RR_NAV_MAP = "A_RR_N_M";	//导航到首页
	public final static String RR_S = "A_RR_S";	
	public final static String RR_BT1 = "A_RR_BT1";
	public final static String RR_BT2 = "A_RR_BT2";
	public final static String RR_BT3 = "A_RR_BT3";
	public final static String RR_B_D_E = "A_RR_L_B_C";
	public final static String RR_B_D_O = "A_RR_L_B_O";
	public final static String RR_B_D_C = "A_RR_L_B_C_T";
	public final static String RR_HW_B = "A_RR_HW_B";
	public final static String RR_SW_B = "A_RR_SW_B";
	public final static String RR_NAV_LIST = "A_RR_N_L";
	
	public final static String RS_CAR = "A_RS_CAR";
	public final static String RS_BUS = "A_RS_BUS";
	public final static String RS_SW_B = "A_RS_SW_B";
	public final static String RS_HW_B = "A_RS_HW_B";
	public final static String RS_KW_1 = "A_RS_KW_1";
	public final static String RS_KW_2 = "A_RS_KW_2";
	public final static String RS_KW_3 = "A_RS_KW_3";
	public final static String RS_KW_4 = "A_RS_KW_4";
	public final static String RS_KW_5 = "A_RS_KW_5";	
	public final static String RS_KW_6 = "A_RS_KW_6";
	public final static String RS_KW_7 = "A_RS_KW_7";
	public final static String RS_KW_8 = "A_RS_KW_8";
	public final static String RS_KW_9 = "A_RS_KW_9";
	
	public final static String F_L = "A_F_L";// 打开收藏
	public final static String F_E = "A_F_E";// 修改收藏
	public final static String F_RENAME_LIST = "A_F_R";//收藏夹列表
	public final static String F_T_P = "A_F_T_P";// 收藏POI
	public final static String F_P_R = "A_F_P_R";// POI列表
	public final static String F_T_R = "A_F_T_R";// 路线列表
	public final static String F_P_C = "A_F_P_C";// 单个POI显示
	public final static String F_SAVE = "A_F_SAVE";// 保存
	public final static String F_SYN = "A_F_SYN";//同步
	
	public final static String ST_HW_B = "A_ST_HW_B";
	public final static String ST_SW_B = "A_ST_SW_B";
	public final static String ST_MOVE = "A_A_S_V_M";
	
	
	public final static String PD_P = "A_PD_P";//详情页POI收藏
	public final static String PD_S_V = "A_PD_S_V";
	public final static String PD_S_W_F = "A_PD_S_W_F";//微信朋友分享
	public final static String PD_S_W_C = "A_PD_S_W_C";//微信朋友圈分享

	/**
	 * Filled by save from NetFlowDataManager, not by accumulate calls elsewhere in this class.
	 */
	public static final String NET = "A_NET";//流量统计

	/**
	 * Keys for the city-data download, update and in-progress screens; each is an ordinary count
	 * under its own string.
	 */
	public final static String CD_ENTER_NUM = "A_C_D_E_N";
	public final static String CD_NATIVE_BUTTON_CLICK_NUM = "A_C_N_B_C_N";
	public final static String CD_NATIVE_INNER_BUTTON_CLICK_NUM = "A_C_N_I_B_C_N";
	public final static String CD_NATIVE_INNER_CHECK_ALL_CLICK_NUM = "A_C_N_I_C_A_C_N";
	public final static String CD_NATIVE_INNER_CHECK_BOX_CLICK_NUM = "A_C_N_I_C_B_C_N";
	public final static String CD_DOWNLOAD_BUTTON_CLICK_NUM = "A_C_D_B_C_N";
	public final static String CD_DOWNLOAD_INNER_BUTTON_CLICK_NUM = "A_C_D_I_B_C_N";
	public final static String CD_DOWNLOAD_INNER_CHECK_ALL_CLICK_NUM = "A_C_D_I_C_A_C_N";
	public final static String CD_DOWNLOAD_INNER_CHECK_BOX_CLICK_NUM = "A_C_D_I_C_B_C_N";
	public final static String CD_DOWNLOADING_BUTTON_CLICK_NUM = "A_C_DI_B_C_N";
	public final static String CD_DOWNLOADING_CHECK_ALL_CLICK_NUM = "A_C_DI_C_A_C_N";
	public final static String CD_DOWNLOADING_CHECK_BOX_CLICK_NUM = "A_C_DI_C_B_C_N";
	public final static String CD_DOWNLOADING_DELETE_BUTTON_CLICK_NUM = "A_C_DI_D_B_C_N";
	public final static String CD_DOWNLOADING_PAUSE_BUTTON_CLICK_NUM = "A_C_DI_P_B_C_N";
	public final static String CD_DOWNLOADING_START_BUTTON_CLICK_NUM = "A_C_DI_S_B_C_N";
	public final static String CD_UPDATE_BUTTON_CLICK_NUM = "A_C_U_B_C_N";
	public final static String CD_UPDATE_INNER_BUTTON_CLICK_NUM = "A_C_U_I_B_C_N";
	public final static String CD_UPDATE_INNER_CHECK_BOX_CLICK_NUM = "A_C_U_I_C_B_C_N";
	
	
}
