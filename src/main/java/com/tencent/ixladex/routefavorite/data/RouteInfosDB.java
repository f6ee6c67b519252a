/*
 * Keeps subscribed commute routes in a local SQLite store made of two tables keyed by col_sub_id.
 * table_route_sub_info holds one row per subscription (endpoints, names, alarm day and time).
 * table_single_route_info holds zero or more route rows per subscription (coordinate string,
 * traffic segments, time, roads, description, status). Writers take server result structs, run
 * inside a transaction, and replace or upsert rows. Readers rebuild the same JCE structs from
 * cursors, decoding the list columns, which are stored as '&'-separated text by the private
 * converters at the end.
 */
package com.tencent.ixladex.routefavorite.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.qq.taf.jce.JceStruct;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.util.MathUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ixladex.add_subr_res_t;
import ixladex.single_route_info_t;
import ixladex.sub_basic_info_t;
import ixladex.sub_info_t;
import ixladex.sub_list_res_t;
import ixladex.sub_res_info_t;
import ixladex.sub_traffic_info_t;

public class RouteInfosDB {
	public final static String DATA_BASE_NAME = "sub_route_infos.db";
	private SQLiteOpenHelper dbHelper = null;
	/**
	 * Eager singleton: the constructor runs when the class is loaded, so
	 * MapApplication.getContext() must already return a usable context by then.
	 */
	public static RouteInfosDB instance = new RouteInfosDB();
	/**
	 * Shared by every method and reassigned at the start of each call, so it holds only the most
	 * recently obtained handle rather than a cached connection.
	 */
	private SQLiteDatabase database = null;

	private RouteInfosDB() {
		dbHelper = new SubRouteInfosDbHelper(this, MapApplication.getContext());
	}

	/**
	 * Queries the database.
	 * 
	 * @return the number of subscribed routes.
	 */
	public int getSubNum() {
		database = dbHelper.getReadableDatabase();
		int num = 0;
		Cursor dbCursor = database.rawQuery("select count(*) AS COUNT from table_route_sub_info", null);
		// count(*) always yields exactly one row, so the else branch only closes the cursor; the
		// long count is narrowed to int.
		if (dbCursor.moveToNext()) {
			num = (int) dbCursor.getLong(dbCursor.getColumnIndex("COUNT"));
			dbCursor.close();
		} else {
			dbCursor.close();
		}
		return num;
	}

	/**
	 * Always returns a non-null result: with no matching rows the routes list is simply empty, and
	 * only sub_id and routes are filled in.
	 */
	public sub_res_info_t findRouteInfosById(long sub_id) {
		Log.d("RouteInfosDB", "findRouteInfosById:" + sub_id);
		database = dbHelper.getReadableDatabase();
		Cursor dbCursor = database.query("table_single_route_info", null,
				"col_sub_id = ? ", new String[] { String.valueOf(sub_id) }, null, null, null);

		sub_res_info_t sub_info = new sub_res_info_t();
		sub_info.sub_id = sub_id;
		sub_info.routes = new ArrayList<single_route_info_t>();

		while (dbCursor.moveToNext()) {
			single_route_info_t rinfo = new single_route_info_t();
			rinfo.xys = dbCursor.getString(dbCursor.getColumnIndex("col_xys"));

			rinfo.traffic_infos = stringToTrafficInfos(dbCursor.getString(dbCursor
					.getColumnIndex("col_traffic_infos")));

			rinfo.traffic_time = dbCursor.getInt(dbCursor.getColumnIndex("col_traffic_time"));

			rinfo.roads = stringToStringList(dbCursor.getString(dbCursor.getColumnIndex("col_roads")));

			// Only description is guarded against getColumnIndex returning -1; the other columns
			// are read by name without that check.
			int descriptionPos = dbCursor.getColumnIndex("col_description");
			if (descriptionPos != -1) {
				rinfo.description = dbCursor.getString(descriptionPos);
			}

			rinfo.traffic_status = dbCursor.getInt(dbCursor.getColumnIndex("col_traffic_status"));
			sub_info.routes.add(rinfo);
		}

		dbCursor.close();
		return sub_info;
	}

