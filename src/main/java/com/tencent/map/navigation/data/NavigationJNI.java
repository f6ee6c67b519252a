package com.tencent.map.navigation.data;

import android.annotation.SuppressLint;

import com.iflytek.tts.TtsHelper;
import com.iflytek.tts.TtsService.Tts;
import com.tencent.ixladex.SettingActivity;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.navigation.data.NavData;
import com.tencent.ixladex.navigation.ui.NavigationHelper;
import com.tencent.ixladex.util.TransformUtil;

import java.util.ArrayList;

/**
 * Java side of the "navengine" native library. It declares the native entry points and the
 * little-endian byte helpers used by the NavigationJNI$ record classes. It also holds callback(),
 * which turns engine event codes into UI and TTS calls.
 */
@SuppressLint("NewApi")
public class NavigationJNI {
	
	static{ 
		// The library has to be loaded before any native method here runs. Loading it in the
		// static initializer ties that to the first use of the class.
		System.loadLibrary("navengine");

		// The single instance is built during class initialization. The private constructor means
		// nothing else creates one.
		instance = new NavigationJNI();
	}

	private NavigationJNI() {}

	/**
	 * While true, callback() returns success at once and dispatches nothing. It is set by endNav()
	 * and on EVENT_ARRIVE, and cleared only by beginNav().
	 */
	public boolean newNavProcessEnd = false;
	
	/**
	 * Most callback() branches dereference mNavHelper. If it is unset, the exception is swallowed
	 * and the event is dropped.
	 */
	public void setNavigationHelper(NavigationHelper helper){ mNavHelper = helper;}
	
	/////////////////////回调函数////////////////////////////////
	private final int  CALLBACK_RESULT_SUCESS = 1;			// callback() 回调函数返回结果，走默认方式
	/**
	 * Returned from callback() only when a TTS event arrives while speech is already playing.
	 */
	private final int  CALLBACK_RESULT_FAILED = 0; 			// callback() 回调函数返回结果，走另一套逻辑
	
	private static final int EVENT_TTS_NAV = 1;				// 通知类型-提示TTS
	private static final int EVENT_OUTWAY = 2;				// 通知类型-偏航
	private static final int EVENT_TTS_ROAD = 5;			// 通知类型-显示路口小图
	private static final int EVENT_INTER_ENLARGE= 6;		// 通知类型-通知打开路口放大图
	private static final int EVENT_ARRIVE = 7;				// 通知类型-到达目的地
	private static final int EVENT_NEXT_PASSED = 8;			// 通知类型-显示下条道路信息
	private static final int EVENT_CUR_PASSED = 9;			// 通知类型-显示下条道路信息
	private static final int EVENT_SPEED_LIMIT = 11;		// 通知类型-前方道路限速信息
	private static final int EVENT_CAMERA_INFO = 13;		// 通知类型-刷新收费站服务区面板
	private static final int EVENT_CAMERA_NEAR = 14;		// 通知类型-隐藏收费站服务区面板
	private static final int EVENT_SHOW_CAMERA_INFO = 16;	// 通知类型-显示电子眼信息
	private static final int EVENT_HIDE_CAMERA_INFO = 17;	// 通知类型-隐藏电子眼信息
	private static final int EVENT_TTS_DUDU = 18;			// 通知类型-播放DUDU
	private static final int EVENT_DOWNLOAD_CAMERA_INFO = 19;		// 通知类型-下载电子眼信息
	private static final int MSG_SPEED_OVER_TOAST = 100;			// 通知类型-超速提示
	////////////////////////////////////////////////////////////////////



	public native void nativeInitSummary();

	public native void	nativeDestroySummary();

	public native void	nativeInitEngine();
	
	public native void 	nativeDestroyEngine();

	public native void	nativeSetSummaryMode(int mode);
	
	public native static int nativeChangeNavType(int[] data, int param);

	public native int		nativeAddRouteData(int flag, String msg1, String msg2, String msg3);
	
