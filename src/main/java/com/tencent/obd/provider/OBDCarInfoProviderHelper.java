/*
 * Stores and reads a car catalogue of brands, serials filed under a brand id and models filed
 * under a serial id, plus a table of brand and model names with their numbers. Bulk inserts
 * compile one SQL statement and write straight into the database opened by
 * OBDCarInfoContentProvider's shared helper, inside a single transaction. Reads, counts and
 * deletes go through the ContentResolver using the URIs and column arrays from
 * OBDCarInfoProviderConfigs, and ObjectCursor turns each row into a Brand, Serial, Model or
 * BrandNum. The add*List methods turn the obd_car_info_*_v2_t records into one batch of update
 * operations for the provider authority named in them. Most failures are caught and logged under
 * the "carinfo" tag, then reported as a null, 0 or -1 result.
 */
package com.tencent.obd.provider;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.RemoteException;

import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.obd.core.data.Brand;
import com.tencent.obd.core.data.BrandNum;
import com.tencent.obd.core.data.Model;
import com.tencent.obd.core.data.Serial;
import com.tencent.obd.provider.util.ObjectCursor;

import java.util.ArrayList;
import java.util.List;

import ixladex.obd_car_info_man_v2_t;
import ixladex.obd_car_info_model_v2_t;
import ixladex.obd_car_info_serial_v2_t;

/**
 * Holds no fields, so every call depends only on its arguments and on the provider's shared
 * database helper.
 */
public class OBDCarInfoProviderHelper {
	
	
	/**
	 * Writes every non-null Brand as one car_brand_table row in a single transaction; a null or
	 * empty list returns before the database is opened, and the context argument is not read.
	 */
	public void insertAllBrand(Context context,List<Brand> brandList){
		
		if(brandList==null || brandList.size()==0)
			return;
		SQLiteDatabase db = OBDCarInfoContentProvider.mOBDCarInfoSQLiteHelper.getWritableDatabase();
		SQLiteStatement stmt = null;
		try {
			// The statement is compiled once and rebound for every brand, so bind indexes 1 to 4
			// must follow the column order in this SQL; adding a column means changing both the
			// SQL and the binds.
			stmt = db.compileStatement("insert into car_brand_table(car_brand_id,car_brand_name,car_brand_logo_name,car_brand_first_latter) values(?,?,?,?)");
			db.beginTransaction();
			for (Brand brand : brandList) {
				// A null element is skipped and leaves no row, while the rest of the batch still
				// goes in.
				if(brand == null){
					continue;
				}
				stmt.bindLong(1, brand.getId());
				stmt.bindString(2, Utils.formatStr(brand.getName()));
				stmt.bindString(3, Utils.formatStr(brand.getLogoname()));
				stmt.bindString(4, Utils.formatStr(brand.getFirstLatter()));
				stmt.executeInsert();	
			}
			// Reached only when every insert succeeded; if any insert throws, for example on a
			// constraint failure, control jumps to the catch, this mark is skipped and
			// endTransaction rolls back the whole batch, so the table gets all of the brands or
			// none.
			db.setTransactionSuccessful();	
		} catch (Exception e) {
			Log.e("carinfo", Log.getStackTraceString(e));
		}finally{		
			try {
				if(db!=null){
					// Runs after success and failure alike so the transaction is always closed;
					// any error from it is ignored.
					db.endTransaction();
				}
				
			} catch (Exception e2) {
			}
		}
			
	}
	
	
	/**
	 * Same transactional bulk insert as for brands, here into car_serial_table, skipping null
	 * elements and returning early on a null or empty list.
	 */
	public void insertAllSerial(Context context,List<Serial> serialList){
		
		if(serialList==null || serialList.size()==0)
			return;
		SQLiteDatabase db = OBDCarInfoContentProvider.mOBDCarInfoSQLiteHelper.getWritableDatabase();
		SQLiteStatement stmt = null;
		try {
			// Eleven placeholders, bound 1 to 11 below in the same order: ids and the three tire
			// values go in as longs, the text fields through Utils.formatStr.
			stmt = db.compileStatement("insert into car_serial_table(car_serial_id,car_serial_brand_id,car_serial_name,car_serial_manufacturer_id,car_serial_manufacturer_name,car_serial_pure_name,car_serial_model_yeasr,car_serial_alternate_names,car_serial_tire_type,car_serial_tire_pressure,car_serial_tire_float_ratio) values(?,?,?,?,?,?,?,?,?,?,?)");
			db.beginTransaction();
			for (Serial serial : serialList) {
				if(serial == null){
					continue;
				}
				stmt.bindLong(1, serial.getId());
				stmt.bindLong(2, serial.getBrandId());
				stmt.bindString(3, Utils.formatStr(serial.getName()));
				stmt.bindLong(4, serial.getManufacturerId());
				stmt.bindString(5, Utils.formatStr(serial.getManufacturerName()));
				stmt.bindString(6, Utils.formatStr(serial.getPureName()));
				stmt.bindString(7, Utils.formatStr(serial.getmModelYears()));
				stmt.bindString(8, Utils.formatStr(serial.getAlternateNames()));
				stmt.bindLong(9, serial.getTireType());
				stmt.bindLong(10, serial.getTirePressure());
				stmt.bindLong(11, serial.getTireFloatRatio());
				stmt.executeInsert();	
			}
			// As with brands, one failing row rolls back every serial in the list.
			db.setTransactionSuccessful();	
		} catch (Exception e) {
			Log.e("carinfo", Log.getStackTraceString(e));
		}finally{		
			try {
				if(db!=null){
					db.endTransaction();
				}
				
			} catch (Exception e2) {
			}
		}
			
	}
	
	
	/**
	 * Same transactional bulk insert for car_model_table, one row per non-null Model.
	 */
	public void insertAllModel(Context context,List<Model> modelList){
		
		if(modelList==null || modelList.size()==0)
			return;
		SQLiteDatabase db = OBDCarInfoContentProvider.mOBDCarInfoSQLiteHelper.getWritableDatabase();
		SQLiteStatement stmt = null;
		try {
			// Nine columns; only the ids and car_model_location are bound as longs, the other six
			// as formatted strings.
			stmt = db.compileStatement("insert into car_model_table(car_model_id,car_model_serial_id,car_model_name,car_model_fed,car_model_fmy,car_model_ffl,car_model_ftt,car_model_location,car_model_fy) values(?,?,?,?,?,?,?,?,?)");
			db.beginTransaction();
			for (Model model : modelList) {
				if(model == null){
					continue;
				}
				stmt.bindLong(1, model.getId());
				stmt.bindLong(2, model.getSerialID());
				stmt.bindString(3, Utils.formatStr(model.getName()));
				stmt.bindString(4, Utils.formatStr(model.getFEngineDisplacement()));
				stmt.bindString(5, Utils.formatStr(model.getFModelYear()));
				stmt.bindString(6, Utils.formatStr(model.getFFuelLabel()));
				stmt.bindString(7, Utils.formatStr(model.getFTransmissionType()));
				stmt.bindLong(8, model.getLocation());
				stmt.bindString(9, Utils.formatStr(model.getFinletWay()));
				stmt.executeInsert();	
			}
			db.setTransactionSuccessful();	
		} catch (Exception e) {
			Log.e("carinfo", Log.getStackTraceString(e));
		}finally{		
			try {
				if(db!=null){
					db.endTransaction();
				}
				
			} catch (Exception e2) {
			}
		}
			
	}
	
