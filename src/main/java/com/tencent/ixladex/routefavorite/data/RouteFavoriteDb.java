/*
 * Keeps an in-memory list of route and point favorites, sorted by order, backed by the
 * routefavorite and pointfavorite SQLite tables opened through PointFavoriteDbHelper. The list is
 * loaded lazily by loadAllData, which reads both tables, records the highest order seen in
 * maxOrder and sorts with FavoriteOrderComparator. The add, update, delete and reorder methods
 * then change the cached list and the matching table row together. Route lists of points, traffic
 * ints and route names are stored as colon-joined strings and parsed back on load. The mutating
 * methods and loadAllData are synchronized on the single instance, while findDataId and isExist
 * are not.
 */
package com.tencent.ixladex.routefavorite.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.text.TextUtils;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.routefavorite.data.RouteFavoriteData.RouteNameData;
import com.tencent.ixladex.sns.db.DrivingSectionsDBManager;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.MathUtil;

import java.util.ArrayList;
import java.util.Collections;

public class RouteFavoriteDb {

	/**
	 * Single shared instance, created by the first getInstance call.
	 */
	private static RouteFavoriteDb instance = null;
	
	/**
	 * Cache of both tables. It is null until loadAllData runs, reset to null by clearDb, and
	 * replaced by a new list in reOrder.
	 */
	private ArrayList<FavoriteData> favorites;
	
	/**
	 * Highest order among loaded or added favorites. The add methods increment it so each new
	 * entry sorts last, and clearDb sets it back to 0.
	 */
	private int maxOrder = 0;
	
	/**
	 * Last handle obtained from dbHelper; each method fetches it again before reading or writing.
	 */
	private SQLiteDatabase database;
	
	/**
	 * Built when the instance is constructed, so MapApplication.getContext() is read on the first
	 * getInstance call.
	 */
	private PointFavoriteDbHelper dbHelper = new PointFavoriteDbHelper(MapApplication.getContext());
	
	public static RouteFavoriteDb getInstance(){
		if(instance == null){
			instance = new RouteFavoriteDb();
		}
		return instance;
	}
	
	private RouteFavoriteDb(){	
		
	}
	