	public native int 	nativeSetNavData(int[] posList,
									int[] widthList,
									int		routeNum,
									byte[][] formidList,
									int		formidListLen,
									byte[][] nameList,
									int		nameListLen,
									byte[][] nameList2,
									int		nameList2Len,
									byte[][] nameforsoundList,
									int		nameforsoundListLen,
									byte[][] nextformidList,
									int		nextformidListLen,
									byte[][] nextnameList,
									int		nextnameListLen,
									byte[][] nextnameList2,
									int		nextnameList2Len,
									byte[][] turnidList,
									int		turnidListLen,
									int		turnDistList,
									int		simulateSpeedKmHour,
									int		naviMode,
									int		isDriverPrefer,
									int 	shortestPoint,
									String	RouteId
									);

	public native int nativeInitSimulateData(int[] posList,
									int[] widthList,
									int		routeNum,
									byte[][] formidList,
									int		formidListLen,
									byte[][] nameList,
									int		nameListLen,
									byte[][] nameList2,
									int		nameList2Len,
									byte[][] nameforsoundList,
									int		nameforsoundListLen,
									byte[][] nextformidList,
									int		nextformidListLen,
									byte[][] nextnameList,
									int		nextnameListLen,
									byte[][] nextnameList2,
									int		nextnameList2Len,
									byte[][] turnidList,
									int		turnidListLen	);

	public native int nativeGetNextStatus(int status);

	public native void nativeShowEnlarge(boolean isShow);

	public native void nativeForceBroad();

	public native int nativeGotoNextRoute(int lowSpeedAlert);

	public native int nativeGotoLastRoute(int lowSpeedAlert);

	public native int nativeGetDistanceToSegment(int passedSegmentIndex);

	public native CallbackData nativeGetLineEvent();

	public native CallbackData nativeGetNextEvent();

	public native CallbackData nativeGetLinePoint();

	public native void nativeSetSpeedLimit(float speedMin, float speedMax);

	public native void nativeSetStateToBound();

	public native void nativeSetPlaying( boolean isPlaying);

	public native int nativeSetRoadBound(int[] mLineBound, int size);

	public native int nativeSetRoadCoors(int[] coors, int size, int flag);

	public native void nativeShowCameraStreet(boolean isShow);

	public native CameraPassedResult nativeGetCameraPassed();

	public native SummaryResult nativeGetSummaryData();

	public native LocationResult nativeGetLineGpsData(byte[] times);

	public native int nativeAppendEvent(int event, int requestIndex, int type);

	public native int nativeAppendEventData(int requestIndex, int indexInline, int indexInEvent, int type, int continueTime, 
					long timestamp, long distToEnd, double lon_axis,
					double lat_axis, double longitude, double latitude, int isfirst,
					int eventType);

	public native EventData nativeGetEventData();
	
	public native RouteRecordResult nativeGetRouteData();

	public native int nativeAppendEventResult(int event, int requestIndex, String url, double averageSpeed);

	public native int nativeOpenLineFile(String pathname, int flag);

	public native void nativeCloseLineFile();

	public native void nativeCloseEventFile();

	public native String nativeGetRouteid(byte[] time);

	public native int nativeOpenEventFile(String pathname, int flag);

	public native ArrayList<ColorPoint> nativeDoLineSimple(int index, int completeIndex,
			int timeLength, double walkLength, int add);

	public native ArrayList<ColorPoint> nativeGetTmpPoint();

	public native void nativeLineSimpleInit();

	public native ArrayList<ColorPoint> nativeFinishLineSimple();

	public native int nativeNavBegin(byte[] by);

	public native int nativeOpenGpsFile(String pathname, int gpsswicth,
			String routeId, byte[] time);

	public native void nativeCloseGpsFile(byte[] times);

	public native int nativeAppendGpsData(double latitude, double longitude, int type,
			float speed, float speedIfGPS, double time, int icatch,
			byte[] gpsTimeStamp);