	/**
	 * Finds one brand by id through the resolver; the id is concatenated into the selection, so
	 * brandId 42 gives "car_brand_id = 42". Returns null when nothing matches, the cursor is null
	 * or the query fails.
	 */
	public Brand getBrand(Context context,long brandId) {
		Brand brand;
		Cursor mManuCursor = null;
		String where = "car_brand_id = " + brandId;
		try {
			mManuCursor = context.getContentResolver().query(OBDCarInfoProviderConfigs.CarBrandImpl.CAR_BRAND_URI, OBDCarInfoProviderConfigs.carBrand, where, null, null);
			if (mManuCursor != null && mManuCursor.getCount() > 0) {
				Log.d("carinfo","manuResult:"+mManuCursor.getCount());
				// The cursor must sit on a row before ObjectCursor reads it; only the first row is
				// used even if several match.
				mManuCursor.moveToFirst();
				brand =  new Brand();
				ObjectCursor<Brand> oCursor = new ObjectCursor<Brand>(mManuCursor,
						brand);
				return oCursor.getModel();
			} 
		} catch (Exception e) {
			Log.e("carinfo", Log.getStackTraceString(e));
		}finally{
			// This finally closes the cursor on the early return as well, after getModel has
			// already produced the Brand.
			try {
				if(mManuCursor!=null)
					mManuCursor.close();
			} catch (Exception e2) {
			}
			
		}
		
		return null;
	}
	