	/**
	 * Builds an unsaved sample route flagged isDefaultRoute, with fixed endpoints, timing, alarm
	 * settings, a polyline, traffic ints and route names. It touches neither the cache nor the
	 * database.
	 */
	public RouteFavoriteData getDefaultRoute(){
		RouteFavoriteData fd = new RouteFavoriteData();
		fd.isDefaultRoute = true;
		fd.from = "家";
		fd.to = "单位";
		fd.leftTime = 960;
		fd.totalDistance = 4312;
		fd.alarm_time = "08:10";
		fd.alarm_day = "1,2,3,4,5";
		// Whole seconds as a string; for example 12345 ms becomes "12".
		fd.refreshTime = String.valueOf(System.currentTimeMillis()/1000);
		
		// longitude/latitude pairs of the sample route
		double[] auto = new double[]{
	            116.355437,39.936107,
	            116.355446,39.935956,
	            116.35547,39.935614,
	            116.355524,39.934371,
	            116.355589,39.932567,
	            116.355598,39.932443,
	            116.355661,39.931568,
	            116.355724,39.929763,
	            116.35576,39.929026,
	            116.355824,39.927883,
	            116.355868,39.926636,
	            116.355898,39.925719,
	            116.35594,39.924838,
	            116.356038,39.922482,
	            116.356083,39.921752,
	            116.356112,39.921226,
	            116.356128,39.920704,
	            116.35627,39.918524,
	            116.356272,39.918458,
	            116.356658,39.91841,
	            116.357253,39.918394,
	            116.35857,39.918385,
	            116.359793,39.918376,
	            116.359869,39.918411,
	            116.36124,39.918369,
	            116.364572,39.918438,
	            116.364743,39.918486,
	            116.364986,39.918589,
	            116.367222,39.918603,
	            116.368929,39.918637,
	            116.370322,39.918665,
	            116.371265,39.918665,
	            116.373627,39.918693,
	            116.373643,39.918045,
	            116.373711,39.91654,
	            116.373776,39.914803,
	            116.373736,39.91473,
	            116.373789,39.913773,
	            116.373861,39.911679,
	            116.37387,39.911196 };
		ArrayList<GeoPoint> route = new ArrayList<GeoPoint>();
		// Each step consumes one longitude/latitude pair, so the array must hold an even count;
		// the 80 values give 40 points.
		for(int i = 0;i<auto.length;i+=2){
			// The constructor receives latitude (auto[i+1]) first and longitude (auto[i]) second,
			// each scaled by 1e6 and truncated to int.
			GeoPoint g = new GeoPoint((int) (auto[i+1] * 1e6), (int) (auto[i] * 1e6));
			route.add(g);
			// A zero edge counts as not yet set. left and right track the minimum and maximum
			// longitude, and top and bottom track the minimum and maximum latitude, so top ends as
			// the smaller latitude.
			if(fd.border.left ==0 || fd.border.left > g.getLongitudeE6()){
				fd.border.left = g.getLongitudeE6();
			}
			if(fd.border.right == 0 || fd.border.right < g.getLongitudeE6()){
				fd.border.right = g.getLongitudeE6();
			}
			if(fd.border.top == 0 || fd.border.top > g.getLatitudeE6()){
				fd.border.top = g.getLatitudeE6();
			}
			if(fd.border.bottom == 0 || fd.border.bottom < g.getLatitudeE6()){
				fd.border.bottom = g.getLatitudeE6();
			}
		}
		fd.trafficRoute = route;
		ArrayList<Integer> traffic = new ArrayList<Integer>();
		int[] rawTraffic = new int[]{
				5,    0,    1,    5,    1,    2,    6,    2,    3,
			    5,    3,    5,    4,    5,    8,    4,    8,    9,
			    5,    9,    10,    5,    10,    11,    4,    11,    14,
			    4,    14,    15,    5,    15,    16,    5,    16,    17,
			    4,    17,    18,    5,    18,    19,    5,    19,    20,
			    4,    20,    21,    5,    21,    22,    5,    22,    23,
			    4,    23,    25,    5,    25,    32,    5,    32,    33,
			    4,    33,  34,    6,    34,    35,    5,    35,    36,
			    4,    36,    37,    4,    37,    38,    7,    38,    39 };
		// Boxed one by one into the list exactly as written; nothing here reads their meaning.
		for(int i=0;i<rawTraffic.length;i++)
			traffic.add(rawTraffic[i]);
		fd.traffic = traffic;
		ArrayList<RouteNameData> routeNameData = new ArrayList<RouteNameData>();
		RouteNameData rtd = new RouteNameData();
		rtd.name = "西二环辅路";
		rtd.point = new GeoPoint(39926801, 116355861);
		routeNameData.add(rtd);
		rtd = new RouteNameData();
		rtd.name = "西二环辅路";
		rtd.point = new GeoPoint(39919875, 116356191);
		routeNameData.add(rtd);
		
		rtd = new RouteNameData();
		rtd.name = "丰盛胡同";
		rtd.point = new GeoPoint(39918603, 116367222);
		routeNameData.add(rtd);
		fd.routeName = routeNameData;
		return fd;
	}
	
	/**
	 * Joins the toString of each element with ':'; for example [5, 0, 1] becomes "5:0:1". An empty
	 * list gives "" and a null list gives null. The parsers below split on the same ':', so an
	 * element whose text contains a colon would not round-trip.
	 */
	private  <T> String joinList(ArrayList<T> collection){
		if(collection==null)
			return null;
		StringBuffer buffer = new StringBuffer();
		int size = collection.size() ;
		for(int i=0; i<size; i++){
			if(i != 0)
				buffer.append(":");	
			buffer.append(collection.get(i));
		}
		return buffer.toString();
	}
	
	
	/**
	 * Reverses joinList for route names. Null or empty text gives null rather than an empty list;
	 * otherwise each ':' piece goes to RouteNameData.formString.
	 */
	private ArrayList<RouteNameData> parseRouteNames(String value){
		if (value == null || value.length() < 1)
			return null;
		ArrayList<RouteNameData> laneList = new ArrayList<RouteNameData>();
		String[] split = value.split(":");
		for (String string : split) {
			laneList.add(RouteNameData.formString(string));
		}
		return  laneList;
	}
	
