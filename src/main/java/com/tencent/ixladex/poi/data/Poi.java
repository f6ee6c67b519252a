/*
 * Describes a point of interest with base fields for search lists, a PoiDetail for the detail
 * page, and type, watch and reversed flags. It has three encodings. fromStream and toStream use a
 * binary stream of short and long strings, with coordinates converted between GeoPoint and client
 * points. toJsonString and fromJsonString use a JSON object, and the Parcelable support writes
 * that JSON string into the Parcel and reads it back through PoiParcelableCreator. isSimilar
 * matches by uid when both POIs have one, otherwise by name, address and distance through isNear.
 */
package com.tencent.ixladex.poi.data;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.poi.data.gas.Gas;
import com.tencent.ixladex.util.FileStorageUtil;
import com.tencent.ixladex.util.JsonUtil;
import com.tencent.ixladex.util.StringUtil;
import com.tencent.ixladex.util.TransformUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Poi is defined as following needs: base information in search list detail
 * information in detail page
 */
public class Poi implements Parcelable {
	
	/** poi 基本信息字段 */
	/** 唯一id */
	public String uid = "";
	/** 名字 */
	public String name = "";
	/** 地址 */
	public String addr = "";
	/** 电话号码 */
	public String phone = "";
	/** 类别 */
	public String classes = "";
	/** 邮编 */
	public String zip = "";
	/** 返回的点的信息 */
	public String pInfo = "";

	/** 显示名 */
	public String display_name = "";
	/** 地点 */
	public GeoPoint point;
	/** 距离 */
	public String dis = "";
	
	/*
	 * type of the poi, this field is only useful for special poi, such as bus and subway
	 */
	public int poiType = POITYPE_NORMAL;
	
	public final static int POITYPE_NORMAL = 0;         // 普通poi
	public final static int POITYPE_BUS_STOP = 1;       // 公交车站
	public final static int POITYPE_SUBWAY_STOP = 2;    // 地铁站
	public final static int POITYPE_LINE = 3;           // 公交线路
	
	public final static int POITYPE_AREA = 100;         // 区域
	public final static int POITYPE_DISTRICT = 101;     // 行政区

	/*
	 * POI type/category string
	 */
	public static final String CLASS_FOOD = "美食";
	public static final String CLASS_SHOPPING = "购物";
	public static final String CLASS_HOTEL = "酒店";
	public static final String CLASS_ENTERTAINMENT = "娱乐";
	public static final String CLASSES_RESTAURANT = "美食:";
	
	// this attribution is to mark whether it is added to watchlist
	public boolean isWatch;

	/**是否是反向定点*/
	public boolean isReversed = false;
	/* the following attributions are used for poi in subway */
	
	// 标识站点在搜索返回的线路中是否是在改线路上
	public int isxp;	
	public String city;
	//adcode
	public int adcode;
	//地铁线路的poi_type 也是type的一部分
	public int poi_type;
	
	// 来源
	public int src = 0;
	
	// 加油站信息
	public Gas mGas;
		
	public float bearing=-1;
		
	/** 该POI点的详情信息 展示是使用*/
	public PoiDetail detail = new PoiDetail();

	/**
	 * Starts with no point and geotype 2; fromStream later overwrites geotype with the stored
	 * value.
	 */
	public Poi() {
		point = null;
		geotype = 2;
		poiType = POITYPE_NORMAL;
	}
	public int geotype;
	/**
	 * 判断与poi的距离是否小于length m
	 * 
	 * @param poi
	 * @param length
	 *            m
	 * @return
	 */
	public boolean isNear(Poi poi, int length) {
		// The distance is taken as at most length meters, so a distance exactly equal to length
		// counts as near.
		if (TransformUtil.distanceBetweenPoints(point, poi.point) > length)
			return false;
		else
			return true;
	}

