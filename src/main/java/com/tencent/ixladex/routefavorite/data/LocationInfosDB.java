/*
 * Keeps subscribed points and their traffic info in a local SQLite database through one shared
 * instance. Rows in table_congestion hold a point's sub id and name, location id and name, type,
 * bound and insert time. table_traffic_info holds color, width and point-list rows keyed by
 * location id. Write methods open the writable database and do their work in a transaction that
 * commits only once setTransactionSuccessful is reached. List reads stop after 20 cursor rows.
 * Double lists are stored as comma-separated text by doublesToString and parsed back by
 * stringToDoubles.
 */
package com.tencent.ixladex.routefavorite.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.routefavorite.search.GetLocationDetail;
import com.tencent.ixladex.sns.util.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ixladex.location_response_t;
import ixladex.mod_sub_point_req_t;
import ixladex.sub_point_info_t;
import ixladex.traffic_info_t;

/*
 * Local storage of subscribed locations and their traffic info.
 */
public class LocationInfosDB
{
	/**
	 * Created when the class loads; with the constructor private, this is the only instance.
	 */
	public static LocationInfosDB instance = new LocationInfosDB();
	public static final String DATA_BASE_NAME = "location_list.db";
	private SQLiteOpenHelper dbHelper;
	/**
	 * Every method reassigns this shared handle before use.
	 */
	private SQLiteDatabase database;
	private LocationInfosDB()
	{
		dbHelper = new LocationListDbHelper(this, MapApplication.getContext());
	}	
	
