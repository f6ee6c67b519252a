/*
 * Bridges Java and a native navigation engine. It loads the engine library, keeps a single shared
 * instance and declares the native entry points. Its callback method turns numeric event codes
 * into calls on the navigation helper's UI callbacks, the TTS helper and NavData. The
 * newNavProcessEnd flag is shared state: beginNav clears it, and endNav or an arrival event sets
 * it, after which callback ignores every event. The static helpers convert ints, floats, doubles
 * and strings to and from little-endian byte arrays. The nested record classes use those helpers
 * to pack and unpack fixed-offset byte layouts, with strings stored as zero-padded slots.
 */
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
import android.graphics.Point;
import com.tencent.ixladex.sns.util.Log;

/**
 * Singleton holder of the engine binding. The static initializer builds the only instance, because
 * the constructor is private. Callers reach it through the public static field instance and must
 * call setNavigationHelper before events arrive, since most callback cases dereference mNavHelper.
 */
@SuppressLint("NewApi")
public class NavigationJNI {
	
	static{ 
		// Loading runs before the instance is created, so the library is bound before any native
		// method can be called through instance. If the load fails, class initialization fails
		// with an UnsatisfiedLinkError and instance is never set.
		System.loadLibrary("navengine");

		// The static field this assigns is declared further down. Assigning it from the static
		// block is legal Java because the field is only written here, not read.
		instance = new NavigationJNI();
	}

	/**
	 * Private so the instance built in the static block stays the only one.
	 */
	private NavigationJNI() {}

	/**
	 * Gate checked first by callback. While it is true, every event returns 1 without any UI or
	 * speech side effect. It becomes true through endNav or an arrival event, and becomes false
	 * only through beginNav.
	 */
	public boolean newNavProcessEnd = false;
	
	/**
	 * Stores the helper that most callback cases use. Until this is called mNavHelper is null, and
	 * those cases throw inside callback's try, where the exception is swallowed.
	 */
	public void setNavigationHelper(NavigationHelper helper){ mNavHelper = helper;}
	
	/////////////////////回调函数////////////////////////////////
	private final int  CALLBACK_RESULT_SUCESS = 1;			// callback() 回调函数返回结果，走默认方式
	private final int  CALLBACK_RESULT_FAILED = 0; 			// callback() 回调函数返回结果，走另一套逻辑
	
	/**
	 * These codes are matched against the type argument of callback. Codes 3, 4, 10, 12 and 15
	 * have no case there, so for them callback does nothing and returns 1.
	 */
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

	/**
	 * The native declarations below are bound at runtime to symbols in the library loaded by the
	 * static block. Renaming one or changing its parameter or return types here must be matched on
	 * the native side, or the call fails with UnsatisfiedLinkError.
	 */
	public native void	nativeDestroySummary();

	public native void	nativeInitEngine();
	
	public native void 	nativeDestroyEngine();

	public native void	nativeSetSummaryMode(int mode);
	
	/**
	 * Declared static, unlike the rest, so it is callable without going through instance, though
	 * it still needs the class initializer to have loaded the library.
	 */
	public native static int nativeChangeNavType(int[] data, int param);

	public native int		nativeAddRouteData(int flag, String msg1, String msg2, String msg3);
	
	/**
	 * Each byte[][] parameter is followed by an int parameter named for it with a Len suffix.
	 * Callers pass a list and its count side by side, so the two must be kept in step when the
	 * argument list changes.
	 */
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

	/**
	 * Takes the same first nineteen parameters, in the same order, as nativeSetNavData, without
	 * the turn distance, speed, mode, preference, shortest-point and route-id arguments that
	 * follow there.
	 */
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

	/**
	 * callback's speed-limit case calls this with a minimum of 0 and a maximum converted from km/h
	 * to m/s by dividing by 3.6.
	 */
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


	/**
	 * Public and shared. setNavigationHelper writes it and callback reads it on nearly every
	 * event.
	 */
	public NavigationHelper mNavHelper;
	/**
	 * The one instance, created in the static initializer. It is public and not final, so other
	 * code can reassign it.
	 */
	public static NavigationJNI instance;


	/**
	 * Little-endian: byte i holds bits 8*i to 8*i+7, so the low byte comes first. For example, 258
	 * gives {2, 1, 0, 0}, and -1 gives four 0xFF bytes.
	 */
	public static byte[] intToBytes(int s) {
		byte[] buf = new byte[4];
		for (int i = 0; i < buf.length; i++) {
			buf[i] = (byte) (s >> (8 * i));
		}
		return buf;
	}

	/**
	 * The lower three bytes are masked with 0xFF so their sign extension does not spill into
	 * higher bits. The top byte needs no mask, because shifting by 24 pushes its extended bits out
	 * of the int. For example, {0xFF, 0, 0, 0} gives 255, not -1. The array needs at least four
	 * bytes, and only the first four are read.
	 */
	static int bytesToInt(byte[] buf) {
		return ((buf[0] & 0xFF) | ((buf[1] & 0xff) << 8)
				| ((buf[2] & 0xff) << 16) | buf[3] << 24);
	}

	/**
	 * Keeps the exact IEEE-754 bit pattern, written little-endian. For example, 1.0f has bits
	 * 0x3F800000 and becomes {0x00, 0x00, 0x80, 0x3F}.
	 */
	private static byte[] floatToBytes(float f)
	{
		return intToBytes(Float.floatToIntBits(f));
	}
	
	/**
	 * Inverse of floatToBytes. It reads the first four bytes as a little-endian int and
	 * reinterprets them as float bits.
	 */
	private static float bytesToFloat(byte[] bits)
	{
		return Float.intBitsToFloat(bytesToInt(bits));
	}
	//返回数组start~end-1字节
	private static byte[] copyOfRange(byte[] data, int start, int end) {
	    // Rules: start must not exceed end, and start must lie within 0..data.length. end may run
	    // past the array, and the extra tail is zero-filled. For example, 4 bytes of data with
	    // start 2 and end 6 give a 4-byte result whose last two bytes are 0.
	    if (start > end)
	        throw new IllegalArgumentException();
	    int originalLength = data.length;
	    if (start < 0 || start > originalLength)
	        throw new ArrayIndexOutOfBoundsException();
	    int length = end - start;
	    // Copies only the bytes that exist, while result keeps the full requested length. This is
	    // how a range that runs past the end gets zero padding instead of an exception.
	    int copyLength = Math.min(length, originalLength - start);
	    byte[] result = new byte[length];
	    System.arraycopy(data, start, result, 0, copyLength);
	    return result;
	}

