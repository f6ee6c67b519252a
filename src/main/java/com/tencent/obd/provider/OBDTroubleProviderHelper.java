/*
 * Reads and writes rows of the trouble-code table. insertAllTroubleCode writes straight to the
 * writable database of the helper held statically by OBDTroubleContentProvider, reusing one
 * compiled statement inside a single transaction. Every read instead goes through the
 * ContentResolver at TROUBLE_URI with a WHERE clause built by string concatenation, and
 * row-returning reads walk the cursor from the last row back to the first, turning each row into a
 * fresh Trouble through ObjectCursor. Most errors are logged and swallowed, so callers see null, a
 * possibly partial list or -1 rather than an exception.
 */
package com.tencent.obd.provider;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.obd.core.data.Trouble;
import com.tencent.obd.core.data.TroubleCode;
import com.tencent.obd.provider.util.ObjectCursor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class OBDTroubleProviderHelper {

    private static final String TAG = OBDTroubleProviderHelper.class.getSimpleName();
    
    /**
     * 插入所有故障数据
     */
    public void insertAllTroubleCode(Context context, List<Trouble> ts) {
    	
    	// A null or empty list returns before the database is even opened.
    	if(ts == null || ts.size() == 0){
    		return;
    	}
    	
    	// The database is used directly, not through the ContentResolver, so that the whole batch
    	// can share one transaction; this call sits outside the try, so a failure to open the
    	// database reaches the caller.
    	SQLiteDatabase db =  OBDTroubleContentProvider.mOBDTroubleSQLiteHelper.getWritableDatabase();
    	try{
    		
	        // The 23 column names map by position to the 23 placeholders, so bind index n fills
	        // the nth column; adding a column needs a name, a ? and a bind call at the same
	        // position, and the names must match createTroubleTable.
	        String demployees = "insert into " + OBDTroubleSQLiteHelper.TROUBLES_TABLE +
	        		"(trouble_code_name,trouble_code_desc,trouble_code_reason1,trouble_code_reason2,trouble_code_reason3," +
	        		"trouble_code_num,trouble_code_create1,trouble_code_create2,trouble_code_create3," +
	        		"trouble_code_proposal1,trouble_code_proposal2,trouble_code_proposal3,trouble_code_proposal4," +
	        		"trouble_code_category,trouble_code_pn,trouble_code_level,trouble_code_system_code,trouble_code_sec_level," +
	        		"trouble_code_reserved1,trouble_code_reserved2,trouble_code_reserved3,trouble_code_reserved4," +
	        		"trouble_code_sub_system)" +
	        		" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	        
	        // Compiled once and rebound for every row; all 23 indexes are bound on each pass, so
	        // no value carries over from the previous Trouble.
	        SQLiteStatement statement = db.compileStatement(demployees);
	        db.beginTransaction();
	        for (Trouble trouble : ts) {
	        	if(trouble != null){
	        		// Text fields go through Utils.formatStr before bindString, which throws on a
	        		// null argument.
	        		statement.bindString(1,Utils.formatStr(trouble.getName()));
	        		statement.bindString(2,Utils.formatStr(trouble.getDesc()));
	        		statement.bindString(3,Utils.formatStr(trouble.getReason1()));
	        		statement.bindString(4,Utils.formatStr(trouble.getReason2()));
	        		statement.bindString(5,Utils.formatStr(trouble.getReason3()));
	        		statement.bindLong(6,trouble.getNum());
	        		statement.bindString(7,Utils.formatStr(trouble.getCreate1()));
	        		statement.bindString(8,Utils.formatStr(trouble.getCreate2()));
	        		statement.bindString(9,Utils.formatStr(trouble.getCreate3()));
	        		statement.bindString(10,Utils.formatStr(trouble.getProposal1()));
	        		statement.bindString(11,Utils.formatStr(trouble.getProposal2()));
	        		statement.bindString(12,Utils.formatStr(trouble.getProposal3()));
	        		statement.bindString(13,Utils.formatStr(trouble.getProposal4()));
	        		statement.bindLong(14,trouble.getCategory());
	        		statement.bindLong(15,trouble.getPn());
	        		statement.bindString(16,Utils.formatStr(trouble.getLevel()));
	        		statement.bindLong(17,trouble.getSystemCode());
	        		// Position 18 is trouble_code_sec_level, so getSysLevel is stored in that
	        		// column.
	        		statement.bindLong(18,trouble.getSysLevel());
	        		statement.bindString(19,Utils.formatStr(trouble.getReserved1()));
	        		statement.bindString(20,Utils.formatStr(trouble.getReserved2()));
	        		statement.bindString(21,Utils.formatStr(trouble.getReserved3()));
	        		statement.bindString(22,Utils.formatStr(trouble.getReserved4()));
	        		// getCodeSubSystem fills trouble_code_sub_system, the column that getTroubles
	        		// filters its sysLevel argument against.
	        		statement.bindLong(23,trouble.getCodeSubSystem());
	                // trouble_code_name is UNIQUE with NOCASE, so a name already present in any
	                // letter case makes executeInsert throw, and the catch below then skips
	                // setTransactionSuccessful.
	                statement.executeInsert();
	        	}
	        }
        
	        // Reached only when every insert succeeded; without it endTransaction rolls back the
	        // entire batch, so one bad row discards all rows.
	        db.setTransactionSuccessful();
       
    	} catch (Exception e) {
    		// Failures are only logged, so the caller cannot tell a rolled-back batch from a
    		// committed one.
    		Log.e(TAG, Log.getStackTraceString(e));
    	} finally{
    		// endTransaction commits or rolls back depending on whether setTransactionSuccessful
    		// ran; its own try keeps a failure here from escaping the method.
    		try {
    			if(db != null){
    				db.endTransaction();
    			}
			} catch (Exception e) {
				Log.e(TAG, Log.getStackTraceString(e));
			}

    	}
    }
    
    
    
    /**
     * 获取单个故障码数据
     */
    public Trouble getTrouble(Context context,String troubleCodeName,int trouble_code_pn,int trouble_code_system_code){
    	// 转义单引号
    	String wheres =  "trouble_code_name" +
	    			 " = '" + String.valueOf(troubleCodeName).replace("'", "''") +"' AND "+
				    "trouble_code_pn" 
	                  + " = "+trouble_code_pn +" AND " +
	                  "trouble_code_system_code" 
	                  + " = "+trouble_code_system_code;
		
        // Quotes in the name are doubled, so O'1 becomes 'O''1' in the clause, and String.valueOf
        // turns a null name into the text null. The ints are appended unquoted, e.g.
        // trouble_code_pn = 1 AND trouble_code_system_code = 3.
        Cursor cursor = null;
        Trouble trouble = null;
        Log.d("panzz", "where:" + wheres);
        // Opens the provider's database through its helper before querying, creating it if needed;
        // the returned handle is not kept.
        OBDTroubleContentProvider.mOBDTroubleSQLiteHelper.getWritableDatabase();
        OBDTroubleContentProvider.mOBDTroubleSQLiteHelper.getWritableDatabase();
        try {
            cursor = context.getContentResolver().query(
            		OBDTroubleProviderConfigs.ToubleCodeColumnsImpl.TROUBLE_URI,
            		OBDTroubleProviderConfigs.TROUBLE,
         	                wheres,
         	                null, null);
            
             // trouble_code_name compares with the column's NOCASE collation and is UNIQUE, so at
             // most one row matches and p0100 finds P0100; moveToLast positions the cursor on that
             // row.
             if (cursor != null && cursor.getCount() > 0) {
                 cursor.moveToLast();
                 trouble = new Trouble();
                 // ObjectCursor receives the positioned cursor and a fresh Trouble, and its
                 // getModel() supplies the returned object.
                 ObjectCursor<Trouble> tmpTrouble = new ObjectCursor<Trouble>(cursor,trouble);
                 trouble = tmpTrouble.getModel();
             }
         } catch (Exception e) {
             Log.d("panzz", Log.getStackTraceString(e));
             // A failed query returns null, the same result as no match.
             trouble = null;
         } finally {
             if (cursor != null) {
                 cursor.close();
             }
         }
        
        return trouble;
    }
    
    /**
     * 获取troubleCodes中的数据
     */
    public List<Trouble> getTroubleList(Context context,List<TroubleCode> troubleCodes,int trouble_code_pn,int trouble_code_system_code){
    	
    	// Null or empty input returns null, not an empty list.
    	if(troubleCodes == null || troubleCodes.size() == 0){
    		return null;
    	}
    	
    	 List<Trouble> ts = null;
    	 // Builds a quoted, comma-separated IN list; for names A'1, null, P0100 it yields
    	 // 'A''1','P0100', skipping null entries and null names.
    	 StringBuffer trouble_code_names = new StringBuffer();
    	 int size = troubleCodes.size();
    	 for(int i = 0;i < size;i++){
    		 TroubleCode troubleCode = troubleCodes.get(i);
    		 if(troubleCode != null && troubleCode.mName != null){
    			 // 转义单引号
    			 String name = troubleCode.mName.replace("'", "''");
	    		 if(trouble_code_names.toString().length() == 0){
	    			 trouble_code_names.append("'"+name+"'");
	    		 }else{
	    			 trouble_code_names.append(","+"'"+name+"'");
	    		 }
    		 }
    	 }
    	 
    	 // If every entry was null, nothing was appended, and returning here avoids the invalid
    	 // clause in ().
    	 if(trouble_code_names.toString().length() == 0){
    		 return null;
    	 }
    	 
    	 Log.d("panzz", trouble_code_names.toString());
		 // For names P0100 and P0200 with pn 1 and system code 3: trouble_code_name in
		 // ('P0100','P0200') AND trouble_code_pn = 1 AND trouble_code_system_code = 3.
		 String wheres =  "trouble_code_name" +
		 			 " in (" + trouble_code_names.toString() +") AND "+
		 			"trouble_code_pn" 
		 			   + " = "+trouble_code_pn +" AND " +
		              "trouble_code_system_code" 
		              + " = "+trouble_code_system_code;
         Log.d("panzz", "where:" + wheres);
         Cursor cursor = null;
         try {
             cursor = context.getContentResolver().query(
             		OBDTroubleProviderConfigs.ToubleCodeColumnsImpl.TROUBLE_URI,
             		OBDTroubleProviderConfigs.TROUBLE,
          	                wheres,
          	                null, null);
             // Rows are added from last to first, so the list is in reverse cursor order; names
             // with no row are absent, and a name given twice still yields one row. When nothing
             // matches, ts stays null.
             if (cursor != null && cursor.getCount() > 0) {
                 cursor.moveToLast();
                 Trouble trouble;
                 ts = new ArrayList<Trouble>();
                 do{
                 	trouble = new Trouble();
                 	ObjectCursor<Trouble> tmpTrouble = new ObjectCursor<Trouble>(cursor,trouble);
                 	ts.add(tmpTrouble.getModel());
                 }while(cursor.moveToPrevious());
             }
         } catch (Exception e) {
             Log.d("panzz", Log.getStackTraceString(e));
             // Any failure discards the rows already collected and returns null.
             ts = null;
         } finally {
             if (cursor != null) {
                 cursor.close();
             }
         }
         return ts;
    }
    
    
    /**
     * 按系统或系统组获取故障码数据
     * 
     * @param sysCode  系统ID
     * @param sysLevel 系统组ID
     */
    public ArrayList<Trouble> getTroubles(Context context,int sysCode,int sysLevel){
    	
    	// Created up front so that a non-null list is returned even when the query fails.
    	ArrayList<Trouble> troubles = new  ArrayList<Trouble>();
    	
        // A negative sysCode drops the category filter, and 1 = 1 keeps the clause valid because
        // sysLevelStr starts with AND: (2, -1) gives trouble_code_category = 2, (-1, 5) gives 1 =
        // 1 AND trouble_code_sub_system = 5, and (-1, -1) matches every row.
        String sysCodeStr = "1 = 1";
        if (sysCode >= 0) {
        	sysCodeStr = "trouble_code_category" + " = " + sysCode;
        }
        String sysLevelStr = ""; 
        if(sysLevel >= 0){
        	sysLevelStr = " AND " + "trouble_code_sub_system" +" = " 
        			+ sysLevel;
        }
        String where =  sysCodeStr+sysLevelStr;
		Cursor cursor = null;
		
		try {
			cursor = context.getContentResolver().query(
					OBDTroubleProviderConfigs.ToubleCodeColumnsImpl.TROUBLE_URI,
					OBDTroubleProviderConfigs.TROUBLE, where,
					null, null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToLast();
				Trouble trouble;
				do {
					trouble = new Trouble();
					ObjectCursor<Trouble> ldi = new ObjectCursor<Trouble>(
							cursor, trouble);
					troubles.add(ldi.getModel());
				} while (cursor.moveToPrevious());
			}
			
			// Removes entries that Trouble's equals and hashCode treat as equal; rebuilding from a
			// HashSet also drops the reverse cursor order, so the result order is unspecified.
			HashSet<Trouble> h = new HashSet<Trouble>(troubles);
	    	troubles.clear();
	    	troubles.addAll(h);
	    	
		} catch (Exception e) {
			// On failure, entries added before the exception are returned as they are, without
			// deduplication.
			Log.d(TAG, Log.getStackTraceString(e));
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
    	return troubles;
    }
    
    /**
     * 获取故障码数据表中的数据条数
     */
    public int getCount(Context context) {
    	
    	// -1 means the query failed or gave no cursor, while 0 means an empty table;
    	// insertTroubleData seeds the table in both cases.
    	int count = -1;
    	
    	Cursor cursor = null;
        try {
            // A null selection counts every row by running a full query and reading getCount.
            cursor = context.getContentResolver().query(
            		OBDTroubleProviderConfigs.ToubleCodeColumnsImpl.TROUBLE_URI,
            		OBDTroubleProviderConfigs.TROUBLE,
         	                null,
         	                null, null);
            if (cursor != null) {
            	count = cursor.getCount();
            }
        } catch (Exception e) {
            Log.d("panzz", Log.getStackTraceString(e));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }
    
    
}