	/**
	 * Returns every brand row as a Brand, in the provider's default order, or null rather than an
	 * empty list when there are no rows or the query fails.
	 */
	public List<Brand> getAllBrand(Context context) {
		List<Brand> mManuList = null;
		Cursor mManuCursor = null;

		try {
			mManuCursor = context.getContentResolver().query(OBDCarInfoProviderConfigs.CarBrandImpl.CAR_BRAND_URI, OBDCarInfoProviderConfigs.carBrand, null, null, null);
			if (mManuCursor != null && mManuCursor.getCount() > 0) {
				Log.d("carinfo","manuResult:"+mManuCursor.getCount());
				mManuList = new ArrayList<Brand>();
				mManuCursor.moveToFirst();
				// A do-while fits because moveToFirst already placed the cursor on row one; each
				// pass builds a fresh Brand, so the list holds separate objects.
				do {
					Brand brand =  new Brand();
					ObjectCursor<Brand> oCursor = new ObjectCursor<Brand>(mManuCursor,
							brand);
					mManuList.add(oCursor.getModel());
				} while (mManuCursor.moveToNext());

			} 
		} catch (Exception e) {
			Log.e("carinfo", Log.getStackTraceString(e));
		}finally{
			try {
				if(mManuCursor!=null)
					mManuCursor.close();
			} catch (Exception e2) {
			}
			
		}
		
		return mManuList;
	}
	
	
	/**
	 * Returns the serials whose car_serial_brand_id equals manuId, e.g. manuId 7 gives
	 * "car_serial_brand_id = 7"; null when none match or the query fails.
	 */
	public List<Serial> getAllSerial(Context context,long manuId) {
		List<Serial> mSerialList = null;
		Cursor mSerialCursor = null;
		String where = "car_serial_brand_id = " + manuId;
		try {
			mSerialCursor = context.getContentResolver().query(OBDCarInfoProviderConfigs.CarSerialImpl.CAR_SERIAL_URI, OBDCarInfoProviderConfigs.carSerial, where, null, null);
			if (mSerialCursor != null && mSerialCursor.getCount() > 0) {
				Log.d("carinfo","serialResult:"+mSerialCursor.getCount());
				mSerialList = new ArrayList<Serial>();
				mSerialCursor.moveToFirst();
				do {
					Serial serial =  new Serial();
					ObjectCursor<Serial> oCursor = new ObjectCursor<Serial>(mSerialCursor,
							serial);
					mSerialList.add(oCursor.getModel());
				} while (mSerialCursor.moveToNext());

			} 
		} catch (Exception e) {
			Log.e("carinfo", Log.getStackTraceString(e));
		}finally{
			try {
				if(mSerialCursor!=null)
					mSerialCursor.close();
			} catch (Exception e2) {
			}
			
		}	
		return mSerialList;	
	}
	/**
	 * Single-serial lookup by car_serial_id, built like getBrand: first matching row or null.
	 */
	public Serial getSerial(Context context,long serialId) {
		Serial serial=null;
		Cursor mSerialCursor = null;
		String where = "car_serial_id = " + serialId;
		try {
			mSerialCursor = context.getContentResolver().query(OBDCarInfoProviderConfigs.CarSerialImpl.CAR_SERIAL_URI, OBDCarInfoProviderConfigs.carSerial, where, null, null);
			if (mSerialCursor != null && mSerialCursor.getCount() > 0) {
				mSerialCursor.moveToFirst();
				serial =  new Serial();
				ObjectCursor<Serial> oCursor = new ObjectCursor<Serial>(mSerialCursor,
						serial);
				return oCursor.getModel();
			} 
		} catch (Exception e) {
			Log.e("carinfo", Log.getStackTraceString(e));
		}finally{
			try {
				if(mSerialCursor!=null)
					mSerialCursor.close();
			} catch (Exception e2) {
			}
			
		}
		
		return null;
	}
	
	
	/**
	 * Lists models of one serial, optionally narrowed to one model year, and returns null when
	 * nothing matches or the query fails.
	 */
	public List<Model> getAllModel(Context context,long serialId,String modelYears) {
		List<Model> mModelList = null;
		Cursor mModelCursor = null;
		String where = "car_model_serial_id = " + serialId;
		String[] whereArgs = null;
		// A model year that is present adds a bound parameter: serialId 12 with "2015" gives
		// "car_model_serial_id = 12 and car_model_fmy = ?" and args {"2015"}; otherwise only the
		// serial filter applies.
		if(!Utils.isNull(modelYears) && !Utils.isNull(where)){
			where = where + " and car_model_fmy = ?";
			whereArgs = new String[]{modelYears};
		}
		
		Log.d("carinfo","serialId:" + serialId );
		
		try {
			mModelCursor = context.getContentResolver().query(OBDCarInfoProviderConfigs.CarModelImpl.CAR_MODEL_URI, OBDCarInfoProviderConfigs.carModel, where, whereArgs, null);
			if (mModelCursor != null && mModelCursor.getCount() > 0) {
				Log.d("carinfo","modelResult:"+mModelCursor.getCount());
				mModelList = new ArrayList<Model>();
				mModelCursor.moveToFirst();
				do {
					Model model =  new Model();
					ObjectCursor<Model> oCursor = new ObjectCursor<Model>(mModelCursor,
							model);
					Model temp = oCursor.getModel();
					// Each built model is logged with its name, serial id and year before being
					// added.
					Log.d("carinfo",temp.getName() + temp.getSerialID()+temp.getFModelYear());
					mModelList.add(temp);
				} while (mModelCursor.moveToNext());

			} 
		} catch (Exception e) {
			Log.e("carinfo", Log.getStackTraceString(e));
		}finally{
			try {
				if(mModelCursor!=null)
					mModelCursor.close();
			} catch (Exception e2) {
			}
			
		}	
		
		return mModelList;
	}
	