	/**
	 * Encodes as UTF-16 with no byte-order mark. Java's UTF-16 encoder writes big-endian code
	 * units after a mark, so after the mark is stripped each char takes exactly 2 bytes. For
	 * example, "ab" becomes {0, 0x61, 0, 0x62}. The record classes copy this into fixed 512-byte
	 * slots, so a string of more than 256 chars would not fit.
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
					// Without this strip, every string would carry 2 extra leading bytes into its
					// slot, and the decoder would read them as a mark, not as text.
					b = copyOfRange(b, 2, b.length);
				}
				return b;
			} catch (Exception e) {
			}
		}
		// null input or an encoding failure gives an empty array. The record toBytes methods then
		// copy nothing, and the string's slot stays all zero bytes.
		return new byte[0];
	}
	
	/**
	 * UTF-8 form used by RoadLineInfo. One char can take 1 to 3 bytes here, so how much text fits
	 * a 30-byte slot depends on the characters. A null string or a failure gives an empty array.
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
	 * trim removes leading and trailing chars up to U+0020, which include the U+0000 chars that
	 * decoded zero padding turns into. A slot "ab" followed by 28 zero bytes therefore comes back
	 * as "ab". If decoding throws, for example on a null array, the result is null.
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
	 * With no byte-order mark, Java's UTF-16 decoder reads big-endian, which matches what
	 * stringToBytes writes. Zero padding decodes to U+0000 chars that trim drops, and any real
	 * leading or trailing spaces are dropped as well. Any exception gives null.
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

		// Eight little-endian bytes of the IEEE-754 bits. Each pass keeps the low byte of l and
		// then shifts the next byte down. For example, 1.0 has bits 0x3FF0000000000000 and becomes
		// {0, 0, 0, 0, 0, 0, 0xF0, 0x3F}.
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
		// Any length other than eight returns 0.0, not an exception, so a wrong-sized input cannot
		// be told apart from a real zero.
		if (bytes.length != 8)
			return 0;
		long l = bytes[0] & 0xFF;
		l |= ((long) bytes[1] << 8);
		// Each cast byte is sign-extended to 64 bits. The mask after every OR clears those
		// extended bits before the next byte goes in, so a byte such as 0xF0 adds only its own
		// eight bits. The last byte needs no mask, because shifting by 56 pushes its extension
		// out.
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
	 * Handles one engine event. type selects the action, and data carries its texts, point, index
	 * or type. It returns 1, the default, in every case except one: an event asking for a spoken
	 * prompt or a "dudu" sound while speech is already playing returns 0, and nothing is played.
	 */
	public int callback(int type, final CallbackData data) {

		// Starts at 1, so returning early, skipping a case or swallowing an exception all report
		// the default result.
		int ret = CALLBACK_RESULT_SUCESS;

		// After arrival or endNav no event is acted on, and data is not even touched, until
		// beginNav clears the flag.
		if(newNavProcessEnd) return ret;

		// Any exception in the body, such as a NullPointerException from a null data or an unset
		// mNavHelper, is caught and dropped. The method then returns whatever ret held at that
		// moment.
		try
		{
			// Every comma in both texts becomes the marker [p0] before any case reads them, so
			// speech, the crossing view and the other consumers all get the substituted text. The
			// fields are reassigned on the CallbackData object itself, so whoever holds data sees
			// the change too.
			if(data != null && data.strText1 != null)
			{
				data.strText1 = data.strText1.replaceAll(",", "[p0]");
			}
			if(data != null && data.strText2 != null)
			{
				data.strText2 = data.strText2.replaceAll(",", "[p0]");
			}

			// Unlisted codes fall out of the switch with ret still 1.
			switch(type)
			{
				case EVENT_SHOW_CAMERA_INFO:
					// The street view of the camera is shown only while the settings flag is on.
					// Its matching hide case below runs regardless of the flag.
					if (SettingActivity.isShowCamera) {
						mNavHelper.uiCallback.cbShowCameraStreet(data);
					}
					break;
	
				case EVENT_HIDE_CAMERA_INFO:
					// Only the index of the camera entry is forwarded, not the whole data object.
					mNavHelper.uiCallback.cbHideCameraStreet(data.index);
					break;
	
				case EVENT_ARRIVE://到达终点
					// Set before the UI is told, so any event that comes in afterwards is already
					// ignored, including one triggered from inside cbArriveToDestination.
					newNavProcessEnd=true;
					mNavHelper.uiCallback.cbArriveToDestination();
					break;
	
				case EVENT_TTS_ROAD:// 路口播报信息
					// Both texts, already comma-substituted, go to the small crossing view
					// together, and either one may be null. The view is shown only while the
					// road-picture setting is on, as is the enlarged view in the next case.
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
					// Forwards the type and the point after converting pointX and pointY with
					// TransformUtil.serverPointToGeoPoint.
					mNavHelper.uiCallback.cbHideTollSpapPane(data.type, TransformUtil.serverPointToGeoPoint(data.pointX, data.pointY));
					break;
	
				case EVENT_CAMERA_INFO://收费站服务区信息
					mNavHelper.uiCallback.cbRefreshTollSpapPane(data);
					break;
	
				case EVENT_OUTWAY://请求重算
					// While a route is being computed, off-route events are ignored, so no second
					// recompute is requested on top of a running one. Otherwise NavData records
					// the deviation first and the UI is then asked to recompute.
					if(!mNavHelper.isComputingRoute)
					{
						NavData.getInstance().outway();
						mNavHelper.uiCallback.cbSetReComputeRoad();
					}
					break;

				case EVENT_SPEED_LIMIT:
					// pointX carries the limit and is read in km/h here. A negative value is
					// ignored. 0 is stored as -1, and the native limit becomes 0 m/s in that case.
					// For example, 60 stores 60 and, outside user simulation, passes a maximum of
					// 60 / 3.6 = 16.67 m/s.
					if(data.pointX >= 0)
					{
						NavData.getInstance().setCurLimitSpeed(data.pointX > 0 ? data.pointX : -1);
						if(!NavData.getInstance().getUserSimulate())
						{
							nativeSetSpeedLimit(0, data.pointX / 3.6f);
						}
					}
					break;
	
				case EVENT_NEXT_PASSED:
				case EVENT_CUR_PASSED:
					// Both codes share one UI call, and the boolean tells them apart:
					// EVENT_NEXT_PASSED (8) passes true and EVENT_CUR_PASSED (9) passes false.
					mNavHelper.uiCallback.cbRoadLineInfo(EVENT_NEXT_PASSED == type, data);
					break;
	
				case EVENT_TTS_NAV:
					// If speech is already playing, the prompt is not queued. The 0 result reports
					// that it was not played.
					if(Tts.JniIsPlaying() == 1)
					{
						ret = CALLBACK_RESULT_FAILED;
						break;
					}
					// Even when speech is idle, the helper decides whether anything is said. A
					// prompt that is withheld here still returns 1.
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
					// The only case that checks mNavHelper for null. With no helper, the overspeed
					// prompt is simply skipped, and it is also skipped in follow mode.
					if(mNavHelper!=null && !mNavHelper.getIsFollowMode())
					{
						TtsHelper.getInstance().playOverSpeed(data.strText1);
					}					
					break;
				}
		}catch(Exception e)
		{
		}
			
		// Reached on every path, including after a swallowed exception.
		return ret;
	}

	/**
	 * Reopens the gate so callback acts on events again. It must be called before a new session,
	 * or events stay ignored after an earlier arrival or endNav.
	 */
	public void beginNav()
	{
		newNavProcessEnd = false;
	}
								
	/**
	 * Closes the gate with the same effect as an arrival event, minus the UI notification.
	 */
	public void endNav()						
	{
		newNavProcessEnd = true;
	}
	

    /**
     * Record with a fixed 2128-byte form. toBytes writes it and fromBytes reads it back. The
     * private state fields are reachable only through that byte form.
     */
    public static class RouteGuidanceAccessoryPoint extends Object {
    	public int	      type;

	
    	public int       segmentIndex;

    	public int       eventIndex;
    	public int       curEventIndex;
    	public int	      roadType;

    	public int	      distance;
    	public String roadName;			// char[256] utf-16编码
    	/**
    	 * Starts as a non-null (0, 0) point so toBytes can read x and y without a null check.
    	 * fromBytes replaces it with a new Point.
    	 */
    	public Point  mapPoint = new Point();

    	public int       subType;
    	public int       speed;

    	private int	innerState;
    	public int nextSapaDist;
    	private int distanceToEnd;
    	private int curDistanceToEnd;
    	private int innerStateBroadOne;
    	private int innerStateBroadTwo;
    	public int uid;
    	public String url1;
    	public int url1index;
    	public String url2;
    	public int url2index;
    	public int fb_sign;
    	public String view_url;
    	public int isRisk;
	
    	/**
    	 * Starts at 0 and goes into the int slot right after speed.
    	 */
    	public int warm_sapa = 0;
    	/**
    	 * Write layout: six ints at 0–23, roadName at 24–535, then ints from mapPoint.x at 536 to uid
    	 * at 576. url1 follows at 580, url2 at 1092, fb_sign at 1604, view_url at 1608 and isRisk at
    	 * 2120.
    	 */
    	public byte[] toBytes(){
    		// (128*4 + 20)*4 = 532*4 = 2128 bytes, made up of twenty-one ints and four 512-byte
    		// UTF-16 string slots. Any bytes that are not written stay zero.
    		byte[] bytes = new byte[(128*4 + 20)*4];
    		System.arraycopy(NavigationJNI.intToBytes(type), 0, bytes, 0, 4);
    		System.arraycopy(NavigationJNI.intToBytes(segmentIndex), 0, bytes, 4, 4);
    		System.arraycopy(NavigationJNI.intToBytes(eventIndex), 0, bytes, 8, 4);
    		System.arraycopy(NavigationJNI.intToBytes(curEventIndex), 0, bytes, 12, 4);
    		System.arraycopy(NavigationJNI.intToBytes(roadType), 0, bytes, 16, 4);
    		System.arraycopy(NavigationJNI.intToBytes(distance), 0, bytes, 20, 4);
    		byte[] strTmp = NavigationJNI.stringToBytes(roadName);
    		// The roadName slot is 512 bytes, bytes 24 to 535. An encoded name longer than 512
    		// bytes would overwrite mapPoint and the ints after it, and one longer than the whole
    		// buffer throws IndexOutOfBoundsException.
    		System.arraycopy(strTmp, 0, bytes, 24, strTmp.length);
    		System.arraycopy(NavigationJNI.intToBytes(mapPoint.x), 0, bytes, (128 + 6)*4, 4);
    		System.arraycopy(NavigationJNI.intToBytes(mapPoint.y), 0, bytes, (128 + 7)*4, 4);
    		System.arraycopy(NavigationJNI.intToBytes(subType), 0, bytes, (128 + 8)*4, 4);
		
    		// A nonzero nextSapaDist replaces speed in its slot. For example, speed 50 with
    		// nextSapaDist 800 writes 800, and with nextSapaDist 0 it writes 50.
    		int speed2 = nextSapaDist != 0 ? nextSapaDist : speed;
		
    		System.arraycopy(NavigationJNI.intToBytes(speed2), 0, bytes, (128 + 9)*4, 4);
		
    		System.arraycopy(NavigationJNI.intToBytes(warm_sapa), 0, bytes, (128 + 10)*4, 4);
		
    		System.arraycopy(NavigationJNI.intToBytes(innerState), 0, bytes, (128 + 11)*4, 4);
    		System.arraycopy(NavigationJNI.intToBytes(distanceToEnd), 0, bytes, (128 + 12)*4, 4);
		
    		System.arraycopy(NavigationJNI.intToBytes(curDistanceToEnd), 0, bytes, (128 + 13)*4, 4);
    		System.arraycopy(NavigationJNI.intToBytes(innerStateBroadOne), 0, bytes, (128 + 14)*4, 4);
    		System.arraycopy(NavigationJNI.intToBytes(innerStateBroadTwo), 0, bytes, (128 + 15)*4, 4);
    		System.arraycopy(NavigationJNI.intToBytes(uid), 0, bytes, (128 + 16)*4, 4);
    		strTmp = NavigationJNI.stringToBytes(url1);
    		// Each URL gets its own 512-byte slot, so a string is cut off from the next field only
    		// by the slot size, with no length prefix.
    		System.arraycopy(strTmp, 0, bytes, (128 + 17)*4, strTmp.length);
    		strTmp = NavigationJNI.stringToBytes(url2);
    		System.arraycopy(strTmp, 0, bytes, (128*2 + 17)*4, strTmp.length);
    		System.arraycopy(NavigationJNI.intToBytes(fb_sign), 0, bytes, (128*3 + 17)*4, 4);
    		strTmp = NavigationJNI.stringToBytes(view_url);
    		System.arraycopy(strTmp, 0, bytes, (128*3 + 18)*4, strTmp.length);
    		System.arraycopy(NavigationJNI.intToBytes(isRisk), 0, bytes, (128*4 + 18)*4, 4);
    		return bytes;
    	}
	