	/**
	 * 判断与poi是否为同一个点
	 * 
	 * @param poi
	 * @param length
	 * @return
	 */
	public boolean isSimilar(Poi poi, int length) {
		boolean result = false;
		// When both uids are present, only they decide, so different uids give false even when
		// name and address agree. If either uid is empty, the same name and address within length
		// meters gives true.
		if (!StringUtil.isEmpty(this.uid) && !StringUtil.isEmpty(poi.uid)) {
			// uid非空，比较uid
			if (poi != null && this.uid != null && poi.uid != null
					&& this.uid.equals(poi.uid)) {
				result = true;
			} else {
				result = false;
			}
		} else if (this.name != null && this.addr != null && poi.name != null
				&& poi.addr != null && this.name.equals(poi.name)
				&& this.addr.equals(poi.addr)) {
			// name和addr非空，比较name和addr，再比较距离
			if (isNear(poi, length)) {
				result = true;
			}else{
				result = false;
			}
		}
		return result;
	}
	/*
	 * 判断poi点是否有街景
	 */
	public boolean hasStreetView(){
		// Requires a non-empty street view id, not just a street view object.
		if(this.detail != null && this.detail.streetViewInfo != null && !StringUtil.isEmpty(this.detail.streetViewInfo.svid) )
			return true;
		else
			return false;
	}
	public void fromStream(DataInputStream in) throws IOException {
		fromStream(in, false);
	}
	
	/**
	 * isTraffic为true时classes和pInfo按短字符串读取，否则按长字符串读取
	 */
	public void fromStream(DataInputStream in, boolean isTraffic) throws IOException {
		String latStr;
		String lngStr;
		String typeStr;
		// Fields are read in the order toStream writes them, so changing one side breaks reading
		// saved data. Numbers are stored as text and parsed with Integer.parseInt, which throws
		// NumberFormatException on malformed text.
		uid = FileStorageUtil.readShortString(in);
		name = FileStorageUtil.readShortString(in);
		addr = FileStorageUtil.readShortString(in);
		phone = FileStorageUtil.readShortString(in);
		// toStream writes classes and pInfo as long strings, which this reads back only when
		// isTraffic is false.
		if (isTraffic) {
			classes = FileStorageUtil.readShortString(in);
		} else {
			classes = FileStorageUtil.readLongString(in);
		}
		zip = FileStorageUtil.readShortString(in);
		if (isTraffic) {
			pInfo = FileStorageUtil.readShortString(in);
		} else {
			pInfo = FileStorageUtil.readLongString(in);
		}
		latStr = FileStorageUtil.readShortString(in);
		lngStr = FileStorageUtil.readShortString(in);
		// Stored coordinates are client points, converted back to a GeoPoint through
		// TransformUtil.
		point = TransformUtil.clientPointToGeoPoint(Integer.parseInt(latStr),
				Integer.parseInt(lngStr));
		typeStr = FileStorageUtil.readShortString(in);
		geotype = Integer.parseInt(typeStr);
		typeStr = FileStorageUtil.readShortString(in);
		poiType = Integer.parseInt(typeStr);
		typeStr = FileStorageUtil.readShortString(in);
		src = Integer.parseInt(typeStr);
	}

	/**
	 * Writes only the base fields, coordinates, geotype, poiType and src; detail, city, adcode and
	 * the flags are not stored.
	 */
	public void toStream(DataOutputStream out) throws IOException {
		FileStorageUtil.writeShortString(out, uid);
		FileStorageUtil.writeShortString(out, name);
		FileStorageUtil.writeShortString(out, addr);
		FileStorageUtil.writeShortString(out, phone);
		FileStorageUtil.writeLongString(out, classes);
		FileStorageUtil.writeShortString(out, zip);
		FileStorageUtil.writeLongString(out, pInfo);
		Point pP = TransformUtil.geoPointToClientPoint(point);
		FileStorageUtil.writeShortString(out, Integer.toString(pP.x));
		FileStorageUtil.writeShortString(out, Integer.toString(pP.y));
		FileStorageUtil.writeShortString(out, Integer.toString(geotype));
		FileStorageUtil.writeShortString(out, Integer.toString(poiType));
		FileStorageUtil.writeShortString(out, Integer.toString(src));
	}
	