	/**
	 * Same scheme for points: null or empty text gives null, otherwise each ':' piece goes to
	 * GeoPoint.formString.
	 */
	private ArrayList<GeoPoint> parseGeoPoints(String value) {
		if (value == null || value.length() < 1)
			return null;
		ArrayList<GeoPoint> laneList = new ArrayList<GeoPoint>();
		String[] split = value.split(":");
		for (String string : split) {
			laneList.add(GeoPoint.formString(string));
		}
		return  laneList;
	}
	
	/**
	 * TextUtils.isEmpty covers both null and "", so this matches the other parsers. Each piece is
	 * converted by MathUtil.StringToInt.
	 */
	private ArrayList<Integer> parseIntList(String value) {
		if (TextUtils.isEmpty(value))
			return null;
		ArrayList<Integer> laneList = new ArrayList<Integer>();
		String[] split = value.split(":");
		for (String string : split) {
			laneList.add(MathUtil.StringToInt(string));
		}
		return  laneList;
	}

	/**
	 * Maps a point favorite onto pointfavorite columns: routeId goes to col_pointId, longitude to
	 * col_x and latitude to col_y, matching how loadPoints reads them back.
	 */
	private ContentValues addressToValues(AddressFavoriteData addressData){
		ContentValues values = new ContentValues();
		values.put("col_name", addressData.name);
		values.put("col_scalelevel", addressData.scaleLevel);
		values.put("col_type", addressData.getDataType());
		values.put("col_order",addressData.order);
		values.put("col_pointId",addressData.routeId);
		values.put("col_x",addressData.longitude);
		values.put("col_y", addressData.latitude);
		values.put("col_updatealarm", addressData.GetUpdateValue());
		values.put("col_alarm_day", addressData.alarm_day);
		values.put("col_alarm_time", addressData.alarm_time);
		return values;
	}
	
	/**
	 * Maps a route favorite onto routefavorite columns. Most list fields are put only when
	 * non-null, so a null list leaves that column out of the insert or update instead of writing
	 * null.
	 */
	private ContentValues routeToValues(RouteFavoriteData fd){
		ContentValues values = new ContentValues();
        values.put("col_routeId", fd.routeId);
		values.put("col_from", fd.from);
		values.put("col_to", fd.to);
		values.put("col_alarm_time", fd.alarm_time);
		values.put("col_alarm_day", fd.alarm_day);
		if (fd.route != null)
			values.put("col_route", joinList(fd.route));

        if (fd.traffic != null)
        	values.put("col_traffic", joinList(fd.traffic));
		values.put("col_order", fd.order);
    	if (fd.trafficRoute != null)
			values.put("col_trafficroute", joinList(fd.trafficRoute));
    	// Stored as Rect's flattened string, which loadRoutes turns back into a Rect with
    	// unflattenFromString.
    	if (fd.border != null)
			values.put("col_border", fd.border.flattenToString());
		values.put("col_totalDistance", fd.totalDistance);
		values.put("col_leftTime", fd.leftTime);
		values.put("col_desc", fd.desc);
		values.put("col_refreshtime", fd.refreshTime);
		values.put("col_fileurl", fd.fileurl);
		if (fd.routeName != null)
			values.put("col_routenamedata", joinList(fd.routeName));
		values.put("col_type", fd.getDataType());
		values.put("col_startx", fd.startx);
		values.put("col_starty", fd.starty);
		values.put("col_destx", fd.destx);
		values.put("col_desty", fd.desty);
		// Put even when traffic_ctl is null; joinList then returns null and the column is written
		// as null.
		values.put("col_traffic_control", joinList(fd.traffic_ctl));
		Log.d("devuser", "save db "+fd.to+" dest"+Double.toString(fd.destx) + ":" + Double.toString(fd.desty) );
		values.put("col_updatealarm", fd.GetUpdateValue());
		values.put("col_traffic_status", fd.traffic_status);
		values.put("col_name", fd.name);
		return values;
	}
	
	/**
	 * Called for each route read by loadRoutes and before addRoute stores one; its body is empty.
	 */
	private void onRouteParsed(RouteFavoriteData fd){
		
	}
	