    	/**
    	 * Decodes the toBytes layout; the last read ends at byte 2127. Any exception, including short
    	 * input, is logged and turned into null.
    	 */
    	public static RouteGuidanceAccessoryPoint fromBytes(byte[] bytes){
    		RouteGuidanceAccessoryPoint outer;
    		try {
    			outer = new RouteGuidanceAccessoryPoint();
    			byte[] tmpByte = new byte[4];
    			// One 512-byte buffer is reused for all four strings. Every read copies a full 512
    			// bytes into it, so nothing from the previous string is left behind.
    			byte[] tmpByte512 = new byte[128*4];
			
    			System.arraycopy(bytes, 0, tmpByte, 0, 4);
    			outer.type = NavigationJNI.bytesToInt(tmpByte);
    			System.arraycopy(bytes, 4, tmpByte, 0, 4);
    			outer.segmentIndex = NavigationJNI.bytesToInt(tmpByte);
    			System.arraycopy(bytes, 8, tmpByte, 0, 4);
    			outer.eventIndex = NavigationJNI.bytesToInt(tmpByte);
    			System.arraycopy(bytes, 12, tmpByte, 0, 4);
    			outer.curEventIndex = NavigationJNI.bytesToInt(tmpByte);
    			System.arraycopy(bytes, 16, tmpByte, 0, 4);
    			outer.roadType = NavigationJNI.bytesToInt(tmpByte);
    			System.arraycopy(bytes, 20, tmpByte, 0, 4);
    			outer.distance = NavigationJNI.bytesToInt(tmpByte);
    			System.arraycopy(bytes, 24, tmpByte512, 0, 128*4);
    			// Trailing zero padding in the slot is removed by the trim inside bytesToString.
    			outer.roadName = NavigationJNI.bytesToString(tmpByte512);
    			System.arraycopy(bytes, (128 + 6)*4, tmpByte, 0, 4);
    			int tmpInt = NavigationJNI.bytesToInt(tmpByte);
    			System.arraycopy(bytes, (128 + 7)*4, tmpByte, 0, 4);
    			outer.mapPoint = new Point(tmpInt, NavigationJNI.bytesToInt(tmpByte));
    			System.arraycopy(bytes, (128 + 8)*4, tmpByte, 0, 4);
    			outer.subType = NavigationJNI.bytesToInt(tmpByte);
    			System.arraycopy(bytes, (128 + 9)*4, tmpByte, 0, 4);
    			// This slot holds whatever toBytes put there, which is nextSapaDist when that was
    			// nonzero. A round trip can therefore change speed, while nextSapaDist itself is
    			// not read back and stays 0.
    			outer.speed = NavigationJNI.bytesToInt(tmpByte);
    			System.arraycopy(bytes, (128 + 10)*4, tmpByte, 0, 4);
    			outer.warm_sapa = NavigationJNI.bytesToInt(tmpByte);
    			System.arraycopy(bytes, (128 + 11)*4, tmpByte, 0, 4);
    			outer.innerState = NavigationJNI.bytesToInt(tmpByte);
    			System.arraycopy(bytes, (128 + 12)*4, tmpByte, 0, 4);
    			outer.distanceToEnd = NavigationJNI.bytesToInt(tmpByte);
    			System.arraycopy(bytes, (128 + 13)*4, tmpByte, 0, 4);
    			outer.curDistanceToEnd = NavigationJNI.bytesToInt(tmpByte);
    			System.arraycopy(bytes, (128 + 14)*4, tmpByte, 0, 4);
    			outer.innerStateBroadOne = NavigationJNI.bytesToInt(tmpByte);
    			System.arraycopy(bytes, (128 + 15)*4, tmpByte, 0, 4);
    			outer.innerStateBroadTwo = NavigationJNI.bytesToInt(tmpByte);
    			System.arraycopy(bytes, (128 + 16)*4, tmpByte, 0, 4);
    			outer.uid = NavigationJNI.bytesToInt(tmpByte);
    			System.arraycopy(bytes, (128 + 17)*4, tmpByte512, 0, 128*4);
    			outer.url1 = NavigationJNI.bytesToString(tmpByte512);
    			System.arraycopy(bytes, (128*2 + 17)*4, tmpByte512, 0, 128*4);
    			outer.url2 = NavigationJNI.bytesToString(tmpByte512);
    			System.arraycopy(bytes, (128*3 + 17)*4, tmpByte, 0, 4);
    			outer.fb_sign = NavigationJNI.bytesToInt(tmpByte);
    			System.arraycopy(bytes, (128*3 + 18)*4, tmpByte512, 0, 128*4);
    			outer.view_url = NavigationJNI.bytesToString(tmpByte512);
    			System.arraycopy(bytes, (128*4 + 18)*4, tmpByte, 0, 4);
    			outer.isRisk = NavigationJNI.bytesToInt(tmpByte);
    		} catch (Exception e) {
    			e.printStackTrace();
    			Log.e("nav", e.toString());
    			return null;
    		}
    		return outer;
    	}
    }

    /**
     * Its byte form is seven little-endian ints in a 32-byte array. There is no fromBytes.
     */
    public static class SpeedLimitInfo{
    	public int eventIndex;
    	public int curIndexInEvent;
    	public int segmentIndex;
    	public Point mapPoint = new Point();
    	public int speedLimit;
    	public int distanceToEnd;
    	public int innerState;
	
    	public byte[] toBytes(){
    		// Room for eight ints, but only seven are written, at offsets 0 to 24. Bytes 28 to 31
    		// stay zero.
    		byte[] bytes = new byte[8 * 4];
    		System.arraycopy(NavigationJNI.intToBytes(eventIndex), 0, bytes, 0, 4);
    		System.arraycopy(NavigationJNI.intToBytes(curIndexInEvent), 0, bytes, 4, 4);
    		System.arraycopy(NavigationJNI.intToBytes(segmentIndex), 0, bytes, 8, 4);
    		System.arraycopy(NavigationJNI.intToBytes(mapPoint.x), 0, bytes, 12, 4);
    		System.arraycopy(NavigationJNI.intToBytes(mapPoint.y), 0, bytes, 16, 4);
    		System.arraycopy(NavigationJNI.intToBytes(speedLimit), 0, bytes, 20, 4);
    		System.arraycopy(NavigationJNI.intToBytes(distanceToEnd), 0, bytes, 24, 4);
    		return bytes;
    	}
    }

    /**
     * Axis-aligned bounds stored as four little-endian ints in the order minX, minY, maxX, maxY.
     */
    public static class QBoundRect{
    	public int minX, minY, maxX, maxY;
	