	/**
	 * Single-model lookup by car_model_id, returning the first matching row or null.
	 */
	public Model getModel(Context context,long modelId) {
		Model model=null;
		Cursor mModelCursor = null;
		String where = "car_model_id = " + modelId;
		Log.d("carinfo","serialId:" + modelId );
		try {
			mModelCursor = context.getContentResolver().query(OBDCarInfoProviderConfigs.CarModelImpl.CAR_MODEL_URI, OBDCarInfoProviderConfigs.carModel, where, null, null);
			if (mModelCursor != null && mModelCursor.getCount() > 0) {
				Log.d("carinfo","modelResult:"+mModelCursor.getCount());
				mModelCursor.moveToFirst();
				model =  new Model();
				ObjectCursor<Model> oCursor = new ObjectCursor<Model>(mModelCursor,
												model);
				return 	oCursor.getModel();
			} 
		} catch (Exception e) {
			Log.e("carinfo", Log.getStackTraceString(e));
		}finally{
			try {
				if(mModelCursor!=null)
					mModelCursor.close();
			} catch (Exception e2) {
			}
			
		}	
		
		return null;
	}
	
	/**
	 * Counts brands by fetching all rows with the full brand projection and reading getCount; an
	 * empty table, a null cursor and a failed query all give 0.
	 */
	public int getAllManuCount(Context context) {
		Cursor mManuCursor = null;
		try {
			mManuCursor = context.getContentResolver().query(OBDCarInfoProviderConfigs.CarBrandImpl.CAR_BRAND_URI, OBDCarInfoProviderConfigs.carBrand, null, null, null);
			if (mManuCursor != null && mManuCursor.getCount() > 0) {
				return mManuCursor.getCount();
			} 
		} catch (Exception e) {
			Log.e("carinfo", Log.getStackTraceString(e));
		}finally{
			try {
				if(mManuCursor!=null)
					mManuCursor.close();
			} catch (Exception e2) {
			}
			
		}
		
		return 0;
	}
	
	/**
	 * Same counting approach over the model table, with 0 for empty, null or failed results.
	 */
	public int getAllModelCount(Context context) {
		Cursor mModelCursor = null;
		try {
			mModelCursor = context.getContentResolver().query(OBDCarInfoProviderConfigs.CarModelImpl.CAR_MODEL_URI, OBDCarInfoProviderConfigs.carModel, null, null, null);
			if (mModelCursor != null && mModelCursor.getCount() > 0) {
				return mModelCursor.getCount();
			} 
		} catch (Exception e) {
			Log.e("carinfo", Log.getStackTraceString(e));
		}finally{
			try {
				if(mModelCursor!=null)
					mModelCursor.close();
			} catch (Exception e2) {
			}
			
		}
		
		return 0;
	}
	
	/**
	 * Same counting approach over the serial table.
	 */
	public int getAllSerialCount(Context context) {
		Cursor mSerialCursor = null;
		try {
			mSerialCursor = context.getContentResolver().query(OBDCarInfoProviderConfigs.CarSerialImpl.CAR_SERIAL_URI, OBDCarInfoProviderConfigs.carSerial, null, null, null);
			if (mSerialCursor != null && mSerialCursor.getCount() > 0) {
				return mSerialCursor.getCount();
			} 
		} catch (Exception e) {
			Log.e("carinfo", Log.getStackTraceString(e));
		}finally{
			try {
				if(mSerialCursor!=null)
					mSerialCursor.close();
			} catch (Exception e2) {
			}
			
		}	
		
		return 0;
	}
	
	
	