	/**
	 * transform the poi to Json
	 * @return
	 */
	public String toJsonString(){
		// Coordinates are E6 integers and are left out when point is null, and street view keys
		// appear only when detail has a street view. A JSONException leaves the result as the
		// empty string.
		JSONObject obj = new JSONObject();
		String jsonString = "";
		try{
			obj.put("uid", uid);
			obj.put("name", name);
			obj.put("addr", addr);
			obj.put("phone", phone);
			if(point!=null){
				obj.put("lat", point.getLatitudeE6());
				obj.put("lon", point.getLongitudeE6());			
			}
			obj.put("type", poiType);
			
			if(detail!=null&&detail.streetViewInfo!=null){
				obj.put("svid", detail.streetViewInfo.svid);
				obj.put("svname", detail.streetViewInfo.name);
				obj.put("svsrc", detail.streetViewInfo.src);
				if(detail.streetViewInfo.svPoint!=null){
					obj.put("svlat", detail.streetViewInfo.svPoint.getLatitudeE6());
					obj.put("svlon", detail.streetViewInfo.svPoint.getLongitudeE6());
				}
			}
			obj.put("isReversed", isReversed);
			obj.put("classes", classes);
			obj.put("zip", zip);
			obj.put("pinfo", pInfo);
			jsonString = obj.toString();
		}catch(JSONException e){}
		return jsonString;
	}
	
	public static Poi fromJsonString(String str){
		Poi fromPoi = new Poi();
		try{
			// A JSONException is swallowed, so a POI missing a required key such as type keeps the
			// fields read before it and defaults for the rest; e.g. JSON without type keeps uid,
			// name, addr, phone and point, while poiType stays POITYPE_NORMAL.
			JSONObject obj = new JSONObject(str);
			fromPoi.uid = JsonUtil.getString(obj, "uid");
			fromPoi.name = JsonUtil.getString(obj, "name");
			fromPoi.addr = JsonUtil.getString(obj, "addr");
			fromPoi.phone = JsonUtil.getString(obj, "phone");
			if(obj.has("lat")&&obj.has("lon"))
				fromPoi.point = new GeoPoint(obj.getInt("lat"), obj.getInt("lon"));
			fromPoi.poiType = obj.getInt("type");
			if(obj.has("svid")){
				// A street view is attached only when svid is present.
				fromPoi.detail.streetViewInfo = new StreetViewPoi();
				fromPoi.detail.streetViewInfo.svid = JsonUtil.getString(obj, "svid");
				fromPoi.detail.streetViewInfo.src = JsonUtil.getString(obj, "svsrc");
				fromPoi.detail.streetViewInfo.name = JsonUtil.getString(obj, "svname");
				if(obj.has("svlat") && obj.has("svlon"))
					fromPoi.detail.streetViewInfo.svPoint = new GeoPoint(obj.getInt("svlat"), obj.getInt("svlon"));
			}
			fromPoi.isReversed = obj.getBoolean("isReversed");
			fromPoi.classes = obj.getString("classes");
			fromPoi.zip = obj.getString("zip");
			fromPoi.pInfo = obj.getString("pinfo");
		}catch(JSONException e){
		}		
		return fromPoi;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<Poi> CREATOR = new PoiParcelableCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A Parcel carries only the JSON form, so fields toJsonString leaves out, such as detail
		// apart from its street view, are lost in transit.
		String jsonStr = this.toJsonString();
		dest.writeString(jsonStr);
	}
}

/**
 * Rebuilds a Poi from the single JSON string that writeToParcel wrote, through fromJsonString.
 */
class PoiParcelableCreator implements Parcelable.Creator<Poi>{

	@Override
	public Poi[] newArray(int size) {
		return new Poi[size];
	}

	@Override
	public Poi createFromParcel(Parcel source) {
		String jsonStr = source.readString();
        return Poi.fromJsonString(jsonStr);
	}
}