    	public byte[] toBytes(){
    		byte[] bytes = new byte[16];
    		System.arraycopy(NavigationJNI.intToBytes(minX), 0, bytes, 0, 4);
    		System.arraycopy(NavigationJNI.intToBytes(minY), 0, bytes, 4, 4);
    		System.arraycopy(NavigationJNI.intToBytes(maxX), 0, bytes, 8, 4);
    		System.arraycopy(NavigationJNI.intToBytes(maxY), 0, bytes, 12, 4);
    		return bytes;
    	}
	
    	/**
    	 * No length check: fewer than 16 bytes makes arraycopy throw, and the exception reaches
    	 * the caller.
    	 */
    	public static QBoundRect fromBytes(byte[] bytes){
    		byte[] tmp = new byte[4];
    		QBoundRect outer = new QBoundRect();
    		System.arraycopy(bytes, 0, tmp, 0, 4);
    		outer.minX = NavigationJNI.bytesToInt(tmp);
    		System.arraycopy(bytes, 4, tmp, 0, 4);
    		outer.minY = NavigationJNI.bytesToInt(tmp);
    		System.arraycopy(bytes, 8, tmp, 0, 4);
    		outer.maxX = NavigationJNI.bytesToInt(tmp);
    		System.arraycopy(bytes, 12, tmp, 0, 4);
    		outer.maxY = NavigationJNI.bytesToInt(tmp);
    		return outer;
    	}
    }

    /**
     * 540-byte record: four ints, a 512-byte UTF-16 name slot, then three ints.
     */
    public static class RoadLightInfo{
    	public int eventIndex;
    	public int segmentIndex;
    	public Point mapPoint = new Point();
    	public String name;
    	public int start_distance;
    	public int type;
    	public int innerState;
	
    	public byte[] toBytes(){
    		// (4 + 128 + 3)*4 = 540. Layout: eventIndex at 0, segmentIndex at 4, x at 8, y at 12,
    		// name at 16 to 527, start_distance at 528, type at 532 and innerState at 536.
    		byte[] bytes = new byte[(4 + 128 + 3) * 4];
    		System.arraycopy(NavigationJNI.intToBytes(eventIndex), 0, bytes, 0, 4);
    		System.arraycopy(NavigationJNI.intToBytes(segmentIndex), 0, bytes, 4, 4);
    		System.arraycopy(NavigationJNI.intToBytes(mapPoint.x), 0, bytes, 8, 4);
    		System.arraycopy(NavigationJNI.intToBytes(mapPoint.y), 0, bytes, 12, 4);
    		byte strTmp[] = NavigationJNI.stringToBytes(name);
    		System.arraycopy(strTmp, 0, bytes, 4 * 4, strTmp.length);
    		System.arraycopy(NavigationJNI.intToBytes(start_distance), 0, bytes, (4 + 128) * 4, 4);
    		System.arraycopy(NavigationJNI.intToBytes(type), 0, bytes, (5 + 128) * 4, 4);
    		System.arraycopy(NavigationJNI.intToBytes(innerState), 0, bytes, (6 + 128) * 4, 4);
    		return bytes;
    	}
	
    	/**
    	 * Mirrors toBytes offset for offset. It has no exception handling, so input shorter than
    	 * 540 bytes throws to the caller.
    	 */
    	public static RoadLightInfo fromBytes(byte[] bytes){
    		RoadLightInfo outer = new RoadLightInfo();
    		byte[] tmp4 = new byte[4];
    		byte[] tmp512 = new byte[128 * 4];
    		int tmpint = 0;
    		System.arraycopy(bytes, 0, tmp4, 0, 4);
    		outer.eventIndex = NavigationJNI.bytesToInt(tmp4);
    		System.arraycopy(bytes, 4, tmp4, 0, 4);
    		outer.segmentIndex = NavigationJNI.bytesToInt(tmp4);
    		System.arraycopy(bytes, 8, tmp4, 0, 4);
    		tmpint = NavigationJNI.bytesToInt(tmp4);
    		System.arraycopy(bytes, 12, tmp4, 0, 4);
    		int tmpint2 = NavigationJNI.bytesToInt(tmp4);
    		outer.mapPoint = new Point(tmpint, tmpint2);
    		System.arraycopy(bytes, 4 * 4, tmp512, 0, 128 * 4);
    		outer.name = NavigationJNI.bytesToString(tmp512);
    		System.arraycopy(bytes, (4 + 128) * 4, tmp4, 0, 4);
    		outer.start_distance = NavigationJNI.bytesToInt(tmp4);
    		System.arraycopy(bytes, (5 + 128) * 4, tmp4, 0, 4);
    		outer.type = NavigationJNI.bytesToInt(tmp4);
    		System.arraycopy(bytes, (6 + 128) * 4, tmp4, 0, 4);
    		outer.innerState = NavigationJNI.bytesToInt(tmp4);
    		return outer;
    	}
    }

    /**
     * Fixed 40-byte record of ten little-endian ints, used singly or packed back to back in one
     * array.
     */
    public static class SegmentSummary{
    	public int intersectionType;
    	public int turnSpeed;
    	public int limitSpeed;
    	public int overSpeedTime;
    	public int driveTime;
    	public int allTime;
    	public int maxSpeed;
    	public int overSpeedTimes;
    	public int distance;
    	public int postDistance;
	
    	/**
    	 * Record stride used by createMem and getArrayFromBytes; cnt 3 gives 120 bytes.
    	 */
    	public static int memLen = 40;
    	/**
    	 * Allocates a zero-filled block sized for cnt records, meant to be filled elsewhere and
    	 * split by getArrayFromBytes.
    	 */
    	public static byte[] createMem(int cnt){
    		return new byte[memLen * cnt];
    	}
	
    	/**
    	 * Ten fields at offsets 0 to 36 in declaration order. This size must stay equal to memLen.
    	 */
    	public byte[] toBytes(){
    		byte[] bytes = new byte[10 * 4];
    		System.arraycopy(NavigationJNI.intToBytes(intersectionType), 0, bytes, 0, 4);
    		System.arraycopy(NavigationJNI.intToBytes(turnSpeed), 0, bytes, 4, 4);
    		System.arraycopy(NavigationJNI.intToBytes(limitSpeed), 0, bytes, 8, 4);
    		System.arraycopy(NavigationJNI.intToBytes(overSpeedTime), 0, bytes, 12, 4);
    		System.arraycopy(NavigationJNI.intToBytes(driveTime), 0, bytes, 16, 4);
    		System.arraycopy(NavigationJNI.intToBytes(allTime), 0, bytes, 20, 4);
    		System.arraycopy(NavigationJNI.intToBytes(maxSpeed), 0, bytes, 24, 4);
    		System.arraycopy(NavigationJNI.intToBytes(overSpeedTimes), 0, bytes, 28, 4);
    		System.arraycopy(NavigationJNI.intToBytes(distance), 0, bytes, 32, 4);
    		System.arraycopy(NavigationJNI.intToBytes(postDistance), 0, bytes, 36, 4);
    		return bytes;
    	}
	
    	public static SegmentSummary fromBytes(byte[] bytes){
    		SegmentSummary outer = new SegmentSummary();
    		byte[] tmp4 = new byte[4];
    		System.arraycopy(bytes, 0, tmp4, 0, 4);
    		outer.intersectionType = NavigationJNI.bytesToInt(tmp4);
    		System.arraycopy(bytes, 4, tmp4, 0, 4);
    		outer.turnSpeed = NavigationJNI.bytesToInt(tmp4);
    		System.arraycopy(bytes, 8, tmp4, 0, 4);
    		outer.limitSpeed = NavigationJNI.bytesToInt(tmp4);
    		System.arraycopy(bytes, 12, tmp4, 0, 4);
    		outer.overSpeedTime = NavigationJNI.bytesToInt(tmp4);
    		System.arraycopy(bytes, 16, tmp4, 0, 4);
    		outer.driveTime = NavigationJNI.bytesToInt(tmp4);
    		System.arraycopy(bytes, 20, tmp4, 0, 4);
    		outer.allTime = NavigationJNI.bytesToInt(tmp4);
    		System.arraycopy(bytes, 24, tmp4, 0, 4);
    		outer.maxSpeed = NavigationJNI.bytesToInt(tmp4);
    		System.arraycopy(bytes, 28, tmp4, 0, 4);
    		outer.overSpeedTimes = NavigationJNI.bytesToInt(tmp4);
    		System.arraycopy(bytes, 32, tmp4, 0, 4);
    		outer.distance = NavigationJNI.bytesToInt(tmp4);
    		System.arraycopy(bytes, 36, tmp4, 0, 4);
    		outer.postDistance = NavigationJNI.bytesToInt(tmp4);
    		return outer;
    	}
	