	public native int nativeOpenRouteFile(String pathname, int flag);

	public native void nativeCloseRouteFile();

	public native int nativeAppendLinePoint(double screen_pointx, double screen_pointy);

	public native void nativeAddGps(float lon, float lat, float speed, float direction, double time, float radius); 

	public native RouteGuidanceGPSPoint nativeSetGPSPoint(int type, int distance_to_start_For_startpoint, int curSegmentIndex,
										float  speedForSpeedo, int distToEnd, float  bearing, double  timeForStatistics,
										byte[] connectId, byte[] roadName, int sourceType, int subType);

	public native RouteGuidanceGPSPoint nativeSetSimulateIndex(int isForward, byte[] connectId, byte[] roadName);

	public native int nativeGetDriverDistance();

	public native void nativeSetLightNav(int nav);

	public native int nativeGetDistancePointToEnd(int distanceToFar, int x21, int circle);

	public native int nativeGetNoneNavDistance();

	public native int nativeUpdateSegmentTime(byte[][] time, int len, int naviMode);


	public NavigationHelper mNavHelper;
	public static NavigationJNI instance;


	/**
	 * Little-endian, so byte 0 holds the lowest 8 bits: 0x01020304 gives {0x04, 0x03, 0x02, 0x01}.
	 * The result is always 4 bytes long.
	 */
	public static byte[] intToBytes(int s) {
		byte[] buf = new byte[4];
		for (int i = 0; i < buf.length; i++) {
			buf[i] = (byte) (s >> (8 * i));
		}
		return buf;
	}

	/**
	 * Inverse of intToBytes; it reads buf[0..3], so buf needs at least 4 bytes. buf[3] needs no
	 * mask, because the sign-extended bits are shifted out past bit 31.
	 */
	static int bytesToInt(byte[] buf) {
		return ((buf[0] & 0xFF) | ((buf[1] & 0xff) << 8)
				| ((buf[2] & 0xff) << 16) | buf[3] << 24);
	}

	/**
	 * Stores the float's IEEE 754 bit pattern little-endian. floatToIntBits maps every NaN to one
	 * canonical pattern.
	 */
	private static byte[] floatToBytes(float f)
	{
		return intToBytes(Float.floatToIntBits(f));
	}
	
	private static float bytesToFloat(byte[] bits)
	{
		return Float.intBitsToFloat(bytesToInt(bits));
	}
	//返回数组start~end-1字节
	private static byte[] copyOfRange(byte[] data, int start, int end) {
	    // Works like Arrays.copyOfRange: the result has end - start bytes, and positions past
	    // data.length stay zero. start must lie in [0, data.length] and must not exceed end.
	    if (start > end)
	        throw new IllegalArgumentException();
	    int originalLength = data.length;
	    if (start < 0 || start > originalLength)
	        throw new ArrayIndexOutOfBoundsException();
	    int length = end - start;
	    // Clamping lets an end beyond data.length pad with zeros instead of throwing.
	    int copyLength = Math.min(length, originalLength - start);
	    byte[] result = new byte[length];
	    System.arraycopy(data, start, result, 0, copyLength);
	    return result;
	}

	/**
	 * Java's "utf-16" encoder writes big-endian with a leading FE FF mark, which is stripped: "A"
	 * gives FE FF 00 41, which becomes 00 41. A null string or an encoding failure gives an empty
	 * array, so callers can always copy .length bytes.
	 */
	public static byte[] stringToBytes(String msg)
	{
		if (msg != null) {
			try {
				//编码utf16可能会有FEFF或者FFFE开头的BOM标记
				byte[] b = msg.getBytes("utf-16");
				
				//判断字节顺序
				if(b.length >= 2 && ((b[0] == -2 && b[1] == -1) || (b[0] == -1 && b[1] == -2)))
				{
					// As signed bytes, -2 and -1 are 0xFE and 0xFF. A mark in either order is
					// removed.
					b = copyOfRange(b, 2, b.length);
				}
				return b;
			} catch (Exception e) {
			}
		}
		return new byte[0];
	}
	
