/*
 * Singleton that holds the traffic-event lists shared with the map overlay and sends the
 * bounding-box request that fills them. A caller sets the box with setBound, registers a
 * DotLoader, then calls requestEvent, which encodes the InBoundReq into a UniPacket and posts it.
 * The reply in onResult goes straight to the registered DotLoader, which fills showEvents and
 * broadcastEvents. isLocationChanged is a public flag that the loader reads and resets.
 */
package com.tencent.ixladex.traffic.event;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.model.SIWEIConfigManager;
import com.tencent.ixladex.traffic.ui.GLEventDotOverlay;

import java.util.ArrayList;
import java.util.List;

import nornefen.InBoundReq;
import nornefen.OnMapEvent;
import nornefen.OnRouteEvent;

public class EventDataManager extends NetUser{

	private GLEventDotOverlay.DotLoader dotLoader;
	public ArrayList<OnMapEvent> showEvents = new ArrayList<OnMapEvent>();	// 用于地图显示的事件
	
	public  ArrayList<OnMapEvent> broadcastEvents = new ArrayList<OnMapEvent>();// 用于实时播报的事件
	public  List<OnRouteEvent> eventsOnRoute = null;// 路线上的事件

	public static EventDataManager instance = new EventDataManager();
	private EventDataManager() {
	}

	/**
	 * One request object is reused, so each setBound overwrites the previous box and marker flag.
	 */
	private InBoundReq request = new InBoundReq();
	public GeoPoint center = new GeoPoint(0, 0);
	public boolean isLocationChanged = false;			// 判断是定位点是否改变
	
	@Override
	public void onResult(int id, byte[] buffer, String key) {
		// setDotOverlayListener must run before any reply arrives, because the result is handed to
		// dotLoader without a null check.
		dotLoader.onResult(id, buffer, key);
	}

	
	public void setDotOverlayListener(GLEventDotOverlay.DotLoader dataChanged)
	{
		this.dotLoader = dataChanged;
	}

	/**
	 *  设置范围(传入的经纬度，单位应为经纬度）
	 */
	public void setBound(double westlong,double southlat,double eastlong,double northlat, boolean isOnlyLoadMarker)
	{
		// x is longitude and y is latitude. DotLoader divides its E6 rectangle values by 1E06
		// before calling this method.
		request.maxx = eastlong;
		request.maxy = northlat;
		request.minx = westlong;
		request.miny = southlat;
		request.setOnlyMarkers(isOnlyLoadMarker);
	}

	//请求事件
	public void requestEvent()
	{
		UniPacket packet = new UniPacket();
		packet.setRequestId(9001);               
		packet.setServantName("nornefen");
	    String funcName = "";	
	    // Only the function name depends on isSiweiFlag; the servant name and the request object
	    // are the same either way.
	    if (SIWEIConfigManager.getInstance().isSiweiFlag()){
	    	funcName = "messagesInBound_sw";
		}else{
			funcName = "messagesInBound";
		}
	    
		packet.setFuncName(funcName);               
		packet.put("req", request);                     
		packet.setEncodeName("UTF-8");                      
		byte[] pData = packet.encode();
	    
		// The header adapter is set again before every post.
		setHttpHeaderFieldsAdapter(TafServiceConfig.IXLADEX_HTTP_HEADER_FIELDS_ADAPTER);
		sendPostRequest(TafServiceConfig.IXLADEX_URL(), "sosomap ixladex", pData, false, true);
		
	}

	@Override
	public void sendPostRequest(String urlString, String uaStr,
			byte[] buffer, boolean keepAlive, boolean isTafServiceRequest) {
		// Delegates to NetUser with unchanged arguments.
		super.sendPostRequest(urlString, uaStr, buffer, keepAlive, isTafServiceRequest);
	}
}