	/**
	 * Appends every routefavorite row, in col_order order, to favorites, which loadAllData must
	 * create first. Any exception stops the loop silently and keeps the rows already read.
	 */
	private void loadRoutes(){
		Cursor cursor = null;
		try{
			 database = dbHelper.getReadableDatabase();
	         cursor = database.query("routefavorite", null, 
	        		 null, null, null, null, "col_order");
	         while(cursor.moveToNext()){
	        	 RouteFavoriteData fd = new RouteFavoriteData();
	        	 fd.from = cursor.getString(cursor.getColumnIndex("col_from"));
	        	 fd.to = cursor.getString(cursor.getColumnIndex("col_to"));
	        	 fd.routeId = cursor.getInt(cursor.getColumnIndex("col_routeId"));
	        	 fd.alarm_day = cursor.getString(cursor.getColumnIndex("col_alarm_day"));
	        	 fd.alarm_time = cursor.getString(cursor.getColumnIndex("col_alarm_time"));
	        	 fd.route = parseGeoPoints(cursor.getString(cursor.getColumnIndex("col_route")));
	        	 fd.traffic = parseIntList(cursor.getString(cursor.getColumnIndex("col_traffic")));
	        	 // unflattenFromString returns null for text it cannot parse, so border can be
	        	 // null after loading.
	        	 fd.border = Rect.unflattenFromString(cursor.getString(cursor.getColumnIndex("col_border")));
	        	 fd.leftTime = cursor.getInt(cursor.getColumnIndex("col_leftTime"));
	        	 fd.totalDistance = cursor.getInt(cursor.getColumnIndex("col_totalDistance"));
	        	 fd.desc = cursor.getString(cursor.getColumnIndex("col_desc"));
	        	 fd.order = cursor.getInt(cursor.getColumnIndex("col_order"));
	        	 fd.trafficRoute = parseGeoPoints(cursor.getString(cursor.getColumnIndex("col_trafficroute")));
	        	 fd.refreshTime = cursor.getString(cursor.getColumnIndex("col_refreshtime"));
	        	 fd.traffic_ctl = parseIntList(cursor.getString(cursor.getColumnIndex("col_traffic_control")));
	        	 fd.fileurl = cursor.getString(cursor.getColumnIndex("col_fileurl"));
	        	 fd.routeName = parseRouteNames(cursor.getString(cursor.getColumnIndex("col_routenamedata")));
	        	 fd.startx = cursor.getDouble(cursor.getColumnIndex("col_startx"));
	        	 fd.starty = cursor.getDouble(cursor.getColumnIndex("col_starty"));
	        	 fd.destx = cursor.getDouble(cursor.getColumnIndex("col_destx"));
	        	 fd.desty = cursor.getDouble(cursor.getColumnIndex("col_desty"));
	        	 // The alarm flag is kept as an int and decoded by SetUpdateValue, mirroring
	        	 // GetUpdateValue on save.
	        	 fd.SetUpdateValue(cursor.getInt(cursor.getColumnIndex("col_updatealarm")));
	        	 fd.traffic_status = cursor.getInt(cursor.getColumnIndex("col_traffic_status"));
	        	 fd.name = cursor.getString(cursor.getColumnIndex("col_name"));
	        	 onRouteParsed(fd);
	        	 Log.d("devuser", "loadRoute routeid."+Long.toString(fd.routeId) + " " + fd.to + " dest" + Double.toString(fd.destx) + ":" + Double.toString(fd.desty));
	        	 // loadPoints raises maxOrder too, so after loading it covers both tables and new
	        	 // entries sort after all of them.
	        	 if(fd.order > maxOrder)
	        		 maxOrder = fd.order;
	        	 favorites.add(fd);
	         }
	        
		}catch(Exception e){
			
		}finally{
			// Closed in finally so the cursor is released even when a row throws.
			if(cursor != null)
				cursor.close();
		}
		
	}
	
	
	/**
	 * Same pattern as loadRoutes for pointfavorite rows, appended after all routes.
	 */
	private void loadPoints(){
		Cursor cursor = null;
		try {
			database = dbHelper.getReadableDatabase();
			cursor = database.query("pointfavorite", null, null, null, null,
					null, "col_order");
			while (cursor.moveToNext()) {
				AddressFavoriteData addressData = new AddressFavoriteData();
				addressData.name = cursor.getString(cursor
						.getColumnIndex("col_name"));
				addressData.scaleLevel = cursor.getInt(cursor
						.getColumnIndex("col_scalelevel"));
				addressData.order = cursor.getInt(cursor
						.getColumnIndex("col_order"));
				addressData.routeId = cursor.getInt(cursor
						.getColumnIndex("col_pointId"));
				addressData.SetUpdateValue(cursor.getInt(cursor.getColumnIndex("col_updatealarm")));
				addressData.longitude = cursor.getDouble(cursor.getColumnIndex("col_x"));
				addressData.latitude = cursor.getDouble(cursor.getColumnIndex("col_y"));
				addressData.alarm_day = cursor.getString(cursor.getColumnIndex("col_alarm_day"));
				addressData.alarm_time = cursor.getString(cursor.getColumnIndex("col_alarm_time"));
				if (addressData.order > maxOrder)
					maxOrder = addressData.order;
				Log.d("devuser", "loadPoint pointid."+Long.toString(addressData.routeId) + "x:" + Double.toString(addressData.longitude) + "y:" + Double.toString(addressData.latitude));
				favorites.add(addressData);
			}
		} catch (Exception e) {

		} finally {
			if (cursor != null)
				cursor.close();
		}
	}
	
	
	