	/**
	 * A null string or a failure gives an empty array, never null.
	 */
	static byte[] stringToBytesUtf8(String msg)
	{
		try {
			if(msg != null) return msg.getBytes("UTF-8");
		} catch (Exception e) {
		}
		return new byte[0];
	}

	/**
	 * Returns null only if decoding throws. trim() also removes the trailing zero padding of
	 * fixed-size slots, because U+0000 is below U+0020.
	 */
	static String bytesToUtf8String(byte[] bytes)
	{
		String ret = null;
		try{
			ret = new String(bytes, "UTF-8").trim();
		} catch (Exception e) {
		}
		return ret;				
	}
	
	/**
	 * Decodes a fixed-width UTF-16 slot. With no mark, Java's "utf-16" decoder assumes big-endian,
	 * matching what stringToBytes writes. trim() strips the zero padding as well as leading and
	 * trailing spaces.
	 */
	public static String bytesToString(byte[] bytes)
	{
		String ret = null;
		try{
			ret = new String(bytes, "utf-16").trim();
		} catch (Exception e) {
		}
		return ret;				
	}
	
	// double转换为字节数组
	public static byte[] doubleToBytes(double value) {

		// Little-endian like intToBytes: bytes[0] is the lowest 8 bits of the IEEE 754 pattern.
		byte[] bytes = new byte[8];
		long l = Double.doubleToLongBits(value);
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = new Long(l).byteValue();
			l = l >> 8;
		}
		return bytes;
	}

	// byte数组转换成一个double
	public static double byteToDouble(byte[] bytes) {
		// Any length other than exactly 8 yields 0 instead of throwing.
		if (bytes.length != 8)
			return 0;
		// Casting a byte to long sign-extends it. Each mask clears the ones a negative byte
		// spreads into higher bits. The last byte needs no mask because its extension falls beyond
		// bit 63.
		long l = bytes[0] & 0xFF;
		l |= ((long) bytes[1] << 8);
		l &= 0xffffL;
		l |= ((long) bytes[2] << 16);
		l &= 0xffffffL;
		l |= ((long) bytes[3] << 24);
		l &= 0xffffffffL;
		l |= ((long) bytes[4] << 32);
		l &= 0xffffffffffL;
		l |= ((long) bytes[5] << 40);
		l &= 0xffffffffffffL;
		l |= ((long) bytes[6] << 48);
		l &= 0xffffffffffffffL;
		l |= ((long) bytes[7] << 56);
		return Double.longBitsToDouble(l);
	}

	
	/**
	 * Dispatches one engine event by type code. It returns CALLBACK_RESULT_FAILED only for TTS
	 * events while speech is playing. Every other path returns CALLBACK_RESULT_SUCESS, including
	 * unknown types, swallowed exceptions and the ended state.
	 */
	public int callback(int type, final CallbackData data) {

		int ret = CALLBACK_RESULT_SUCESS;

		if(newNavProcessEnd) return ret;

		try
		{
			// Commas in both texts are replaced with "[p0]" on the passed object itself, before
			// any handler reads them.
			if(data != null && data.strText1 != null)
			{
				data.strText1 = data.strText1.replaceAll(",", "[p0]");
			}
			if(data != null && data.strText2 != null)
			{
				data.strText2 = data.strText2.replaceAll(",", "[p0]");
			}

			// Most branches use data without a null check. A null there throws inside the try and
			// the event is skipped.
			switch(type)
			{
				case EVENT_SHOW_CAMERA_INFO:
					if (SettingActivity.isShowCamera) {
						mNavHelper.uiCallback.cbShowCameraStreet(data);
					}
					break;
	
				case EVENT_HIDE_CAMERA_INFO:
					mNavHelper.uiCallback.cbHideCameraStreet(data.index);
					break;
	
				case EVENT_ARRIVE://到达终点
					// The flag is set before the UI is notified, so events arriving during or
					// after arrival handling are ignored until beginNav().
					newNavProcessEnd=true;
					mNavHelper.uiCallback.cbArriveToDestination();
					break;
	
				case EVENT_TTS_ROAD:// 路口播报信息
					String[] textss = {data.strText1, data.strText2};
					if (SettingActivity.isShowRoadPic && textss.length==2) {
						mNavHelper.uiCallback.cbShowSmallCrossing(textss[0], textss[1]);
					}
					break;
	
				case EVENT_INTER_ENLARGE:
					if(SettingActivity.isShowRoadPic)
					{
						mNavHelper.uiCallback.cbShowBigCrossing();
					}
					break;
	
				case EVENT_DOWNLOAD_CAMERA_INFO:
					mNavHelper.uiCallback.cbDownloadCameraStreet(data);
					break;
	
				case EVENT_CAMERA_NEAR:
					mNavHelper.uiCallback.cbHideTollSpapPane(data.type, TransformUtil.serverPointToGeoPoint(data.pointX, data.pointY));
					break;
	
				case EVENT_CAMERA_INFO://收费站服务区信息
					mNavHelper.uiCallback.cbRefreshTollSpapPane(data);
					break;
	
				case EVENT_OUTWAY://请求重算
					// While a route is being recomputed, repeat off-route events are ignored.
					if(!mNavHelper.isComputingRoute)
					{
						NavData.getInstance().outway();
						mNavHelper.uiCallback.cbSetReComputeRoad();
					}
					break;

				case EVENT_SPEED_LIMIT:
					// Negative values are ignored, 0 is stored as -1, and positive values are
					// stored unchanged. The native limit uses value / 3.6, the km/h to m/s factor:
					// 72 gives 20.
					if(data.pointX >= 0)
					{
						NavData.getInstance().setCurLimitSpeed(data.pointX > 0 ? data.pointX : -1);
						// The native speed limit is pushed only outside user simulation.
						if(!NavData.getInstance().getUserSimulate())
						{
							nativeSetSpeedLimit(0, data.pointX / 3.6f);
						}
					}
					break;
	
				case EVENT_NEXT_PASSED:
				case EVENT_CUR_PASSED:
					// Both event types share one UI call; the boolean is true only for
					// EVENT_NEXT_PASSED.
					mNavHelper.uiCallback.cbRoadLineInfo(EVENT_NEXT_PASSED == type, data);
					break;
	
				case EVENT_TTS_NAV:
					// While speech is playing, the prompt is not read and FAILED is reported back.
					if(Tts.JniIsPlaying() == 1)
					{
						ret = CALLBACK_RESULT_FAILED;
						break;
					}
					if (mNavHelper.shouldSpeak()) {
						TtsHelper.getInstance().read(data.strText1);
					}
					break;
	
				case EVENT_TTS_DUDU:
					if(Tts.JniIsPlaying() == 1)
					{
						ret = CALLBACK_RESULT_FAILED;
						break;
					}
					if (mNavHelper.shouldSpeak()) {
						TtsHelper.getInstance().playDuduWithText(data.strText1);
					}
					break;
					
				case MSG_SPEED_OVER_TOAST:
					// This is the only branch that null-checks mNavHelper.
					if(mNavHelper!=null && !mNavHelper.getIsFollowMode())
					{
						TtsHelper.getInstance().playOverSpeed(data.strText1);
					}					
					break;
				}
		}catch(Exception e)
		{
		}
			
		return ret;
	}

	/**
	 * Must be called before a new session. After arrival or endNav(), every event is dropped until
	 * this runs.
	 */
	public void beginNav()
	{
		newNavProcessEnd = false;
	}
								
	/**
	 * From here on, callback() returns immediately for all events.
	 */
	public void endNav()						
	{
		newNavProcessEnd = true;
	}
	
}