	/**
	 * Transactional bulk insert into brand_num_table, skipping null elements; unlike the other
	 * inserts it writes no id column.
	 */
	public void insertAllBrandNum(Context context,List<BrandNum> brandNumList){
		
		if(brandNumList==null || brandNumList.size()==0)
			return;
		SQLiteDatabase db = OBDCarInfoContentProvider.mOBDCarInfoSQLiteHelper.getWritableDatabase();
		SQLiteStatement stmt = null;
		try {
			stmt = db.compileStatement("insert into brand_num_table(brand_name,brand_num,model_name,model_num) values(?,?,?,?)");
			db.beginTransaction();
			for (BrandNum brandNum : brandNumList) {
				if(brandNum == null){
					continue;
				}
				stmt.bindString(1, Utils.formatStr(brandNum.getBrandName()));
				stmt.bindLong(2, brandNum.getBrandNum());
				stmt.bindString(3, Utils.formatStr(brandNum.getModelName()));
				stmt.bindLong(4, brandNum.getModelNum());
				stmt.executeInsert();	
			}
			db.setTransactionSuccessful();	
		} catch (Exception e) {
			Log.e("carinfo", Log.getStackTraceString(e));
		}finally{		
			try {
				if(db!=null){
					db.endTransaction();
				}
				
			} catch (Exception e2) {
			}
		}
			
	}
	
	
	
	/**
	 * Unlike the other counts, this returns -1 when the cursor is null or the query fails and 0
	 * for an empty table, so callers can tell the two cases apart.
	 */
	public int getNumCount(Context context){
		Cursor mcursor = null;
		try {
			mcursor = context.getContentResolver().query(OBDCarInfoProviderConfigs.BrandNumColumsImpl.BRAND_NUM_URI, OBDCarInfoProviderConfigs.brandNum, null, null, null);
			if (mcursor != null) {
				return mcursor.getCount();
			} 
		}catch (Exception e) {
			Log.e("carinfo", Log.getStackTraceString(e));
		}finally{
			try {
				if(mcursor!=null)
					mcursor.close();
			} catch (Exception e2) {
				Log.e("carinfo", Log.getStackTraceString(e2));
			}
			
		}
		
		return -1;
	}
	
	
	/**
	 * Returns brand_num from the first row whose brand_name equals brandName, or -1 when no row
	 * matches or the query fails; e.g. a matching row with brand_num 5 gives 5.
	 */
	public int getBrandNum(Context context,String brandName) {
		int brandNum = -1;			
		Cursor mBraficCursor = null;
		String where = null;	
		String[] whereArgs = null;
		// When Utils.isNull reports the name as absent, selection and args stay null, so the query
		// covers the whole table and the first row's brand_num is returned.
		if(!Utils.isNull(brandName)){
			where =  "brand_name = ?";
			whereArgs = new String[]{brandName};
		}
		try {
			mBraficCursor = context.getContentResolver().query(OBDCarInfoProviderConfigs.BrandNumColumsImpl.BRAND_NUM_URI, OBDCarInfoProviderConfigs.brandNum, where, whereArgs, null);
			if (mBraficCursor != null && mBraficCursor.getCount() > 0) {
				Log.d("carinfo","default:"+mBraficCursor.getCount());
				mBraficCursor.moveToFirst();
				BrandNum brandInfo =  new BrandNum();
				ObjectCursor<BrandNum> oCursor = new ObjectCursor<BrandNum>(mBraficCursor,
						brandInfo);
				brandInfo = oCursor.getModel();
				// Only the first row counts when several rows share the name; which comes first is
				// left to the provider's default order.
				brandNum = brandInfo.getBrandNum();
			} 
		} catch (Exception e) {
			Log.e("carinfo", Log.getStackTraceString(e));
		}finally{
			try {
				if(mBraficCursor!=null)
					mBraficCursor.close();
			} catch (Exception e2) {
				Log.e("carinfo", Log.getStackTraceString(e2));
			}
			
		}
		return brandNum;
	}
	
	
	/**
	 * Mirror of getBrandNum for model_name: first matching row's model_num, the first row of the
	 * whole table when the name is absent, or -1.
	 */
	public int getModelNum(Context context,String modelName) {
		int modelNum = -1;			
		Cursor mBraficCursor = null;
		String where = null;	
		String[] whereArgs = null;
		if(!Utils.isNull(modelName)){
			where =  "model_name = ?";
			whereArgs = new String[]{modelName};
		}
		try {
			mBraficCursor = context.getContentResolver().query(OBDCarInfoProviderConfigs.BrandNumColumsImpl.BRAND_NUM_URI, OBDCarInfoProviderConfigs.brandNum, where, whereArgs, null);
			if (mBraficCursor != null && mBraficCursor.getCount() > 0) {
				Log.d("carinfo","default:"+mBraficCursor.getCount());
				mBraficCursor.moveToFirst();
				BrandNum brandInfo =  new BrandNum();
				ObjectCursor<BrandNum> oCursor = new ObjectCursor<BrandNum>(mBraficCursor,
						brandInfo);
				brandInfo = oCursor.getModel();
				modelNum = brandInfo.getModelNum();
			} 
		} catch (Exception e) {
			Log.e("carinfo", Log.getStackTraceString(e));
		}finally{
			try {
				if(mBraficCursor!=null)
					mBraficCursor.close();
			} catch (Exception e2) {
				Log.e("carinfo", Log.getStackTraceString(e2));
			}
			
		}
		return modelNum;
	}
	
	
	/**
	 * Returns the whole first BrandNum row matching both the model name and the brand name, or
	 * null.
	 */
	public BrandNum getBrandNum(Context context,String brandName,String modelName) {
			
		Cursor mBraficCursor = null;		
		String where = "model_name = ? AND brand_name = ?";
		// String.valueOf turns a null name into the text "null", so a null argument matches only
		// rows whose stored name is literally that string.
		String[] whereArgs = new String[]{String.valueOf(modelName), String.valueOf(brandName)};
		try {
			mBraficCursor = context.getContentResolver().query(OBDCarInfoProviderConfigs.BrandNumColumsImpl.BRAND_NUM_URI, OBDCarInfoProviderConfigs.brandNum, where, whereArgs, null);
			if (mBraficCursor != null && mBraficCursor.getCount() > 0) {
				Log.d("carinfo","default:"+mBraficCursor.getCount());
				mBraficCursor.moveToFirst();
				BrandNum brandInfo =  new BrandNum();
				ObjectCursor<BrandNum> oCursor = new ObjectCursor<BrandNum>(mBraficCursor,
						brandInfo);
				return oCursor.getModel();
		
			} 
		} catch (Exception e) {
			Log.e("carinfo", Log.getStackTraceString(e));
		}finally{
			try {
				if(mBraficCursor!=null)
					mBraficCursor.close();
			} catch (Exception e2) {
				Log.e("carinfo", Log.getStackTraceString(e2));
			}
			
		}
		
		return null;
	}
	