    	/**
    	 * Splits the array into 40-byte records in order. For example, 120 bytes give 3 entries. A
    	 * length that is not a multiple of 40 makes the last copy throw, null gives null, and an
    	 * empty array gives an empty list. Reusing tmp is fine because fromBytes copies the values
    	 * into fields.
    	 */
    	public static ArrayList<SegmentSummary> getArrayFromBytes(byte[] bytes){
    		if(bytes == null) return null;
    		byte[] tmp = new byte[memLen];
    		ArrayList<SegmentSummary> arrayList = new ArrayList<SegmentSummary>();
    		for(int i=0; i<bytes.length; i+=memLen){
    			System.arraycopy(bytes, i, tmp, 0, memLen);
    			arrayList.add(fromBytes(tmp));
    		}
    		return arrayList;
    	}
    }

    /**
     * Record with two 512-byte UTF-16 string slots between a block of five ints and the trailing
     * ints.
     */
    public static class IntersectionEnlargemnetInfo{
    	public int eventIndex;
    	public int curIndexInEvent;
    	public int segmentIndex;
    	public Point mapPoint = new Point();
    	public String arrow;
    	public String pattern;
    	public int uid;
    	public int innerState;
    	public int distanceToEnd;
	
    	public byte[] toBytes(){
    		// (5 + 256 + 3)*4 = 1056 bytes. arrow is at 20 to 531, pattern at 532 to 1043, uid at
    		// 1044 and innerState at 1048. distanceToEnd is not written, and bytes 1052 to 1055
    		// stay zero.
    		byte[] bytes = new byte[(5 + 128 * 2 + 3) * 4];
    		System.arraycopy(NavigationJNI.intToBytes(eventIndex), 0, bytes, 0, 4);
    		System.arraycopy(NavigationJNI.intToBytes(curIndexInEvent), 0, bytes, 4, 4);
    		System.arraycopy(NavigationJNI.intToBytes(segmentIndex), 0, bytes, 8, 4);
    		System.arraycopy(NavigationJNI.intToBytes(mapPoint.x), 0, bytes, 12, 4);
    		System.arraycopy(NavigationJNI.intToBytes(mapPoint.y), 0, bytes, 16, 4);
    		byte strTmp[] = NavigationJNI.stringToBytes(arrow);
    		System.arraycopy(strTmp, 0, bytes, 4 * 5, strTmp.length);
    		strTmp = NavigationJNI.stringToBytes(pattern);
    		System.arraycopy(strTmp, 0, bytes, (5 + 128) * 4, strTmp.length);
    		System.arraycopy(NavigationJNI.intToBytes(uid), 0, bytes, (5 + 128 * 2) * 4, 4);
    		System.arraycopy(NavigationJNI.intToBytes(innerState), 0, bytes, (6 + 128 * 2) * 4, 4);
    		return bytes;
    	}
	
    	public static IntersectionEnlargemnetInfo fromBytes(byte[] bytes){
    		// Unlike most fromBytes methods here, short or null input does not throw. The catch
    		// turns any exception into a null result.
    		IntersectionEnlargemnetInfo outer = null;
    		try {
    			outer = new IntersectionEnlargemnetInfo();
    			byte[] tmp4 = new byte[4];
    			byte[] tmp512 = new byte[128 * 4];
    			int tmpint = 0;
    			System.arraycopy(bytes, 0, tmp4, 0, 4);
    			outer.eventIndex = NavigationJNI.bytesToInt(tmp4);
    			System.arraycopy(bytes, 4, tmp4, 0, 4);
    			outer.curIndexInEvent = NavigationJNI.bytesToInt(tmp4);
    			System.arraycopy(bytes, 8, tmp4, 0, 4);
    			outer.segmentIndex = NavigationJNI.bytesToInt(tmp4);
    			System.arraycopy(bytes, 12, tmp4, 0, 4);
    			tmpint = NavigationJNI.bytesToInt(tmp4);
    			System.arraycopy(bytes, 16, tmp4, 0, 4);
    			int tmpint2 = NavigationJNI.bytesToInt(tmp4);
    			outer.mapPoint = new Point(tmpint, tmpint2);
    			System.arraycopy(bytes, 20, tmp512, 0, 128 * 4);
    			outer.arrow = NavigationJNI.bytesToString(tmp512);
    			System.arraycopy(bytes, (5 + 128) * 4, tmp512, 0, 128 * 4);
    			outer.pattern = NavigationJNI.bytesToString(tmp512);
    			System.arraycopy(bytes, (5 + 128 * 2) * 4, tmp4, 0, 4);
    			outer.uid = NavigationJNI.bytesToInt(tmp4);
    			System.arraycopy(bytes, (6 + 128 * 2) * 4, tmp4, 0, 4);
    			outer.innerState = NavigationJNI.bytesToInt(tmp4);
    		} catch (Exception e) {
    			outer = null;
    		}
    		return outer;
    	}
    }

    /**
     * Guidance record with a 2720-byte form holding four 512-byte string slots and two five-int
     * arrays. toBytes writes every field. fromBytes skips both arrays.
     */
    public static class RouteGuidanceEventPoint {
	
    	// 事件点类型
    	public int 	type;
	
    	/**
    	 * Slot count for both intersections and sound_ids. Changing it moves every offset after
    	 * each array in toBytes, while fromBytes uses fixed offsets.
    	 */
    	static final int TURN_VER_CNT = 5;
	
    	public int[] intersections;					// 路口点类型
	
    	public int intersection;					// 路口多个提示大转弯类型
	
    	public int 	segmentIndex;					// 路段序号
	
    	public int roadType;						// 道路类型
    	public String roadName;
    	public int enterAction;							// 当前为目标进入方向
    	public int nextFormId;						// 即将进入的道路ID
    	public int prevInterDist;					// 到上一个路口点的距离
    	public int distance;						// 距离当前计算点，不是位置点
    	public int totalDistanceLeft;				// 离终点的距离
	
    	public String nextRoadName;
	
    	public String roadNameForSound;		// 当前语音播报道路名称
    	public String nextRoadNameForSound;	// 下一条路的播报名称
	
    	public int nextRoadType;						// 下一条路的类型

    	public int actionLength;

    	public int totalTimeLeft;

    	public int[] sound_ids;							// 语音定义播报文件id
    	public int sound_id;
	
    	/**
    	 * Defaults to -1 instead of 0, and that value is written when nothing else is assigned.
    	 */
    	public int voice_flag = -1;

    	public String accessorialInfo;					//进某方向路的方向信息
	
    	private int innerState;
	
    	public int segmentDistance;						//对应的路段长度
	
    	public int segmentIndexForDetail;					//对应路段序号
	
    	public int eventIndex;								//对应的事件点序号
	
    	public int trafficTime;						//对应的路段拥堵时间

    	public int curSegmentIndex;
	
    	public int distanceToLastEvent;
	
    	public int limspeed;
	
    	public int connect_len;
	
    	public int scalelen;
	
    	public int endLight;
	
    	public int specailSpeakType;
	
    	public int eventLength;
    	public int isFirstEvent;
    	// 放大图Id
    	public int roadEnlargeMapUid;
	