	/**
	 * Returns null when no subscription row matches, even if route rows exist for that id; the
	 * routes list may be empty while the subscription is present.
	 */
	public SubRouteInfo findRouteInfosWithAlertById(long sub_id) {
		Log.d("RouteInfosDB", "findRouteInfosWithAlertById:" + sub_id);
		database = dbHelper.getReadableDatabase();

		SubRouteInfo sub = null;
		Cursor routeCursor = database.query("table_single_route_info", null,
				"col_sub_id = ? ", new String[] { String.valueOf(sub_id) }, null, null, null);
		sub_res_info_t sub_info = new sub_res_info_t();
		sub_info.sub_id = sub_id;
		sub_info.routes = new ArrayList<single_route_info_t>();

		while (routeCursor.moveToNext()) {
			single_route_info_t rinfo = new single_route_info_t();
			rinfo.xys = routeCursor.getString(routeCursor.getColumnIndex("col_xys"));

			rinfo.traffic_infos = stringToTrafficInfos(routeCursor.getString(routeCursor
					.getColumnIndex("col_traffic_infos")));

			rinfo.traffic_time = routeCursor.getInt(routeCursor.getColumnIndex("col_traffic_time"));

			rinfo.roads = stringToStringList(routeCursor.getString(routeCursor
					.getColumnIndex("col_roads")));

			int descriptionPos = routeCursor.getColumnIndex("col_description");
			if (descriptionPos != -1) {
				rinfo.description = routeCursor.getString(descriptionPos);
			}

			rinfo.traffic_status = routeCursor.getInt(routeCursor
					.getColumnIndex("col_traffic_status"));
			sub_info.routes.add(rinfo);
		}
		routeCursor.close();

		Cursor subCursor = database.query("table_route_sub_info", null,
				"col_sub_id = ? ", new String[] { String.valueOf(sub_id) }, null, null, null);

		while (subCursor.moveToNext()) {
			sub_basic_info_t basic_info = new sub_basic_info_t();
			basic_info.startx = subCursor.getDouble(subCursor.getColumnIndex("col_start_x"));
			basic_info.starty = subCursor.getDouble(subCursor.getColumnIndex("col_start_y"));
			basic_info.start_name = subCursor.getString(subCursor
					.getColumnIndex("col_start_name"));

			basic_info.destx = subCursor.getDouble(subCursor.getColumnIndex("col_dest_x"));
			basic_info.desty = subCursor.getDouble(subCursor.getColumnIndex("col_dest_y"));
			basic_info.dest_name = subCursor.getString(subCursor.getColumnIndex("col_dest_name"));

			basic_info.alarm_day = subCursor.getString(subCursor.getColumnIndex("col_alarm_day"));

			basic_info.alarm_time = subCursor
					.getString(subCursor.getColumnIndex("col_alarm_time"));
			basic_info.bak_name = subCursor.getString(subCursor.getColumnIndex("col_sub_name"));
			// Rebuilt on every subscription row, so if several rows shared one sub_id the last one
			// would win; every result shares the same sub_info.
			sub = new SubRouteInfo(this, sub_info, basic_info, sub_info.sub_id);
		}
		subCursor.close();
		return sub;
	}