	/**
	 * Deletes brands by id through the resolver and returns the provider's count of deleted rows;
	 * -1 means the list was null or empty, held only nulls, or the delete failed.
	 */
	public int delBrandInfo(Context context,ArrayList<Integer> del_manu_list){
		int result = -1;
		if(del_manu_list == null || del_manu_list.size() == 0 ){
			return result;
		}
		
		try {
			StringBuffer sb = new StringBuffer();
			for(Integer id : del_manu_list){
				if(id == null){
					continue;
				}
				// Non-null ids are joined with a trailing comma; {3, null, 7} builds "3,7,".
				sb.append(id+",");
			}
			if(sb.length()>0){
				// Drops the trailing comma, so "3,7," becomes "3,7" and the selection reads
				// "car_brand_id in (3,7)".
				sb.replace(sb.length()-1, sb.length(), "");
				if(sb.length()>0){			
					String delWhere = "car_brand_id in ("+sb+")";
					result = context.getContentResolver().delete(OBDCarInfoProviderConfigs.CarBrandImpl.CAR_BRAND_URI, delWhere, null);
				}
			}
		} catch (Exception e) {
			Log.e("carinfo", Log.getStackTraceString(e));
		}
		
		return result;
		
	}
	
	
	/**
	 * Same id-list delete for serials, matching on car_serial_id.
	 */
	public int delSerialInfo(Context context,ArrayList<Integer> del_serial_list){
		int result = -1;
		if(del_serial_list == null || del_serial_list.size() == 0 ){
			return result;
		}
		
		try {
			StringBuffer sb = new StringBuffer();
			for(Integer id : del_serial_list){
				if(id == null){
					continue;
				}
				sb.append(id+",");
			}
			if(sb.length()>0){
				sb.replace(sb.length()-1, sb.length(), "");
				if(sb.length()>0){			
					String delWhere = "car_serial_id in ("+sb+")";
					result = context.getContentResolver().delete(OBDCarInfoProviderConfigs.CarSerialImpl.CAR_SERIAL_URI, delWhere, null);
				}
			}
		} catch (Exception e) {
			Log.e("carinfo", Log.getStackTraceString(e));
		}
		
		return result;
		
	}
	
	/**
	 * Same id-list delete for models, matching on car_model_id.
	 */
	public int delModelInfo(Context context,ArrayList<Integer> del_model_list){
		int result = -1;
		if(del_model_list == null || del_model_list.size() == 0 ){
			return result;
		}
		
		try {
			StringBuffer sb = new StringBuffer();
			for(Integer id : del_model_list){
				if(id == null){
					continue;
				}
				sb.append(id+",");
			}
			if(sb.length()>0){
				sb.replace(sb.length()-1, sb.length(), "");
				if(sb.length()>0){			
					String delWhere = "car_model_id in ("+sb+")";
					result = context.getContentResolver().delete(OBDCarInfoProviderConfigs.CarModelImpl.CAR_MODEL_URI, delWhere, null);
				}
			}
		} catch (Exception e) {
			Log.e("carinfo", Log.getStackTraceString(e));
		}
		
		return result;
		
	}
	
	
	