	/**
	 * Returns the cached list itself, not a copy. Only the first call reads the tables; a read
	 * that fails partway still leaves its partial list cached.
	 */
	public synchronized ArrayList<FavoriteData> loadAllData(){
		if(favorites != null)
			return favorites;
		favorites = new ArrayList<FavoriteData>();
		loadRoutes();
		loadPoints();
		// Each query is ordered within its own table only, so this sort interleaves them. For
		// example, routes with orders 1 and 3 followed by a point with order 2 become orders 1, 2,
		// 3.
		Collections.sort(favorites, new FavoriteOrderComparator(this));
		return favorites;
	}
	
	/**
	 * Stores the route only when its type is 1 and no cached entry has the same type and routeId;
	 * otherwise nothing happens.
	 */
	public synchronized void addRoute(RouteFavoriteData fd){
		if(favorites == null)
			loadAllData();
		int index = indexOf(fd);
		// indexOf returns -1 when absent; for example, with route ids 7 and 9 cached, adding route
		// 9 finds an index and is skipped.
		if(0 > index && 1 == fd.getDataType()){
			onRouteParsed(fd);
			favorites.add(fd);
			// The order is assigned before routeToValues reads it: maxOrder 4 becomes 5 and the
			// row stores 5. Appending with the largest order keeps the list sorted.
			maxOrder ++;
			fd.order = maxOrder;
			database = dbHelper.getWritableDatabase();
			ContentValues values = routeToValues(fd);
			long id = database.insert("routefavorite", null, values);
			if(-1 == id){
			}
		}
	}
	
	/**
	 * Works like addRoute for points of type 2, except that a null argument returns at once.
	 */
	public synchronized void addPoint(AddressFavoriteData addressFd){
		if (addressFd == null)
			return;
		Log.d("devuser", "addPoint id: " + Long.toString(addressFd.routeId)+"name:"+ addressFd.name + "x:"+Double.toString(addressFd.longitude)+" y:"+ Double.toString(addressFd.latitude));
		if (favorites == null)
			loadAllData();
        int index = indexOf(addressFd);
        if (0 > index && 2 == addressFd.getDataType()) {
			favorites.add(addressFd);
			maxOrder++;
            addressFd.order = maxOrder;
			database = dbHelper.getWritableDatabase();
			ContentValues values = addressToValues(addressFd);
			long id = database.insert("pointfavorite", null, values);
            if (-1 != id) {
				Log.d("devuser", "addPoint sql insert ok . id: " + Long.toString(addressFd.routeId));
            }
        }
	}
	
