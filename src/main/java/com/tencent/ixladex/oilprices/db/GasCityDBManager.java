/*
 * Reads and writes city-to-gas mappings in the table owned by GasCitySQLiteHelper, sharing that
 * helper's single instance. findGasCity looks up one city, and insertAllGasCity stores a batch
 * inside one transaction. Errors are caught inside both methods, so a failed lookup returns the
 * empty bean and a failed insert leaves the table as it was.
 */
package com.tencent.ixladex.oilprices.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class GasCityDBManager {
	private static GasCityDBManager instance;
	private GasCitySQLiteHelper dbHelper;
	private static String cityColumn = "city";
	private static String gasColumn = "gas";

	public static GasCityDBManager getInstance() {
		if (instance == null) {
			instance = new GasCityDBManager();
		}
		return instance;
	}

	public GasCityDBManager() {
		super();
		if (dbHelper == null) {
			dbHelper = GasCitySQLiteHelper.getDBOpenHelper();
		}
	}

	public GasNumByCityBean findGasCity(String city) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = null;
		GasNumByCityBean bean = new GasNumByCityBean();
		try {
			c = db.query(dbHelper.GAS_CITY_TABLE, null, cityColumn+" = ?",
					new String[] { city }, null, null, null);
			// city is UNIQUE, so at most one row matches; with none, the returned bean is the
			// freshly constructed one with nothing set.
			while (c.moveToNext()) {

				bean.setCity(c.getString(c.getColumnIndex(cityColumn)));
				bean.setGas(c.getString(c.getColumnIndex(gasColumn)));
			}
		} catch (Exception e2) {
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return bean;
	}

	public void insertAllGasCity(List<GasNumByCityBean> list) {
		if (list == null || list.size() == 0) {
			return;
		}
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			for (int i = 0; i < list.size(); i++) {
				ContentValues cv = new ContentValues();
				GasNumByCityBean bean = list.get(i);
				cv.put(cityColumn, bean.getCity());
				cv.put(gasColumn, bean.getGas());
				db.insertOrThrow(dbHelper.GAS_CITY_TABLE, null, cv);
			}
			// Marked successful only after every row inserts; if insertOrThrow fails, e.g. on a
			// city already stored, endTransaction rolls back the whole batch.
			db.setTransactionSuccessful();
		} catch (Exception ex) {
		} finally {
			if (db != null) {
				try {
					db.endTransaction();
				} catch (Exception e2) {
				}
			}
		}

	}
}
