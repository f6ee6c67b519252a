/*
 * Navigation-specific route segment that adds lane, speed-limit, voice, sign, camera and
 * accessory-point data to CarRouteSegment. Most fields are public and are filled by other code;
 * lists are created empty so callers can add to them directly. fromStream and toStream persist
 * only the parent's data plus eleven scalar and string fields in one fixed order, and every other
 * field keeps its default after a read.
 */
package com.tencent.ixladex.navigation.data;

import com.tencent.map.navigation.data.NavigationJNI.EventInterData;
import com.tencent.map.navigation.data.NavigationJNI.IntersectionEnlargemnetInfo;
import com.tencent.map.navigation.data.NavigationJNI.RoadLightInfo;
import com.tencent.map.navigation.data.NavigationJNI.RoadLineInfo;
import com.tencent.map.navigation.data.NavigationJNI.RouteGuidanceAccessoryPoint;
import com.tencent.map.navigation.data.NavigationJNI.SignBoardData;
import com.tencent.map.navigation.data.NavigationJNI.SpeedLimitInfo;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.route.data.CarRouteSegment;
import com.tencent.ixladex.util.FileStorageUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class NavCarRouteSegment extends CarRouteSegment {

	public int intersection;
	public int limheight;
	public int limspeed;
	public int maxlanes;
	public int minlanes;
	public int roadType;
	public int actionLength;
	public String roadAlias;
	public int ssType;
	public String sp;
	public String spAlias;
	public int enterAction;
	public int formId;
	public int prevInterDist;
	public int endLight;
	// 广播内容
	public int [] sound_ids;
	// voice_flag Bit0-3: 0 出现，此次正常播放，需要TTS
	// 1 出现，此次不播放，需要TTS
	// 2 出现，此次播放动态补偿，需要TTS
	// 3 出现，本次忽略，无需TTS
	// 其他值直接忽略
	public int voice_flag;
	// 连接路径信息
	public int connect_len;

	public int sound_id;
	
	
	//trunk分割信息
	public int [] intersections;
	
	/**
	 * The following fields are not written by toStream, so they do not survive a save and reload.
	 */
	public int eventLength;
	
	public int nextRoadType;

	/**
	 * Branch entries for the segment, each holding an arrow string, a point, a pattern and a uid.
	 */
	public ArrayList<Br> br = new ArrayList();

	public static class Br {
		public String arrow;
		public GeoPoint point;
		public String pattern;
		public int uid;
	}

	// 静态信息
	public ArrayList<RoadLineInfo> lineList = new ArrayList<RoadLineInfo>();
	/**
	 * These lists use element types from the native navigation data classes and are not persisted
	 * by toStream.
	 */
	public ArrayList<SpeedLimitInfo> speedInfoList = new ArrayList<SpeedLimitInfo>();
	public ArrayList<RoadLightInfo> lightList = new ArrayList<RoadLightInfo>();
	public ArrayList<SignBoardData> boardList = new ArrayList<SignBoardData>();
	public ArrayList<IntersectionEnlargemnetInfo> enlargeImg = new ArrayList<IntersectionEnlargemnetInfo>();
	public ArrayList<EventInterData> eventInterData = new ArrayList<EventInterData>();
	public ArrayList<RouteGuidanceAccessoryPoint> routeGuidanceAccessoryPoint = new ArrayList<RouteGuidanceAccessoryPoint>();

	
	
	//辅助点
	//服务区
	public ArrayList<AccessoryPoint> serviceAreas = new ArrayList<AccessoryPoint>();
	//卡口
	public ArrayList<TrafficInfo> trafficInfos = new ArrayList<TrafficInfo>();
	//摄像头
	public ArrayList<CameraPoint> cameras = new ArrayList<CameraPoint>(); 
	//收费站
	public ArrayList<AccessoryPoint> tolls = new ArrayList<AccessoryPoint>();
	//高速路口点
	public ArrayList<AccessoryPoint> junctionPoints = new ArrayList<AccessoryPoint>();
	//隧道
	public ArrayList<AccessoryPoint> tunnelEntrances = new ArrayList<AccessoryPoint>();
	//岔路口点
	public ArrayList<AccessoryPoint> branches = new ArrayList<AccessoryPoint>();
	
	/**
	 * Shared element type for serviceAreas, tolls, junctionPoints, tunnelEntrances and branches;
	 * going by the field comments, coorStart matters only for area-like entries and nextSapaDist
	 * only for service areas.
	 */
	public static class AccessoryPoint {
		public GeoPoint point;
		public String name;
		//对应于点的可以忽略，对应于区域的是有意义的
		public int coorStart;
		//服务区有下一个点的信息
		public int nextSapaDist;
	}
	
	/**
	 * Element type of trafficInfos; the begin and end times are kept as plain strings.
	 */
	public static class TrafficInfo {
		public GeoPoint point;
		public String name;
		public String msg;
		public String beginTime;
		public String endTime;
	}
	
	/**
	 * Element type of cameras, with its own cameraType code and speed value.
	 */
	public static class CameraPoint {
		public GeoPoint point;
		public String name;
		public int cameraType;
		public int speed;
		public int coorStart;
	}

	/**
	 * Reads in the same order toStream writes; reordering either method alone would shift every
	 * later value in the stream.
	 */
	@Override
	public void fromStream(DataInputStream dis) throws IOException {
		// Parent fields come first in the stream, so this call must stay before the reads below.
		super.fromStream(dis);
		intersection = dis.readInt();
		limheight = dis.readInt();
		limspeed = dis.readInt();
		maxlanes = dis.readInt();
		minlanes = dis.readInt();
		roadType = dis.readInt();
		actionLength = dis.readInt();
		// sp is the one string field and sits between actionLength and enterAction; roadAlias and
		// spAlias are not stored.
		sp = FileStorageUtil.readShortString(dis);
		enterAction = dis.readInt();
		formId = dis.readInt();
		prevInterDist = dis.readInt();
	}

	/**
	 * Writes the parent's data, then intersection through prevInterDist, matching fromStream field
	 * for field.
	 */
	@Override
	public void toStream(DataOutputStream dos) throws IOException {
		super.toStream(dos);
		dos.writeInt(intersection);
		dos.writeInt(limheight);
		dos.writeInt(limspeed);
		dos.writeInt(maxlanes);
		dos.writeInt(minlanes);
		dos.writeInt(roadType);
		dos.writeInt(actionLength);
		// Uses the short-string helper so that fromStream's readShortString can read the value
		// back.
		FileStorageUtil.writeShortString(dos, sp);
		dos.writeInt(enterAction);
		dos.writeInt(formId);
		dos.writeInt(prevInterDist);
	}
	
}