	/**
	 * Replaces the cached entry with the same type and routeId by newData and rewrites its row.
	 * The entry must already be cached, because a -1 from indexOf makes favorites.get throw. Types
	 * other than 1 and 2 change only the cache.
	 */
	public synchronized FavoriteData updateData(FavoriteData newData){
		if (favorites == null)
			loadAllData();
		int index = indexOf(newData);
		// Copying the old order keeps the cache sorted and col_order unchanged.
		newData.order = favorites.get(index).order;
		favorites.set(index, newData);
		database = dbHelper.getWritableDatabase();
		switch (newData.getDataType()) {
		case 1:
			RouteFavoriteData fd = (RouteFavoriteData) newData;
			ContentValues values = routeToValues(fd);
			database.update("routefavorite", values, "col_routeId=?", 
           		 new String[]{Long.toString(newData.routeId)});
			break;
		case 2:
			AddressFavoriteData addressFd = (AddressFavoriteData) newData;
			values = addressToValues(addressFd);
			database.update("pointfavorite", values, "col_pointId=?", 
	       		 new String[]{Long.toString(newData.routeId)});
			break;
		}
		return newData;
	}
	
	/**
	 * Removes the last cached entry with this routeId, whatever its type, and deletes its row or
	 * rows from that type's table. Returns 0 when an entry matched and -1 when none did, in which
	 * case nothing is deleted.
	 */
	public synchronized int delRoute(long routeid){
		if(favorites == null)
			loadAllData();
		FavoriteData fd = null;
		int result = -1;
		Log.d("devuser", "delRoute routeid."+Long.toString(routeid));
		for(int i = favorites.size()-1;i>=0;i--){
			if(routeid == favorites.get(i).routeId){
				fd = favorites.remove(i);
				Log.d("devuser", "find idx"+ Integer.toString(i) + " routeid." + Long.toString(routeid));
				result = 0;
				break;
			}
		}
		if(-1 != result){
			Log.d("devuser", "delRoute sqldel routeid." + Long.toString(routeid));
			database = dbHelper.getWritableDatabase();
			switch (fd.getDataType()) {
			case 1:
				RouteFavoriteData routeFd = (RouteFavoriteData) fd;
				// Routes whose fileurl is longer than one character first get
				// updateInfoIfSubscibe(fileurl, 0) before the row is deleted.
				if(routeFd.fileurl != null && routeFd.fileurl.length() > 1){
					Log.d("devuser", "DrivingSectionsDBManager.updateInfoIfSubscibe:"+routeFd.fileurl);
					DrivingSectionsDBManager.getInstance().updateInfoIfSubscibe(routeFd.fileurl, 0);
				}
				database.delete("routefavorite",
						"col_routeId=?",
						new String[] { Long.toString(routeid)});
				break;
			case 2:
				database.delete("pointfavorite",
						"col_pointId=?",
						new String[] { Long.toString(routeid) });
				break;
			default:
				break;
			}
		}
		return result;
	}
	
	/**
	 * loadAllData fills the cache only when it is empty. The search returns the first entry in
	 * order with this id, of either type, or null.
	 */
	public FavoriteData findDataId(long routeid){
		loadAllData();
		FavoriteData fd;
		for(int i = 0;i < favorites.size(); i++){
			fd = favorites.get(i);
			if(fd.routeId == routeid)
				return fd;
		}
		return null;
	}
	
	/**
	 * Like findDataId, but skips entries already in taken, so a repeated id maps to a different
	 * entry each time; for example, ids [4, 4] with a route 4 and a point 4 yield both, in list
	 * order. Returns null when no unused match remains.
	 */
	private FavoriteData findUnusedDataId(long routeid, ArrayList<FavoriteData> taken){
		for(int i = 0;i < favorites.size(); i++){
			FavoriteData fd = favorites.get(i);
			if(fd.routeId == routeid && !taken.contains(fd))
				return fd;
		}
		return null;
	}
	
	/**
	 * True when any route or point carries this id.
	 */
	public boolean isExist(long routeid){
		FavoriteData fd = findDataId(routeid);
		if(fd == null)
			return false;
		return true;
	}
	