	/**
	 * Groups route rows by col_sub_id into one sub_res_info_t each. The result order follows
	 * HashMap iteration, not table order.
	 */
	public List<sub_res_info_t> queryAllRoutes() {
		Log.d("RouteInfosDB", "queryAllRoutes");
		database = dbHelper.getReadableDatabase();

		final Cursor dbCursor = database.query("table_single_route_info", null, null, null, null,
				null, null);

		Map<Long, sub_res_info_t> sub_infos = new HashMap<Long, sub_res_info_t>();

		// getPosition is checked after moveToNext has advanced, so positions 0 through 19 are
		// read: at most 20 route rows in total, not 20 subscriptions.
		while (dbCursor.moveToNext() && dbCursor.getPosition() < 20) {
			single_route_info_t rinfo = new single_route_info_t();
			rinfo.xys = dbCursor.getString(dbCursor.getColumnIndex("col_xys"));

			rinfo.traffic_infos = stringToTrafficInfos(dbCursor.getString(dbCursor
					.getColumnIndex("col_traffic_infos")));

			rinfo.traffic_time = dbCursor.getInt(dbCursor.getColumnIndex("col_traffic_time"));

			rinfo.roads = stringToStringList(dbCursor.getString(dbCursor.getColumnIndex("col_roads")));

			int descriptionPos = dbCursor.getColumnIndex("col_description");
			if (descriptionPos != -1) {
				rinfo.description = dbCursor.getString(descriptionPos);
			}

			rinfo.traffic_status = dbCursor.getInt(dbCursor.getColumnIndex("col_traffic_status"));

			long sub_id = dbCursor.getLong(dbCursor.getColumnIndex("col_sub_id"));
			sub_res_info_t sub_info = sub_infos.get(sub_id);
			if (sub_info == null) {
				// The first constructor argument is passed as 0; sub_id and a fresh list fill the
				// rest, and later rows with the same id append to this list.
				sub_info = new sub_res_info_t(0, sub_id, new ArrayList<single_route_info_t>());
				sub_infos.put(sub_id, sub_info);
			}
			sub_info.routes.add(rinfo);
		}

		dbCursor.close();
		return new ArrayList<sub_res_info_t>(sub_infos.values());
	}

	/**
	 * Queries the database.
	 * 
	 * @return the subscriptions with their routes and alarm settings.
	 */
	public ArrayList<SubRouteInfo> queryAllRoutesWithAlert() {
		Log.d("RouteInfosDB", "queryAllRoutesWithAlert");
		database = dbHelper.getReadableDatabase();

		final Cursor routeCursor = database.query("table_single_route_info", null, null, null,
				null, null, null);

		Map<Long, sub_res_info_t> sub_infos = new HashMap<Long, sub_res_info_t>();
		ArrayList<SubRouteInfo> subAl = new ArrayList<SubRouteInfo>();

		while (routeCursor.moveToNext()) {
			single_route_info_t rinfo = new single_route_info_t();
			rinfo.xys = routeCursor.getString(routeCursor.getColumnIndex("col_xys"));

			rinfo.traffic_infos = stringToTrafficInfos(routeCursor.getString(routeCursor
					.getColumnIndex("col_traffic_infos")));

			rinfo.traffic_time = routeCursor
					.getInt(routeCursor.getColumnIndex("col_traffic_time"));

			rinfo.roads = stringToStringList(routeCursor.getString(routeCursor
					.getColumnIndex("col_roads")));

			int descriptionPos = routeCursor.getColumnIndex("col_description");
			if (descriptionPos != -1) {
				rinfo.description = routeCursor.getString(descriptionPos);
			}

			rinfo.traffic_status = routeCursor.getInt(routeCursor
					.getColumnIndex("col_traffic_status"));

			long sub_id = routeCursor.getLong(routeCursor.getColumnIndex("col_sub_id"));
			sub_res_info_t sub_info = sub_infos.get(sub_id);
			if (sub_info == null) {
				sub_info = new sub_res_info_t(0, sub_id, new ArrayList<single_route_info_t>());
				sub_infos.put(sub_id, sub_info);
			}
			sub_info.routes.add(rinfo);
		}

		routeCursor.close();

		Cursor subCursor = database.query("table_route_sub_info", null, null, null, null, null,
				null);

		while (subCursor.moveToNext() && subCursor.getPosition() < 20) {
			sub_basic_info_t basic_info = new sub_basic_info_t();
			basic_info.startx = subCursor.getDouble(subCursor.getColumnIndex("col_start_x"));
			basic_info.starty = subCursor.getDouble(subCursor.getColumnIndex("col_start_y"));
			basic_info.start_name = subCursor.getString(subCursor
					.getColumnIndex("col_start_name"));

			basic_info.destx = subCursor.getDouble(subCursor.getColumnIndex("col_dest_x"));
			basic_info.desty = subCursor.getDouble(subCursor.getColumnIndex("col_dest_y"));
			basic_info.dest_name = subCursor.getString(subCursor.getColumnIndex("col_dest_name"));

			basic_info.alarm_day = subCursor.getString(subCursor.getColumnIndex("col_alarm_day"));
			Log.i("RouteInfosDB", "alarm_day: " + basic_info.alarm_day);
			basic_info.alarm_time = subCursor
					.getString(subCursor.getColumnIndex("col_alarm_time"));
			basic_info.bak_name = subCursor.getString(subCursor.getColumnIndex("col_sub_name"));

			// When a subscription has no route rows, sub_infos.get returns null and the
			// SubRouteInfo carries a null route.
			SubRouteInfo sub = new SubRouteInfo(this, sub_infos.get(subCursor.getLong(subCursor
					.getColumnIndex("col_sub_id"))), basic_info, subCursor.getLong(subCursor
					.getColumnIndex("col_sub_id")));
			Log.d("RouteInfosDB", " queryAllRoutesWithAlert" + sub.toString());
			subAl.add(sub);
		}

		subCursor.close();
		return subAl;
	}