    	private int userTag;
    	public byte[] toBytes(){
    		// 40*4 + 256*2*5 = 2720 bytes. The writes below end at exactly this offset.
    		byte[] bytes = new byte[40*4 + 256*2*5];
    		System.arraycopy(NavigationJNI.intToBytes(type), 0, bytes, 0, 4);
    		int offset = 4;
    		// Always writes exactly five ints. Missing entries, or a null array, become 0, and
    		// entries past the fifth are dropped.
    		for (int i = 0; i < TURN_VER_CNT; i ++) {
    			if (intersections != null && i < intersections.length) {
    				System.arraycopy(NavigationJNI.intToBytes(intersections[i]), 0, bytes, offset, 4);

    			} else {
    				System.arraycopy(NavigationJNI.intToBytes(0), 0, bytes, offset, 4);
    			}
    			offset += 4;
    		}
    		System.arraycopy(NavigationJNI.intToBytes(intersection), 0, bytes, offset, 4);
    		offset += 4;
    		System.arraycopy(NavigationJNI.intToBytes(segmentIndex), 0, bytes, offset, 4);
    		offset += 4;
    		System.arraycopy(NavigationJNI.intToBytes(roadType), 0, bytes, offset, 4);
    		offset += 4;
    		byte[] strtTmp = NavigationJNI.stringToBytes(roadName);
    		System.arraycopy(strtTmp, 0, bytes, offset, strtTmp.length);
    		// offset advances by the full 512-byte slot whatever the string's length, so every
    		// later field keeps a fixed position.
    		offset += 256*2;

    		System.arraycopy(NavigationJNI.intToBytes(enterAction), 0, bytes, offset, 4);
    		offset += 4;
    		System.arraycopy(NavigationJNI.intToBytes(nextFormId), 0, bytes, offset, 4);
    		offset += 4;
    		System.arraycopy(NavigationJNI.intToBytes(prevInterDist), 0, bytes, offset, 4);
    		offset += 4;
    		System.arraycopy(NavigationJNI.intToBytes(distance), 0, bytes, offset, 4);
    		offset += 4;
    		System.arraycopy(NavigationJNI.intToBytes(totalDistanceLeft), 0, bytes, offset, 4);
    		offset += 4;

    		strtTmp = NavigationJNI.stringToBytes(nextRoadName);
    		System.arraycopy(strtTmp, 0, bytes, offset, strtTmp.length);
    		offset += 256*2;
    		strtTmp = NavigationJNI.stringToBytes(roadNameForSound);
    		System.arraycopy(strtTmp, 0, bytes, offset, strtTmp.length);
    		offset += 256*2;
    		strtTmp = NavigationJNI.stringToBytes(nextRoadNameForSound);
    		System.arraycopy(strtTmp, 0, bytes, offset, strtTmp.length);
    		offset += 256*2;

    		System.arraycopy(NavigationJNI.intToBytes(nextRoadType), 0, bytes, offset, 4);
    		offset += 4;
    		System.arraycopy(NavigationJNI.intToBytes(innerState), 0, bytes, offset, 4);
    		offset += 4;
    		System.arraycopy(NavigationJNI.intToBytes(userTag), 0, bytes, offset, 4);
    		offset += 4;

    		System.arraycopy(NavigationJNI.intToBytes(actionLength), 0, bytes, offset, 4);
    		offset += 4;
    		System.arraycopy(NavigationJNI.intToBytes(totalTimeLeft), 0, bytes, offset, 4);
    		offset += 4;

    		strtTmp = NavigationJNI.stringToBytes(accessorialInfo);
    		System.arraycopy(strtTmp, 0, bytes, offset, strtTmp.length);
    		offset += 256*2;

    		for (int i = 0; i < TURN_VER_CNT; i ++) {
    			if (sound_ids != null && i < sound_ids.length) {
    				System.arraycopy(NavigationJNI.intToBytes(sound_ids[i]), 0, bytes, offset, 4);

    			} else {
    				System.arraycopy(NavigationJNI.intToBytes(0), 0, bytes, offset, 4);
    			}
    			offset += 4;
    		}
    		System.arraycopy(NavigationJNI.intToBytes(sound_id), 0, bytes, offset, 4);
    		offset += 4;
    		System.arraycopy(NavigationJNI.intToBytes(voice_flag), 0, bytes, offset, 4);
    		offset += 4;
    		System.arraycopy(NavigationJNI.intToBytes(segmentDistance), 0, bytes, offset, 4);
    		offset += 4;

    		System.arraycopy(NavigationJNI.intToBytes(trafficTime), 0, bytes, offset, 4);
    		offset += 4;
    		System.arraycopy(NavigationJNI.intToBytes(curSegmentIndex), 0, bytes, offset, 4);
    		offset += 4;
    		System.arraycopy(NavigationJNI.intToBytes(roadEnlargeMapUid), 0, bytes, offset, 4);
    		offset += 4;
    		System.arraycopy(NavigationJNI.intToBytes(eventIndex), 0, bytes, offset, 4);
    		offset += 4;
    		System.arraycopy(NavigationJNI.intToBytes(distanceToLastEvent), 0, bytes, offset, 4);
    		offset += 4;
    		System.arraycopy(NavigationJNI.intToBytes(limspeed), 0, bytes, offset, 4);
    		offset += 4;
    		System.arraycopy(NavigationJNI.intToBytes(connect_len), 0, bytes, offset, 4);
    		offset += 4;
    		System.arraycopy(NavigationJNI.intToBytes(scalelen), 0, bytes, offset, 4);
    		offset += 4;
    		System.arraycopy(NavigationJNI.intToBytes(endLight), 0, bytes, offset, 4);
    		offset += 4;
		
    		System.arraycopy(NavigationJNI.intToBytes(specailSpeakType), 0, bytes, offset, 4);
    		offset += 4;
    		System.arraycopy(NavigationJNI.intToBytes(eventLength), 0, bytes, offset, 4);
    		offset += 4;
    		System.arraycopy(NavigationJNI.intToBytes(segmentIndexForDetail), 0, bytes, offset, 4);
    		offset += 4;
    		System.arraycopy(NavigationJNI.intToBytes(isFirstEvent), 0, bytes, offset, 4);
    		offset += 4;
    		// Here offset is 2720, the full array length, so nothing is left unwritten past the
    		// end.
    		return bytes;
    	}
	
    	/**
    	 * Reads the toBytes layout with fixed offsets. The intersections and sound_ids arrays are
    	 * not read and stay null. There is no exception handling, so input shorter than 2720 bytes
    	 * throws.
    	 */
    	public static RouteGuidanceEventPoint fromBytes(byte[] bytes){
    		RouteGuidanceEventPoint outer = new RouteGuidanceEventPoint();
    		byte[] tmpByte4 = new byte[4];
    		byte[] tmpByte512 = new byte[256*2];
    		System.arraycopy(bytes, 0, tmpByte4, 0, 4);
    		outer.type = NavigationJNI.bytesToInt(tmpByte4);
    		// Offset 24 skips the five intersection ints at 4 to 23 that toBytes wrote.
    		System.arraycopy(bytes, 24, tmpByte4, 0, 4);
    		outer.intersection = NavigationJNI.bytesToInt(tmpByte4);										//多个提示路口大转弯类型
		
    		System.arraycopy(bytes, 28, tmpByte4, 0, 4);
    		outer.segmentIndex = NavigationJNI.bytesToInt(tmpByte4);
    		System.arraycopy(bytes, 32, tmpByte4, 0, 4);
    		outer.roadType = NavigationJNI.bytesToInt(tmpByte4);
    		System.arraycopy(bytes, 36, tmpByte512, 0, 256*2);
    		outer.roadName = NavigationJNI.bytesToString(tmpByte512);
    		System.arraycopy(bytes, 36 + 256*2, tmpByte4, 0, 4);
    		outer.enterAction = NavigationJNI.bytesToInt(tmpByte4);
    		System.arraycopy(bytes, 36 + 256*2 + 4, tmpByte4, 0, 4);
    		outer.nextFormId = NavigationJNI.bytesToInt(tmpByte4);
    		System.arraycopy(bytes, 36 + 256*2 + 8, tmpByte4, 0, 4);
    		outer.prevInterDist = NavigationJNI.bytesToInt(tmpByte4);
    		System.arraycopy(bytes, 36 + 256*2 + 12, tmpByte4, 0, 4);
    		outer.distance = NavigationJNI.bytesToInt(tmpByte4);
    		System.arraycopy(bytes, 36 + 256*2 + 16, tmpByte4, 0, 4);
    		outer.totalDistanceLeft = NavigationJNI.bytesToInt(tmpByte4);
    		System.arraycopy(bytes, 36 + 256*2 + 20, tmpByte512, 0, 256*2);
    		outer.nextRoadName = NavigationJNI.bytesToString(tmpByte512);
    		System.arraycopy(bytes, 36 + 256*4 + 20, tmpByte512, 0, 256*2);
    		outer.roadNameForSound = NavigationJNI.bytesToString(tmpByte512);
    		System.arraycopy(bytes, 36 + 256*6 + 20, tmpByte512, 0, 256*2);
    		outer.nextRoadNameForSound = NavigationJNI.bytesToString(tmpByte512);
    		System.arraycopy(bytes, 36 + 256*8 + 20, tmpByte4, 0, 4);
    		outer.nextRoadType = NavigationJNI.bytesToInt(tmpByte4);
    		System.arraycopy(bytes, 36 + 256*8 + 24, tmpByte4, 0, 4);
    		outer.innerState = NavigationJNI.bytesToInt(tmpByte4);
    		System.arraycopy(bytes, 36 + 256*8 + 28, tmpByte4, 0, 4);
    		outer.userTag = NavigationJNI.bytesToInt(tmpByte4);

    		System.arraycopy(bytes, 36 + 256*8 + 32, tmpByte4, 0, 4);
    		outer.actionLength = NavigationJNI.bytesToInt(tmpByte4);
    		System.arraycopy(bytes, 36 + 256*8 + 36, tmpByte4, 0, 4);
    		outer.totalTimeLeft = NavigationJNI.bytesToInt(tmpByte4);

    		System.arraycopy(bytes, 36 + 256*8 + 40, tmpByte512, 0, 256*2);
    		outer.accessorialInfo = NavigationJNI.bytesToString(tmpByte512);

    		// sound_ids 不读取，跳过 TURN_VER_CNT 个整数
    		System.arraycopy(bytes, 36 + 256*10 + 60 + 0, tmpByte4, 0, 4);
    		// 36 + 256*10 + 60 = 2656, which is the end of accessorialInfo at 2636 plus 20 bytes
    		// for the five skipped sound_ids. This matches where toBytes wrote sound_id.
    		outer.sound_id = NavigationJNI.bytesToInt(tmpByte4);
    		System.arraycopy(bytes, 36 + 256*10 + 60 + 4, tmpByte4, 0, 4);
    		outer.voice_flag = NavigationJNI.bytesToInt(tmpByte4);
    		System.arraycopy(bytes, 36 + 256*10 + 60 + 8, tmpByte4, 0, 4);
    		outer.segmentDistance = NavigationJNI.bytesToInt(tmpByte4);
    		System.arraycopy(bytes, 36 + 256*10 + 60 + 12, tmpByte4, 0, 4);
    		outer.trafficTime = NavigationJNI.bytesToInt(tmpByte4);

    		System.arraycopy(bytes, 36 + 256*10 + 60 + 16, tmpByte4, 0, 4);
    		outer.curSegmentIndex = NavigationJNI.bytesToInt(tmpByte4);
    		System.arraycopy(bytes, 36 + 256*10 + 60 + 20, tmpByte4, 0, 4);
    		outer.roadEnlargeMapUid = NavigationJNI.bytesToInt(tmpByte4);

    		System.arraycopy(bytes, 36 + 256*10 + 60 + 24, tmpByte4, 0, 4);
    		outer.eventIndex = NavigationJNI.bytesToInt(tmpByte4);
    		System.arraycopy(bytes, 36 + 256*10 + 60 + 28, tmpByte4, 0, 4);
    		outer.distanceToLastEvent = NavigationJNI.bytesToInt(tmpByte4);
    		System.arraycopy(bytes, 36 + 256*10 + 60 + 32, tmpByte4, 0, 4);
    		outer.limspeed = NavigationJNI.bytesToInt(tmpByte4);
    		System.arraycopy(bytes, 36 + 256*10 + 60 + 36, tmpByte4, 0, 4);
    		outer.connect_len = NavigationJNI.bytesToInt(tmpByte4);
    		System.arraycopy(bytes, 36 + 256*10 + 60 + 40, tmpByte4, 0, 4);
    		outer.scalelen = NavigationJNI.bytesToInt(tmpByte4);
    		System.arraycopy(bytes, 36 + 256*10 + 60 + 44, tmpByte4, 0, 4);
    		outer.endLight = NavigationJNI.bytesToInt(tmpByte4);

    		System.arraycopy(bytes, 36 + 256*10 + 60 + 48, tmpByte4, 0, 4);
    		outer.specailSpeakType = NavigationJNI.bytesToInt(tmpByte4);
    		System.arraycopy(bytes, 36 + 256*10 + 60 + 52, tmpByte4, 0, 4);
    		outer.eventLength = NavigationJNI.bytesToInt(tmpByte4);
    		System.arraycopy(bytes, 36 + 256*10 + 60 + 56, tmpByte4, 0, 4);
    		outer.segmentIndexForDetail = NavigationJNI.bytesToInt(tmpByte4);
    		System.arraycopy(bytes, 36 + 256*10 + 60 + 60, tmpByte4, 0, 4);
    		outer.isFirstEvent= NavigationJNI.bytesToInt(tmpByte4);
    		return outer;
    	}
    }