	/**
	 * Matches on both type and routeId, so a route and a point sharing an id are distinct. Scans
	 * from the end and returns the last match, or -1.
	 */
	private int indexOf(FavoriteData fd) {
		if(favorites == null)
			loadAllData();
		for(int i = favorites.size()-1;i>=0;i--){
			 if(fd.getDataType() == favorites.get(i).getDataType() &&
					 fd.routeId == favorites.get(i).routeId)
				 return i;
		}
		
		return -1;
	}
	
	
	/**
	 * Takes every cached id in the new display order, sets each entry's order to its position and
	 * writes only the changed orders in one transaction. Returns -1 with no changes when the count
	 * differs from the cache, and 0 otherwise. Each id must match an unused cached entry, or
	 * fd.order throws. For example, with A at 1 and B at 2, ids [B, A] give B order 0 and A order
	 * 1.
	 */
	public synchronized int reOrder(ArrayList<Long> ids) {
		if(favorites == null)
			loadAllData();
		if(ids.size() != favorites.size())
			return -1;
		ArrayList<FavoriteData> nf = new ArrayList<FavoriteData>();
		database = dbHelper.getWritableDatabase();
		ContentValues values;
		database.beginTransaction();
		try{
			for(int i = 0, size = ids.size(); i<size; i++){
				// findUnusedDataId still searches the old list here, because favorites is replaced
				// only after the loop.
				FavoriteData fd = findUnusedDataId(ids.get(i), nf);
				nf.add(fd);
				// Entries already at their position cause no database write.
				if(i != fd.order){
					fd.order = i;
					values = new ContentValues();
					switch (fd.getDataType()) {
					case 1:
						values.put("col_order", fd.order);
						database.update("routefavorite", values, "col_routeId=?", 
				           		 new String[]{Long.toString(fd.routeId)});
						break;
					case 2:
						values.put("col_order", fd.order);
						database = dbHelper.getWritableDatabase();
						database.update("pointfavorite", values, "col_pointId=?", 
				           		 new String[]{Long.toString(fd.routeId)});
						break;
					}
				}
			}
			// The transaction is marked successful, and the cache is swapped, only after the whole
			// loop. An exception therefore rolls the table writes back and leaves favorites
			// pointing at the old list.
			database.setTransactionSuccessful();
			favorites = nf;
		}finally{
			// Any exception from endTransaction is caught and ignored.
			try{
				if(database != null)
					database.endTransaction();
			}catch(Exception e){
				
			}
		}
		return 0;
	}
	
	/**
	 * Deletes from both tables every row whose id is not in list. A null or empty list deletes
	 * nothing, and favorites is left as it is.
	 */
	public synchronized void keepId(ArrayList<Long> list){
		if (list != null && list.size() > 0){
			deleteNotIn("routefavorite", "col_routeId", list);
			deleteNotIn("pointfavorite", "col_pointId", list);
		}
	}
	
	/**
	 * Concatenates the ids into the WHERE clause; for example [3, 8] gives "col_routeId NOT IN
	 * (3,8)". The list must be non-empty because element 0 is read unconditionally, and keepId
	 * checks this.
	 */
	private void deleteNotIn(String tableName, String colId, ArrayList<Long> list) {
		StringBuilder b = new StringBuilder();
		b.append(colId).append(" NOT IN (").append(list.get(0));
		for (int i = 1; i < list.size(); i++) {
			b.append(",").append(list.get(i));
		}
		b.append(")");
		database = dbHelper.getWritableDatabase();
		database.delete(tableName, b.toString(), null);
	}
	
	/**
	 * Calls updateInfoIfSubscibe(fileurl, 0) for each cached route with a fileurl longer than one
	 * character. It then has dbHelper recreate the tables and resets the cache and maxOrder.
	 */
	public synchronized void clearDb() {
		loadAllData();
		for (int i = 0; i < favorites.size(); i++) {
			FavoriteData fd = favorites.get(i);
			if (fd.getDataType() == 1) {
				RouteFavoriteData routeFd = (RouteFavoriteData) fd;
				if (routeFd.fileurl != null && routeFd.fileurl.length() > 1) {
					Log.d("devuser","DrivingSectionsDBManager.updateInfoIfSubscibe:" +routeFd.fileurl);
					DrivingSectionsDBManager.getInstance().updateInfoIfSubscibe(routeFd.fileurl, 0);
				}
			}
		}
		database = dbHelper.getWritableDatabase();
		dbHelper.recreateTables(database);
		// With favorites null, the next loadAllData reads the recreated tables instead of
		// returning the old list.
		favorites = null;
		maxOrder = 0;
	}
}