	/**
	 * saveRoutes obtains its own writable database and transaction here; a null result or sub_id
	 * of 0 is ignored.
	 */
	public void insertSingleRoute(sub_res_info_t res) {
		saveRoutes(res, true, null);
	}

	/**
	 * All subscriptions in the list are written in one transaction, and saveRoutes is handed this
	 * database so it neither begins nor ends a transaction itself.
	 */
	public void insertMultipleRoute(sub_list_res_t res) {
		// A non-zero error in the response drops the whole list without touching the database.
		if (res == null || res.error != 0) {
			return;
		}

		Log.d("RouteInfosDB", "Insert MultipleRoute");
		database = dbHelper.getWritableDatabase();
		try {
			database.beginTransaction();
			for (sub_res_info_t r : res.res_list) {
				saveRoutes(r, false, database);
			}
			// saveRoutes catches its own exceptions, so a failure inside one subscription's writes
			// does not reach the catch below, and the transaction is still marked successful.
			database.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e("RouteInfosDB", e.getMessage());
		} finally {
			try {
				database.endTransaction();
			} catch (Exception ee) {
			}
		}
	}

	/**
	 * Upserts one subscription row from an add result plus the locally known basic info; nothing
	 * is written unless error is 0 and sbi is non-null.
	 */
	public void insertSub(add_subr_res_t res, sub_basic_info_t sbi) {
		if (res == null || res.error != 0 || sbi == null) {
			return;
		}
		Log.d("RouteInfosDB", "Insert sub info ");
		database = dbHelper.getWritableDatabase();
		try {
			database.beginTransaction();

			ContentValues values = new ContentValues();
			values.put("col_sub_id", res.sub_id);
			// Null strings are left out of the values, so on update the stored column keeps its
			// old value rather than being set to NULL.
			if (sbi.alarm_time != null) {
				values.put("col_alarm_time", sbi.alarm_time);
			}
			if (sbi.alarm_day != null) {
				values.put("col_alarm_day", sbi.alarm_day);
			}
			if (sbi.bak_name != null) {
				values.put("col_sub_name", sbi.bak_name);
			}

			// Coordinates are primitives and are always written, on both update and insert.
			values.put("col_start_x", sbi.startx);
			values.put("col_start_y", sbi.starty);
			if (sbi.start_name != null) {
				values.put("col_start_name", sbi.start_name);
			}

			values.put("col_dest_x", sbi.destx);
			values.put("col_dest_y", sbi.desty);
			if (sbi.dest_name != null) {
				values.put("col_dest_name", sbi.dest_name);
			}

			int effect_lines = database.update("table_route_sub_info", values,
					"col_sub_id = ? ", new String[] { String.valueOf(res.sub_id) });

			// update returns the number of matched rows; zero means the sub_id is new, so the same
			// values are inserted instead.
			if (effect_lines == 0) {
				database.insert("table_route_sub_info", null, values);
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e("RouteInfosDB", e.getMessage());
		} finally {
			try {
				database.endTransaction();
			} catch (Exception ee) {
			}
		}

	}

	/**
	 * Removes a subscription's route rows and its subscription row together.
	 */
	public void delSub(long sub_id) {
		Log.d("RouteInfosDB", "del sub :" + sub_id);
		database = dbHelper.getWritableDatabase();
		try {
			database.beginTransaction();
			database.delete("table_single_route_info", "col_sub_id = ? ",
					new String[] { String.valueOf(sub_id) });

			database.delete("table_route_sub_info", "col_sub_id = ? ",
					new String[] { String.valueOf(sub_id) });

			// If either delete throws, this line is skipped and endTransaction rolls both deletes
			// back.
			database.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e("RouteInfosDB", e.getMessage());
		} finally {
			try {
				database.endTransaction();
			} catch (Exception ee) {
			}
		}
	}

	/**
	 * Returns at most 20 ids (cursor positions 0 to 19), in the table's query order.
	 */
	public List<Long> queryAllSubId() {
		Log.i("RouteInfosDB", "Query all sub id");
		database = dbHelper.getReadableDatabase();
		List<Long> sub_ids = new ArrayList<Long>();
		final Cursor dbCursor = database.query("table_route_sub_info",
				new String[] { "col_sub_id" }, null, null, null, null, null);

		while (dbCursor.moveToNext() && dbCursor.getPosition() < 20) {
			long sub_id = dbCursor.getLong(dbCursor.getColumnIndex("col_sub_id"));
			sub_ids.add(sub_id);
		}

		dbCursor.close();
		return sub_ids;
	}

	/**
	 * Reconciles the local store with the server's full subscription list. Local ids missing from
	 * the list are deleted with their routes, then every server entry is upserted through saveSub,
	 * all in one transaction. A null or empty list returns early, so it never clears local data.
	 */
	public void onGetAllSub(List<sub_info_t> sub_list) {
		if (sub_list == null || sub_list.size() == 0) {
			return;
		}
		Log.d("smart", "on get all sub, begin to sync.");
		database = dbHelper.getWritableDatabase();

		// Called outside the try, so a failure to begin the transaction propagates to the caller
		// instead of being logged.
		database.beginTransaction();
		try {
			/* delete sub which is not in server */
			Map<Long, sub_info_t> subs = new HashMap<Long, sub_info_t>();
			Log.d("smart", "Subs from server: ");
			for (sub_info_t sub : sub_list) {
				// sub.basic_info is dereferenced here and in saveSub; an entry with null
				// basic_info throws, is caught below, and the whole sync rolls back.
				Log.d("smart", sub.sub_id + " " + sub.basic_info.bak_name);
				// With duplicate sub_ids the map keeps the last entry, but the save loop below
				// still runs saveSub for each entry.
				subs.put(sub.sub_id, sub);
			}

			// Only ids returned by queryAllSubId are checked, so with its cap of 20 a local
			// subscription past the twentieth row is never considered for deletion.
			List<Long> sub_ids = queryAllSubId();
			for (Long id : sub_ids) {
				if (!subs.containsKey(id)) {
					database.delete("table_single_route_info", "col_sub_id = ? ",
							new String[] { String.valueOf(id) });

					database.delete("table_route_sub_info", "col_sub_id = ? ",
							new String[] { String.valueOf(id) });
				}
			}

			for (sub_info_t sub_info : sub_list) {
				saveSub(sub_info, false, database);
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e("RouteInfosDB", e.getMessage());
		} finally {
			try {
				database.endTransaction();
			} catch (Exception ee) {
			}
		}
	}

	/**
	 * Updates or inserts one subscription in its own transaction.
	 */
	public void modSub(sub_info_t sub_info) {
		Log.d("RouteInfosDB", "modSub");
		saveSub(sub_info, true, null);
	}

	/**
	 * When need_get_db is true, this method obtains the database and owns the transaction. When
	 * false, it writes into the caller's db and leaves the transaction to the caller.
	 */
	private void saveSub(sub_info_t sub_info, boolean need_get_db, SQLiteDatabase db) {
		if (sub_info == null) {
			return;
		}
		if (need_get_db) {
			db = dbHelper.getWritableDatabase();
		}
		try {
			if (need_get_db) {
				db.beginTransaction();
			}

			ContentValues values = new ContentValues();
			// These values first serve as the update: an existing row gets only its alarm time,
			// alarm day and name replaced, keeping its stored endpoints.
			values.put("col_sub_id", sub_info.sub_id);
			values.put("col_alarm_time", sub_info.basic_info.alarm_time);
			values.put("col_alarm_day", sub_info.basic_info.alarm_day);
			values.put("col_sub_name", sub_info.basic_info.bak_name);

			int effect_lines = db.update("table_route_sub_info", values,
					"col_sub_id = ? ", new String[] { String.valueOf(sub_info.sub_id) });

			if (effect_lines == 0) {
				// No existing row: insert the sub as a new one
				if (TextUtils.isEmpty(sub_info.basic_info.bak_name)
						&& !TextUtils.isEmpty(sub_info.basic_info.start_name)
						&& !TextUtils.isEmpty(sub_info.basic_info.dest_name)) {
					// Insert name
					// .e.g., "从X到Y"
					values.put("col_sub_name", "从" + sub_info.basic_info.start_name + "到"
							+ sub_info.basic_info.dest_name);
				}

				// Endpoints are written only for a new row. For example, with an empty bak_name,
				// start_name "A" and dest_name "B", the inserted col_sub_name becomes "从A到B".
				values.put("col_start_x", sub_info.basic_info.startx);
				values.put("col_start_y", sub_info.basic_info.starty);
				values.put("col_start_name", sub_info.basic_info.start_name);

				values.put("col_dest_x", sub_info.basic_info.destx);
				values.put("col_dest_y", sub_info.basic_info.desty);
				values.put("col_dest_name", sub_info.basic_info.dest_name);

				db.insert("table_route_sub_info", null, values);
			}
			if (need_get_db) {
				db.setTransactionSuccessful();
			}
		} catch (Exception e) {
			Log.e("RouteInfosDB", e.getMessage());
		} finally {
			try {
				if (need_get_db) {
					db.endTransaction();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Replace-all write of one subscription's routes: existing route rows for the sub_id are
	 * deleted, then one row is inserted per entry. An empty routes list therefore just clears
	 * them, and a sub_id of 0 is ignored.
	 */
	private void saveRoutes(sub_res_info_t r, boolean need_get_db, SQLiteDatabase db) {
		if (r == null || r.sub_id == 0) {
			return;
		}
		Log.d("RouteInfosDB", "Insert traffic info: " + JceStruct.toDisplaySimpleString(r));
		if (need_get_db) {

			db = dbHelper.getWritableDatabase();
		}
		try {
			if (need_get_db) {
				db.beginTransaction();
			}

			long sub_id = r.sub_id;

			db.delete("table_single_route_info", "col_sub_id = ? ",
					new String[] { String.valueOf(sub_id) });

			for (single_route_info_t route_info : r.routes) {
				ContentValues values = new ContentValues();
				values.put("col_sub_id", sub_id);
				values.put("col_xys", route_info.xys);
				values.put("col_traffic_infos", trafficInfosToString(route_info.traffic_infos));
				values.put("col_traffic_time", route_info.traffic_time);
				values.put("col_roads", stringListToString(route_info.roads));

				// A null or empty description is left out of the values rather than stored as an
				// empty string.
				if (route_info.description != null && route_info.description.length() != 0) {
					values.put("col_description", route_info.description);
				}
				values.put("col_traffic_status", route_info.traffic_status);

				// SQLiteDatabase.insert reports failure by returning -1 instead of throwing, so a
				// failed row only shows up in this log.
				long line_id = db.insert("table_single_route_info", null, values);
				Log.d("RouteInfosDB", "insert line id: " + line_id);
			}

			if (need_get_db) {
				db.setTransactionSuccessful();
			}
		} catch (Exception e) {
			Log.e("RouteInfosDB", e.getMessage());
		} finally {
			try {
				if (need_get_db) {
					db.endTransaction();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Appends '&' after every element, including the last: ["A","B"] becomes "A&B&", and an empty
	 * list becomes "". The round trip holds only for elements without '&'.
	 */
	private String stringListToString(List<String> ary) {
		StringBuilder sb = new StringBuilder();
		for (String r : ary) {
			sb.append(r).append("&");
		}
		Log.i("RouteInfosDB", "stringArrToString: " + sb.toString());
		return sb.toString();
	}

	/**
	 * String.split drops trailing empty strings, so "A&B&" reads back as ["A","B"], but "" yields
	 * a one-element list holding an empty string. A null column value throws.
	 */
	private ArrayList<String> stringToStringList(String str) {
		ArrayList<String> ary = new ArrayList<String>();
		String s[] = str.split("&");
		for (String r : s) {
			ary.add(r);
		}
		return ary;
	}

	/**
	 * Each segment is encoded as coorStart`coorEnd`status followed by '&', e.g. segments (10,25,2)
	 * and (3,7,1) give "10`25`2&3`7`1&".
	 */
	private String trafficInfosToString(List<sub_traffic_info_t> traffic_infos) {
		StringBuilder sb = new StringBuilder();

		for (sub_traffic_info_t t : traffic_infos) {
			sb.append(t.coorStart).append("`").append(t.coorEnd).append("`").append(t.status).append("&");
		}

		Log.i("RouteInfosDB", "trafficInfosToString: " + sb.toString());
		return sb.toString();
	}

	private ArrayList<sub_traffic_info_t> stringToTrafficInfos(String str) {
		ArrayList<sub_traffic_info_t> traffic_infos = new ArrayList<sub_traffic_info_t>();
		String s[] = str.split("&");
		for (String r : s) {
			// An empty list is stored as an empty string
			if (r.length() == 0) {
				continue;
			}
			// Each non-empty piece must hold at least three '`'-separated fields, or the index
			// reads below throw.
			String t[] = r.split("`");
			int coorS = MathUtil.StringToInt(t[0]);
			int coorE = MathUtil.StringToInt(t[1]);
			int status = MathUtil.StringToInt(t[2]);
			traffic_infos.add(new sub_traffic_info_t(coorS, coorE, status));
		}

		return traffic_infos;
	}

	/**
	 * Pairs a subscription's routes with its basic info and alarm settings for callers of the two
	 * WithAlert queries. The owner constructor leaves route and sub null and sub_id 0.
	 */
	public static class SubRouteInfo {
		public sub_res_info_t route;
		public sub_basic_info_t sub;

		public long sub_id;
		final RouteInfosDB owner;

		public SubRouteInfo(RouteInfosDB owner, sub_res_info_t route, sub_basic_info_t sub, long subId) {
			this.owner = owner;
			this.route = route;
			this.sub_id = subId;
			this.sub = sub;
		}

		public SubRouteInfo(RouteInfosDB owner) {
			this.owner = owner;
		}

		@Override
		public String toString() {
			return JceStruct.toDisplaySimpleString(this.route);
		}

	}

}