    /**
     * Fixed 12-byte record of three ints, handled singly or packed in blocks.
     */
    public static class DriveRainbow{
    	public int coordinateStart;
    	public int coordinateEnd;
    	public int color;
    	public static int memLen = 12;
	
    	public static byte[] createMem(int cnt){
    		return new byte[memLen * cnt];
    	}
	
    	public byte[] toBytes(){
    		byte[] bytes = new byte[12];		
    		System.arraycopy(NavigationJNI.intToBytes(coordinateStart), 0, bytes, 0, 4);
    		System.arraycopy(NavigationJNI.intToBytes(coordinateEnd), 0, bytes, 4, 4);
    		System.arraycopy(NavigationJNI.intToBytes(color), 0, bytes, 8, 4);
    		return bytes;
    	}
	
    	public static DriveRainbow fromBytes(byte[] bytes){
    		byte[] tmp4 = new byte[4];
    		DriveRainbow outer = new DriveRainbow(); 
    		System.arraycopy(bytes, 0, tmp4, 0, 4);
    		outer.coordinateStart = NavigationJNI.bytesToInt(tmp4);
    		System.arraycopy(bytes, 4, tmp4, 0, 4);
    		outer.coordinateEnd = NavigationJNI.bytesToInt(tmp4);
    		System.arraycopy(bytes, 8, tmp4, 0, 4);
    		outer.color = NavigationJNI.bytesToInt(tmp4);
    		return outer;
    	}
	
    	/**
    	 * Splits the array into 12-byte records. A length that is not a multiple of 12 throws on
    	 * the last copy, and null gives null.
    	 */
    	public static ArrayList<DriveRainbow> getArrayFromBytes(byte[] bytes){
    		if(bytes == null) return null;
    		byte[] itemBytes = new byte[memLen];
    		ArrayList<DriveRainbow> arrayList = new ArrayList<DriveRainbow>();
    		for(int i=0; i<bytes.length; i+=memLen){
    			System.arraycopy(bytes, i, itemBytes, 0, memLen);
    			arrayList.add(fromBytes(itemBytes));
    		}
    		return arrayList;
    	}
    }

    /**
     * Fixed 36-byte record of nine ints. The two points take the four middle slots.
     */
    public static class RainbowLine{
    	public int coordinateStart;
    	public int coordinateEnd;
    	public int color;
    	public Point mapPointStart = new Point();
    	public Point mapPointEnd = new Point();
    	public int innerState;
    	public int count;
    	public static int memLen = 36;
	
    	public static byte[] createMem(int cnt){
    		return new byte[memLen * cnt];
    	}
	
    	public byte[] toBytes(){
    		byte[] bytes = new byte[36];
    		System.arraycopy(NavigationJNI.intToBytes(coordinateStart), 0, bytes, 0, 4);
    		System.arraycopy(NavigationJNI.intToBytes(coordinateEnd), 0, bytes, 4, 4);
    		System.arraycopy(NavigationJNI.intToBytes(color), 0, bytes, 8, 4);
    		System.arraycopy(NavigationJNI.intToBytes(mapPointStart.x), 0, bytes, 12, 4);
    		System.arraycopy(NavigationJNI.intToBytes(mapPointStart.y), 0, bytes, 16, 4);
    		System.arraycopy(NavigationJNI.intToBytes(mapPointEnd.x), 0, bytes, 20, 4);
    		System.arraycopy(NavigationJNI.intToBytes(mapPointEnd.y), 0, bytes, 24, 4);
    		System.arraycopy(NavigationJNI.intToBytes(innerState), 0, bytes, 28, 4);
    		System.arraycopy(NavigationJNI.intToBytes(count), 0, bytes, 32, 4);
    		return bytes;
    	}
	
    	/**
    	 * Reads only the first 28 bytes. innerState and count, written at 28 and 32 by toBytes,
    	 * are left at 0.
    	 */
    	public static RainbowLine fromBytes(byte[] bytes){
    		byte[] tmp4 = new byte[4];
    		RainbowLine outer = new RainbowLine();
    		System.arraycopy(bytes, 0, tmp4, 0, 4);
    		outer.coordinateStart = NavigationJNI.bytesToInt(tmp4);
    		System.arraycopy(bytes, 4, tmp4, 0, 4);
    		outer.coordinateEnd = NavigationJNI.bytesToInt(tmp4);
    		System.arraycopy(bytes, 8, tmp4, 0, 4);
    		outer.color = NavigationJNI.bytesToInt(tmp4);
    		System.arraycopy(bytes, 12, tmp4, 0, 4);
    		int tmpx1 = NavigationJNI.bytesToInt(tmp4);
    		System.arraycopy(bytes, 16, tmp4, 0, 4);
    		int tmpy1 = NavigationJNI.bytesToInt(tmp4);
    		outer.mapPointStart = new Point(tmpx1, tmpy1);
    		System.arraycopy(bytes, 20, tmp4, 0, 4);
    		int tmpx2 = NavigationJNI.bytesToInt(tmp4);
    		System.arraycopy(bytes, 24, tmp4, 0, 4);
    		int tmpy2 = NavigationJNI.bytesToInt(tmp4);
    		outer.mapPointEnd = new Point(tmpx2, tmpy2);
    		return outer;
    	}
	
    	/**
    	 * Splits the array into 36-byte records in order. The same multiple-of-length rule
    	 * applies, and null gives null.
    	 */
    	public static ArrayList<RainbowLine> getArrayFromBytes(byte[] bytes){
    		if(bytes == null) return null;
    		byte[] currentByte = new byte[memLen];
    		ArrayList<RainbowLine> arrayList = new ArrayList<RainbowLine>();
    		for(int i=0; i<bytes.length; i+=memLen){
    			System.arraycopy(bytes, i, currentByte, 0, memLen);
    			RainbowLine current = fromBytes(currentByte);
    			arrayList.add(current);
    		}
    		return arrayList;
    	}
    }