	/**
	 * Counts every row of table_congestion with one aggregate query, with no 20-row cap. Returns 0
	 * if the cursor yields no row.
	 */
	public int getSubNum() {
		int n = 0;
		database = dbHelper.getReadableDatabase();
		String sql = "select count(*) AS COUNT from table_congestion";
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor.moveToNext()) {
			n = (int) cursor.getLong(cursor.getColumnIndex("COUNT"));
			cursor.close();
		} else {
			cursor.close();
		}
		return n;
	}
	/**
	 * 查询存储的所有location
	 * 
	 * @return 所有location列表
	 */
	public List<location_response_t> queryAllLocations()
	{
		ArrayList<location_response_t> list = new ArrayList<location_response_t>();
		database = dbHelper.getReadableDatabase();
		String columns[] =
			{ "col_loc_id", "col_loc_name", "col_loc_type", "col_bound"};
		Cursor cursor = database.query("table_congestion", columns, null, null, null, null, null);
		Map<String, ArrayList<traffic_info_t>> tmpTrafficInfos = queryAllTrafficInfo();

		// moveToNext runs first, so the position check sees the row just reached. Rows 0 to 19 are
		// read and the loop stops at the 21st, giving at most 20 locations.
		while (cursor.moveToNext()&&cursor.getPosition()<20)//only get 20
		{
			location_response_t location = new location_response_t();
			location.location_id = cursor.getString(cursor.getColumnIndex("col_loc_id"));
			location.name = cursor.getString(cursor.getColumnIndex(("col_loc_name")));
			location.type = cursor.getInt(cursor.getColumnIndex("col_loc_type"));
			location.bound = stringToDoubles(cursor.getString(cursor.getColumnIndex("col_bound")));
			// A location with no traffic row gets null here, not an empty list, because the map
			// has no key for it.
			location.traffic_infos = tmpTrafficInfos.get(location.location_id);
			
			Log.i("LocationInfosDB", "get loc list:"+location.location_id+" | "+ location.name);
			list.add(location);
		}
		if(cursor!=null){
			cursor.close();
		}
		return list;
	}
	
	/*
		@comment 顺延queryAllLocations
		查询所有location及它们的插入时间
	*/
	public ArrayList<LocationInfosDB.location_response_with_time> queryAllLocationsWithTime()
	{
		ArrayList<LocationInfosDB.location_response_with_time> list = new ArrayList<LocationInfosDB.location_response_with_time>();
		database = dbHelper.getReadableDatabase();
		String columns[] =
			{ "col_loc_id", "col_loc_name", "col_loc_type", "col_bound", 
				"col_insert_time", };
		Cursor cursor = database.query("table_congestion", columns, null, null, null, null, null);
		Map<String, ArrayList<traffic_info_t>> tmpTrafficInfos = queryAllTrafficInfo();

		while (cursor.moveToNext()&&cursor.getPosition()<20)
		{
			location_response_t location = new location_response_t();
			location.location_id = cursor.getString(cursor.getColumnIndex("col_loc_id"));
			// A skipped row still advances the cursor, so it counts toward the 20-row limit. With
			// 3 null ids among the first 20 rows, only 17 locations come back.
			if (Utils.isNull(location.location_id)) {
				continue;
			}
			location.name = cursor.getString(cursor.getColumnIndex(("col_loc_name")));
			location.type = cursor.getInt(cursor.getColumnIndex("col_loc_type"));
			location.bound = stringToDoubles(cursor.getString(cursor.getColumnIndex("col_bound")));
			location.traffic_infos = tmpTrafficInfos.get(location.location_id);
			
			// Pairs the location with its stored insert time, in milliseconds as written by
			// getCurrentTime.
			list.add(new LocationInfosDB.location_response_with_time(cursor.getLong(cursor.getColumnIndex("col_insert_time")), location));
		}
		if(cursor!=null){
			cursor.close();
		}
		return list;
	}
	/**
	 * 查询存储的路况信息，按location_id分组
	 * 
	 * @return location_id到路况信息列表的映射
	 */
	public Map<String, ArrayList<traffic_info_t>> queryAllTrafficInfo() {
		Map<String, ArrayList<traffic_info_t>> list = new HashMap<String, ArrayList<traffic_info_t> >();
		database = dbHelper.getReadableDatabase();
		Cursor cursor = database.query("table_traffic_info", null, null, null, null, null, null);

		while (cursor.moveToNext() && cursor.getPosition() < 20)//only get 20
		{
			traffic_info_t traffic_info = new traffic_info_t();
			String loc_id = cursor.getString(cursor.getColumnIndex("col_loc_id"));
			Log.d("smart", "id:"+ loc_id+"");
			traffic_info.color = cursor.getInt(cursor.getColumnIndex("col_color"));
			traffic_info.width = cursor.getInt(cursor.getColumnIndex("col_width"));
			traffic_info.pointList = stringToDoubles(cursor.getString(cursor.getColumnIndex("col_point_list")));
			ArrayList<traffic_info_t> info = list.get(loc_id);
			if (info == null) {
				info = new ArrayList<traffic_info_t>();
				list.put(loc_id, info);
			}
			info.add(traffic_info);
		}
		if(cursor!=null){
			cursor.close();
		}
		return list;
	}
	
	/**
	 * 删除指定location_id的路况信息
	 */
	public void delTrafficInfosByLocId(String locId, boolean begin_commit, SQLiteDatabase my_database)
	{
		Log.d("LocationInfosDB","Delete traffic info, loc_id = " + locId);
		if (begin_commit) {
			my_database = dbHelper.getWritableDatabase();
		}
		try
		{
			if (begin_commit) {
				my_database.beginTransaction();
			}
			my_database.delete("table_traffic_info", "col_loc_id = ?", new String[] { locId });
			if (begin_commit) {
				my_database.setTransactionSuccessful();
			}
		}
		catch (Exception e)
		{
			// The exception is logged and not rethrown, so a caller's surrounding transaction
			// carries on and can still be committed.
			Log.e("LocationInfosDB",e.getMessage());
		}
		finally
		{
			if(my_database!=null && begin_commit){
				try{my_database.endTransaction();}catch(Exception e){}
			}
		}
	}
	
	/**
	 * 增加指定location_id的路况信息
	 */
	public void insertTrafficInfosByLocId(String locId, List<traffic_info_t> traffic_infos, boolean begin_commit, SQLiteDatabase my_database)
	{
		Log.d("LocationInfosDB","Insert traffic info by loc_id："+locId);
		if (begin_commit) {
			my_database = dbHelper.getWritableDatabase();			
		}
		try
		{
			if (begin_commit) {
				my_database.beginTransaction();
			}
			for (traffic_info_t info : traffic_infos)
			{
				ContentValues values = new ContentValues();
				values.put("col_loc_id", locId);
				values.put("col_color", info.color);
				values.put("col_width", info.width);
				values.put("col_point_list", doublesToString(info.pointList));
				my_database.insert("table_traffic_info", null, values);
			}
			if (begin_commit) {
				my_database.setTransactionSuccessful();
			}
		}
		catch (Exception e)
		{
			Log.e("LocationInfosDB", e.getMessage());
		}
		finally
		{
			if(my_database!=null && begin_commit){
				try{my_database.endTransaction();}catch(Exception e){}
			}
		}
	}
	
	/**
	 * 更新传入列表中所有location及其路况信息
	 * 
	 * @param locList 需更新的location列表
	 */
	public void insertLocList(ArrayList<location_response_t> locList)
	{
	
		Log.d("LocationInfosDB","Insert loc list");
		// An empty list returns before the database is opened.
		if(locList.size() == 0) return;
		database = dbHelper.getWritableDatabase();
		try
		{
			database.beginTransaction();
			for (int i = 0; i < locList.size(); ++i)
			{
				location_response_t newLoc = (location_response_t) locList.get(i);
				// Entries with error 1 are skipped and keep their stored data.
				if(newLoc.error == 1 ) continue;
				{
					ContentValues values = new ContentValues();
					
					values.put("col_loc_name", newLoc.name);
					values.put("col_loc_type", newLoc.type);
					values.put("col_insert_time", getCurrentTime());
					values.put("col_bound", doublesToString(newLoc.bound));
					// This only updates, so a location id with no row in table_congestion is not
					// added there. Its traffic rows below are still written.
					database.update("table_congestion", values, "col_loc_id = ?", new String[] { newLoc.location_id });
	
					// The delete runs before the insert so this id's stored traffic is replaced
					// rather than appended to. Both calls join this transaction by passing false
					// and the open handle.
					delTrafficInfosByLocId(newLoc.location_id, false, database);
					insertTrafficInfosByLocId(newLoc.location_id, newLoc.getTraffic_infos(), false, database);
				}
			}
			database.setTransactionSuccessful();
		}
		catch (Exception e)
		{
			Log.e("LocationInfosDB", e.getMessage());
		}
		finally
		{
			try{if(database!=null)database.endTransaction();}catch(Exception e){}
		}
	}
	
	/**
	 * Stores the bound from a detail response and stamps the insert time on the row matching the
	 * location id.
	 */
	public void insertLocDetail(GetLocationDetail.LocationDetail locDetail) {

		Log.d("LocationInfosDB","Insert loc detail");
		database = dbHelper.getWritableDatabase();
		try
		{
			database.beginTransaction();
			{
				ContentValues values = new ContentValues();
				
				values.put("col_bound", doublesToString(locDetail.location_detail_response.location_detail.bound));
				values.put("col_insert_time", getCurrentTime());

				String locId = locDetail.location_id;
				int affected_row = database.update("table_congestion", values, "col_loc_id = ?", new String[] { locId });
				// The transaction is marked successful only when some row matched. With no match,
				// endTransaction rolls back and the tables stay unchanged.
				if (affected_row != 0)
				{
					database.setTransactionSuccessful();
				}
			}
		}
		catch (Exception e)
		{
			Log.e("LocationInfosDB",e.getMessage());
		}
		finally
		{
			if(database!=null){
				try{
					database.endTransaction();
				}catch(Exception e){}
			}
		}
	}
	public void insertAllSubPoint(ArrayList<sub_point_info_t> point_infos)
	{
		//清空后重新写入所有订阅点
		try
		{
			database = dbHelper.getWritableDatabase();
			database.beginTransaction();
			// Both deletes share the transaction with the inserts. An exception before
			// setTransactionSuccessful therefore rolls them back, and the previous rows remain.
			database.delete("table_congestion", null,null);
			database.delete("table_traffic_info", null,null);
			
			// One compiled statement serves every row; each bindString overwrites that index's
			// value from the previous row before executeInsert.
			SQLiteStatement stat = database.compileStatement("insert into table_congestion(col_sub_id,col_sub_name,col_loc_id,col_loc_name) values(?,?,?,?)");
			for (sub_point_info_t one_info: point_infos)
			{
				// Null entries, and entries whose sub id Utils.isNull flags, are skipped before
				// any binding.
				if (one_info == null || Utils.isNull(one_info.getSub_id())) continue;
				
				stat.bindString(1, Utils.formatStr(one_info.getSub_id()));
				stat.bindString(2, Utils.formatStr(one_info.getName()));
				// The sub id fills col_sub_id after Utils.formatStr and fills col_loc_id
				// unformatted. col_loc_id is the column that delSubPointById and insertSubPoint
				// match on.
				stat.bindString(3, one_info.getSub_id());
				stat.bindString(4, Utils.formatStr(one_info.getName()));
				stat.executeInsert();
			}

			database.setTransactionSuccessful();
		}
		catch (Exception e)
		{
			Log.e("tovik", Log.getStackTraceString(e));
		}
		finally
		{
			if(database!=null){
				try{
					database.endTransaction();
				}catch(Exception e){}
			}
		}
	}
	/**
	 * 根据SUB_ID删除SUB_POINT
	 */
	public void delSubPointById(String subPointId)
	{
		Log.i("LocationInfosDB", "Delete sub point by id: "+subPointId);
		database = dbHelper.getWritableDatabase();
		String sql = "delete from table_congestion where COL_LOC_ID=?";
		database.execSQL(sql, new Object[] { subPointId });
	}

	/**
	 * 根据SUB_ID插入/修改SUB_POINT
	 */
	public void insertSubPoint(sub_point_info_t sub_point_info)
	{
		if(sub_point_info!=null)
		{
			Log.i("LocationInfosDB","Insert sub point");
			try
			{
				database = dbHelper.getWritableDatabase();
				database.beginTransaction();
				// 插入数据
				ContentValues values = new ContentValues();
			
				values.put("col_loc_id", sub_point_info.sub_id);
				values.put("col_loc_name", sub_point_info.name);
				int res = database.update("table_congestion", values, "col_loc_id =?", new String[]{sub_point_info.sub_id});
				if(res==0)
				{
					database.insert("table_congestion", null, values);
				}
				database.setTransactionSuccessful();
			}
			catch (Exception e)
			{
				Log.e("LocationInfosDB",e.getMessage());
			}
			finally
			{
				if(database!=null){
					try{
						database.endTransaction();
					}catch(Exception e){
						
					}
				}
			}

		}
	}
	/**
	 * Uses the same update-then-insert pattern as insertSubPoint, but keyed on col_sub_id, writing
	 * bak_name into col_sub_name. An inserted row gets only these two columns set.
	 */
	public void modSubPoint(mod_sub_point_req_t req)
	{
		if(req!=null)
		{
			Log.i("LocationInfosDB","mod sub point.");
			try
			{
				database = dbHelper.getWritableDatabase();
				database.beginTransaction();
				ContentValues values = new ContentValues();
				values.put("col_sub_id", req.sub_id);
				values.put("col_sub_name", req.bak_name);
				int res = database.update("table_congestion", values, "col_sub_id = ? ", new String[]{req.sub_id});
				if(res==0){
					database.insert("table_congestion", null, values);
				}
				database.setTransactionSuccessful();
			}
			catch (Exception e)
			{
				Log.e("LocationInfosDB",e.getMessage());
			}
			finally
			{
				if(database!=null){
					try{
						database.endTransaction();
					}catch(Exception e){
						
					}
				}
			}
		
		}
	}
	
	/**
	 * 查询存储的所有SUB POINT
	 * 
	 * @return 所有SUB POINT列表
	 */
	public ArrayList<sub_point_info_t> queryAllSubPoint()
	{
		ArrayList<sub_point_info_t> list = new ArrayList<sub_point_info_t>();
		database = dbHelper.getReadableDatabase();
		Cursor cursor = database.query("table_congestion", null, null, null, null, null, null);
		while (cursor.moveToNext()&&cursor.getPosition()<20)//only get 20
		{
			sub_point_info_t subPoint = new sub_point_info_t();
			subPoint.sub_id = cursor.getString(cursor.getColumnIndex("col_sub_id"));
			subPoint.name = cursor.getString(cursor.getColumnIndex("col_sub_name"));

			list.add(subPoint);
		}
		if(cursor!=null){
			cursor.close();
		}
		return list;
	}

	
	//获取当前时间
	private long getCurrentTime() {
		Date d = new Date();
		return d.getTime();
	}
	/**
	 * Each value is followed by a comma, so [1.5, 2.0] becomes "1.5,2.0,". A null or empty list
	 * gives the empty string.
	 */
	private String doublesToString(List<Double> pointList) {
		String res = "";
		if (pointList == null || pointList.size() == 0) {
			return res;
		}
		StringBuilder sb = new StringBuilder();
		for (Double d : pointList) {
			sb.append(d.doubleValue()).append(",");
		}
		res = sb.toString();
		
		return res;
	}
	
	/**
	 * String.split drops trailing empty pieces, so "1.5,2.0," parses back to [1.5, 2.0]. Null or
	 * empty input gives an empty list, and a piece that is not a number makes Double.parseDouble
	 * throw NumberFormatException.
	 */
	private ArrayList<Double> stringToDoubles(String str) {
		ArrayList<Double> res = new ArrayList<Double>();
		if (str == null || str.length() == 0) {
			return res;
		}
		String[] arr = str.split(",");
		for (String s : arr) {
			res.add(Double.parseDouble(s));
		}
		
		return res;
	}

    /**
     * Couples a location with the insert time read from col_insert_time, as built by
     * queryAllLocationsWithTime.
     */
    public static class location_response_with_time {
    	public long time;
    	public location_response_t loc;
    	public location_response_with_time(long t, location_response_t l) {
    		time = t;
    		loc = l;
    	}
    }

    public static class LocationSimlified {
    	public String loc_id;
    	public String loc_name;
    	public LocationSimlified(String id, String name) {
    		loc_id = id;
    		loc_name = name;
    	}
    }

    /**
     * Bundles a timed location with a sub id and sub name.
     */
    public static class LocationAndSub {
    	public LocationInfosDB.location_response_with_time loc;
    	public String sub_id;
    	public String sub_name;
    	public LocationAndSub(LocationInfosDB.location_response_with_time l, String id, String name) {
    		loc = l;
    		sub_id = id;
    		sub_name = name;
    	}
    }
}