	/**
	 * Turns each brand record into an update operation and applies them all in one applyBatch
	 * call; a null or empty list does nothing, and all batch failures are only logged.
	 */
	public void addBrandList(final Context context,final ArrayList<obd_car_info_man_v2_t> manu_list){
		if (manu_list == null || manu_list.size() == 0) {
			return;
		}
		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
		for(int i=0;i<manu_list.size();i++){
			obd_car_info_man_v2_t brandInfo = manu_list.get(i);
			// One operation per element, kept in list order, all aimed at CAR_BRAND_UPDATE_URI.
			operations.add(buildBrandUpdate(OBDCarInfoProviderConfigs.CarBrandImpl.CAR_BRAND_UPDATE_URI, brandInfo).build());
		}
		try {
			
			// The authority string must name the provider that handles these update URIs, or the
			// batch fails and is only logged.
			context.getContentResolver().applyBatch("com.tencent.obd.provider.OBDNewCarInfoContentProvider", operations);
		} catch (RemoteException e) {
			Log.e("carinfo", Log.getStackTraceString(e));
		} catch (OperationApplicationException e) {
			Log.e("carinfo", Log.getStackTraceString(e));
		} catch (Exception e) {
			Log.e("carinfo", Log.getStackTraceString(e));
		}
	}


	/**
	 * Builds an update carrying the four brand columns with no selection, so which rows it touches
	 * is left to how the provider handles the update URI; getMan_id fills car_brand_id and
	 * getHeadchar fills car_brand_first_latter.
	 */
	private ContentProviderOperation.Builder buildBrandUpdate(Uri uri, obd_car_info_man_v2_t brandInfo) {
		ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(uri);
		builder.withValue("car_brand_id", brandInfo.getMan_id());
		builder.withValue("car_brand_name", brandInfo.getName());
		builder.withValue("car_brand_logo_name", brandInfo.getLogoname());
		builder.withValue("car_brand_first_latter", brandInfo.getHeadchar());
		return builder;


	}
	
	/**
	 * Same batching as addBrandList, for serial records sent to CAR_SERIAL_UPDATE_URI.
	 */
	public void addSerialList(final Context context,final ArrayList<obd_car_info_serial_v2_t> manu_list){
		if (manu_list == null || manu_list.size() == 0) {
			return;
		}
		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
		for(int i=0;i<manu_list.size();i++){
			obd_car_info_serial_v2_t serialInfo = manu_list.get(i);
			operations.add(buildSerialUpdate(OBDCarInfoProviderConfigs.CarSerialImpl.CAR_SERIAL_UPDATE_URI, serialInfo).build());
		}
		try {
			
			context.getContentResolver().applyBatch("com.tencent.obd.provider.OBDNewCarInfoContentProvider", operations);
		} catch (RemoteException e) {
			Log.e("carinfo", Log.getStackTraceString(e));
		} catch (OperationApplicationException e) {
			Log.e("carinfo", Log.getStackTraceString(e));
		} catch (Exception e) {
			Log.e("carinfo", Log.getStackTraceString(e));
		}
	}


	/**
	 * Note the id mapping: the record's man_id fills car_serial_brand_id and its brand_id fills
	 * car_serial_manufacturer_id; car_serial_pure_name is not among the values, unlike in
	 * insertAllSerial.
	 */
	private ContentProviderOperation.Builder buildSerialUpdate(Uri uri, obd_car_info_serial_v2_t serialInfo) {
		ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(uri);
		builder.withValue("car_serial_id", serialInfo.getSerial_id());
		builder.withValue("car_serial_brand_id", serialInfo.getMan_id());
		builder.withValue("car_serial_name", serialInfo.getName());
		builder.withValue("car_serial_manufacturer_id", serialInfo.getBrand_id());
		builder.withValue("car_serial_manufacturer_name", serialInfo.getBrand_name());
		builder.withValue("car_serial_model_yeasr", serialInfo.getYear());
		builder.withValue("car_serial_alternate_names", serialInfo.getAlias());
		builder.withValue("car_serial_tire_type", serialInfo.getSerial_type());
		builder.withValue("car_serial_tire_pressure", serialInfo.getTire_pressure());
		builder.withValue("car_serial_tire_float_ratio", serialInfo.getTire_pressure_ratio());
		return builder;


	}
	
	
	/**
	 * Same batching for model records sent to CAR_MODEL_UPDATE_URI.
	 */
	public void addModelList(final Context context,final ArrayList<obd_car_info_model_v2_t> manu_list){
		if (manu_list == null || manu_list.size() == 0) {
			return;
		}
		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
		for(int i=0;i<manu_list.size();i++){
			obd_car_info_model_v2_t modelInfo = manu_list.get(i);
			operations.add(buildModelUpdate(OBDCarInfoProviderConfigs.CarModelImpl.CAR_MODEL_UPDATE_URI, modelInfo).build());
		}
		try {
			context.getContentResolver().applyBatch("com.tencent.obd.provider.OBDNewCarInfoContentProvider", operations);
		} catch (RemoteException e) {
			Log.e("carinfo", Log.getStackTraceString(e));
		} catch (OperationApplicationException e) {
			Log.e("carinfo", Log.getStackTraceString(e));
		} catch (Exception e) {
			Log.e("carinfo", Log.getStackTraceString(e));
		}
	}