    /**
     * 24-byte record of six ints. innerState is package-private, unlike the other fields.
     */
    public static class EventInterData{
    	public int eventIndex;
    	public int curIndexInEvent;
    	public int distance;
    	public Point mapPoint = new Point();
    	int innerState;
    	public byte[] toBytes(){
    		byte[] bytes = new byte[24];
    		System.arraycopy(NavigationJNI.intToBytes(eventIndex), 0, bytes, 0, 4);
    		System.arraycopy(NavigationJNI.intToBytes(curIndexInEvent), 0, bytes, 4, 4);
    		System.arraycopy(NavigationJNI.intToBytes(distance), 0, bytes, 8, 4);
    		System.arraycopy(NavigationJNI.intToBytes(mapPoint.x), 0, bytes, 12, 4);
    		System.arraycopy(NavigationJNI.intToBytes(mapPoint.y), 0, bytes, 16, 4);
    		System.arraycopy(NavigationJNI.intToBytes(innerState), 0, bytes, 20, 4);
    		return bytes;
    	}
    	/**
    	 * innerState at offset 20 is not read back and stays 0.
    	 */
    	public static EventInterData fromBytes(byte[] bytes){
    		EventInterData outer = new EventInterData();
    		byte[] tmp4 = new byte[4];
    		System.arraycopy(bytes, 0, tmp4, 0, 4);
    		outer.eventIndex = NavigationJNI.bytesToInt(tmp4);
    		System.arraycopy(bytes, 4, tmp4, 0, 4);
    		outer.curIndexInEvent = NavigationJNI.bytesToInt(tmp4);
    		System.arraycopy(bytes, 8, tmp4, 0, 4);
    		outer.distance = NavigationJNI.bytesToInt(tmp4);
    		System.arraycopy(bytes, 12, tmp4, 0, 4);
    		int tmpx=NavigationJNI.bytesToInt(tmp4);
    		System.arraycopy(bytes, 16, tmp4, 0, 4);
    		int tmpy=NavigationJNI.bytesToInt(tmp4);
    		outer.mapPoint = new Point(tmpx, tmpy);
    		return outer;
    	}
    }

    /**
     * One-int record holding four little-endian bytes.
     */
    public static class RouteEventSegment{
    	public int trafficTime;
	
    	public byte[] toBytes(){
    		byte[] bytes = new byte[4];
    		System.arraycopy(NavigationJNI.intToBytes(trafficTime), 0, bytes, 0, 4);
    		return bytes;
    	}
	
    	public static RouteEventSegment fromBytes(byte[] bytes){
    		RouteEventSegment outer = new RouteEventSegment();
    		byte[] tmpByte = new byte[4];
    		System.arraycopy(bytes, 0, tmpByte, 0, 4);
    		outer.trafficTime = NavigationJNI.bytesToInt(tmpByte);
    		return outer;
    	}
    }

    /**
     * 84-byte record whose two strings use UTF-8, not UTF-16, in 30-byte slots.
     */
    public static class RoadLineInfo{
    	public int eventIndex;
    	public int segmentIndex;
    	public String flag;
    	public String lane;
    	public Point mapPoint = new Point();
    	public int innerState;
    	public int distanceToEnd;
	
    	public byte[] toBytes(){
    		// 8 + 60 + 16 = 84 bytes. flag is at 8 to 37, lane at 38 to 67, x at 68, y at 72,
    		// innerState at 76 and distanceToEnd at 80.
    		byte[] bytes = new byte[8 + 15*2*2 + 4*4];
    		System.arraycopy(NavigationJNI.intToBytes(eventIndex), 0, bytes, 0, 4);
    		System.arraycopy(NavigationJNI.intToBytes(segmentIndex), 0, bytes, 4, 4);
    		byte[] strtTmp = NavigationJNI.stringToBytesUtf8(flag);
    		// An encoded flag longer than 30 bytes would spill into lane's slot, and lane would
    		// then overwrite that spill when it is copied.
    		System.arraycopy(strtTmp, 0, bytes, 8, strtTmp.length);
    		strtTmp = NavigationJNI.stringToBytesUtf8(lane);
    		System.arraycopy(strtTmp, 0, bytes, 8 + 15*2, strtTmp.length);
    		System.arraycopy(NavigationJNI.intToBytes(mapPoint.x), 0, bytes, 8 + 15*2*2, 4);
    		System.arraycopy(NavigationJNI.intToBytes(mapPoint.y), 0, bytes, 8 + 15*2*2 + 4, 4);
    		System.arraycopy(NavigationJNI.intToBytes(innerState), 0, bytes, 8 + 15*2*2 + 8, 4);
    		System.arraycopy(NavigationJNI.intToBytes(distanceToEnd), 0, bytes, 8 + 15*2*2 + 12, 4);
    		return bytes;
    	}
	
    	/**
    	 * distanceToEnd at offset 80 is not read back and stays 0. Each string is decoded from its
    	 * 30-byte slot with trailing zeros trimmed.
    	 */
    	public static RoadLineInfo fromBytes(byte[] bytes){
    		RoadLineInfo outer = new RoadLineInfo();
    		byte[] tmp4 = new byte[4];
    		System.arraycopy(bytes, 0, tmp4, 0, 4);
    		outer.eventIndex = NavigationJNI.bytesToInt(tmp4);
    		System.arraycopy(bytes, 4, tmp4, 0, 4);
    		outer.segmentIndex = NavigationJNI.bytesToInt(tmp4);
    		byte[] tmp30 = new byte[15 * 2];
    		System.arraycopy(bytes, 8, tmp30, 0, 15 *2);
    		outer.flag = NavigationJNI.bytesToUtf8String(tmp30);
    		System.arraycopy(bytes, 8 + 15*2, tmp30, 0, 15 *2);
    		outer.lane = NavigationJNI.bytesToUtf8String(tmp30);
    		System.arraycopy(bytes, 8 + 15*2*2, tmp4, 0, 4);
    		int tmpx = NavigationJNI.bytesToInt(tmp4);
    		System.arraycopy(bytes, 8 + 15*2*2 + 4, tmp4, 0, 4);
    		int tmpy = NavigationJNI.bytesToInt(tmp4);
    		outer.mapPoint = new Point(tmpx, tmpy);
    		System.arraycopy(bytes, 8 + 15*2*2 + 8, tmp4, 0, 4);
    		outer.innerState = NavigationJNI.bytesToInt(tmp4);
    		return outer;
    	}
    }

    /**
     * Record with two UTF-16 name slots. Its toBytes writes every field, and its fromBytes
     * restores only eventIndex.
     */
    public static class SignBoardData{
    	public int eventIndex;
    	public int curIndexInEvent;
    	public int innerState;
    	public String name;
    	public int type;
    	public Point mapPoint = new Point();
    	public String nameForSound;
	
    	public byte[] toBytes(){
    		// (5 + 256 + 1)*4 = 1048 bytes. Type is at offset 8, before mapPoint, name is at 20 to
    		// 531, nameForSound at 532 to 1043 and innerState at 1044.
    		byte[] bytes = new byte[(5 + 128*2 + 1) * 4];
    		System.arraycopy(NavigationJNI.intToBytes(eventIndex), 0, bytes, 0, 4);
    		System.arraycopy(NavigationJNI.intToBytes(curIndexInEvent), 0, bytes, 4, 4);
    		System.arraycopy(NavigationJNI.intToBytes(type), 0, bytes, 8, 4);
    		System.arraycopy(NavigationJNI.intToBytes(mapPoint.x), 0, bytes, 12, 4);
    		System.arraycopy(NavigationJNI.intToBytes(mapPoint.y), 0, bytes, 16, 4);
    		byte strTmp[] = NavigationJNI.stringToBytes(name);
    		System.arraycopy(strTmp, 0, bytes, 4 * 5, strTmp.length);
    		strTmp = NavigationJNI.stringToBytes(nameForSound);
    		System.arraycopy(strTmp, 0, bytes, (5 + 128) * 4, strTmp.length);
    		System.arraycopy(NavigationJNI.intToBytes(innerState), 0, bytes, (5 + 128*2) * 4, 4);
    		return bytes;
    	}
	
    	/**
    	 * Only eventIndex is read. The strings stay null, the ints 0 and mapPoint (0, 0).
    	 */
    	public static SignBoardData fromBytes(byte[] bytes){
    		byte[] tmp4 = new byte[4];
    		SignBoardData outer = new SignBoardData();
    		System.arraycopy(bytes, 0, tmp4, 0, 4);
    		outer.eventIndex = NavigationJNI.bytesToInt(tmp4);
    		return outer;
    	}
    }
}