	/**
	 * Maps the record's fields onto the nine model columns written by insertAllModel; getDisplace
	 * fills car_model_fed and getYear fills car_model_fmy.
	 */
	private ContentProviderOperation.Builder buildModelUpdate(Uri uri, obd_car_info_model_v2_t modelInfo) {
		ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(uri);
		builder.withValue("car_model_id", modelInfo.getModel_id());
		builder.withValue("car_model_serial_id", modelInfo.getSerial_id());
		builder.withValue("car_model_name", modelInfo.getName());
		builder.withValue("car_model_fed", modelInfo.getDisplace());

		builder.withValue("car_model_fmy", modelInfo.getYear());
		builder.withValue("car_model_ffl", modelInfo.getFuellabel());
		builder.withValue("car_model_ftt", modelInfo.getTransmission_type());
		builder.withValue("car_model_location", modelInfo.getLocation());
		builder.withValue("car_model_fy", modelInfo.getFinletway());
		
		return builder;

	}
	
	/**
	 * Returns the distinct model years of one serial, sorted ascending as text, or null when the
	 * serial has no model rows or the query fails.
	 */
	public ArrayList<String> getModelYearsFromModel(Context context,long serialId){
		
		ArrayList<String> modelYearsList = null;
		Cursor mModelCursor = null;
		// The selection carries a GROUP BY car_model_fmy after the serial filter, so once placed
		// in a WHERE clause it yields one row per year; serialId 12 gives "car_model_serial_id =
		// 12 GROUP BY car_model_fmy".
		String where = "car_model_serial_id = " + serialId + " GROUP BY car_model_fmy";
		try {
			mModelCursor = context.getContentResolver().query(
					OBDCarInfoProviderConfigs.CarModelImpl.CAR_MODEL_URI,
					new String[]{"car_model_fmy"},
					where,
					null,
					"car_model_fmy ASC");
			if (mModelCursor != null && mModelCursor.getCount() > 0) {
				Log.d("carinfo", "modelYears:" + mModelCursor.getCount());
				modelYearsList = new ArrayList<String>();
				mModelCursor.moveToFirst();
				do {
					// The projection holds only car_model_fmy, so the value is read by column
					// name; years that Utils.isNull rejects are skipped, so the list can come back
					// empty but not null.
					String modelYear = mModelCursor.getString(mModelCursor.getColumnIndex("car_model_fmy"));
					if (!Utils.isNull(modelYear)) {
						modelYearsList.add(modelYear);
					}
				} while (mModelCursor.moveToNext());
			}
		} catch (Exception e) {
			Log.e("carinfo", Log.getStackTraceString(e));
		} finally {
			try {
				if (mModelCursor != null)
					mModelCursor.close();
			} catch (Exception e2) {
			}
		}
		return modelYearsList;
	}
	
	
	/**
	 * Reads one page of models ordered by id, always returning a list, which stays empty when the
	 * query yields nothing or throws.
	 */
	public List<Model> getTest(Context context){
		List<Model> mModelList = new ArrayList<Model>();
		Cursor mModelCursor = null;
		try {
			// The sort string carries LIMIT 10 OFFSET 10, so once appended as ORDER BY it skips
			// the first ten ids and returns the next ten; with ids 1 to 25 it yields 11 to 20.
			mModelCursor = context.getContentResolver().query(OBDCarInfoProviderConfigs.CarModelImpl.CAR_MODEL_URI, OBDCarInfoProviderConfigs.carModel, null, null, 
					"car_model_id ASC  LIMIT 10 OFFSET 10 ");
			if (mModelCursor != null && mModelCursor.getCount() > 0) {
				mModelCursor.moveToFirst();
				do {
					Model model =  new Model();
					ObjectCursor<Model> oCursor = new ObjectCursor<Model>(mModelCursor,
							model);
					Model temp = oCursor.getModel();
					mModelList.add(temp);
				} while (mModelCursor.moveToNext());

			} 
		} catch (Exception e) {
			
		}finally{
			// Closes the cursor however the loop ended; unlike the other readers, a failure here
			// is neither logged nor reported.
			if(mModelCursor!=null)
				mModelCursor.close();
			
		}	
		
		return mModelList;
		
	}

}
