/*
 * Reads and writes trip, diagnostic and cache data through the OBD content provider using
 * Android's ContentResolver, keeping no state of its own beyond a log tag. Aggregate getters query
 * a single row and fall back to a default value when anything fails. Saving a trip inserts the
 * RouteHead row first, takes the new row id from the returned URI, then inserts its trouble codes
 * and sensor rows under that id. Loading trips reverses that path: each history row is turned into
 * a RouteHead and its children are fetched by its _id. Upload status and owner uid are changed by
 * bulk updates, and the instant, VOC, TPMS and fusion caches are read and updated without a row
 * filter.
 */
package com.tencent.obd.provider;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.bean.HistoryAnalysisResult;
import com.tencent.obd.core.data.FusionDataCache;
import com.tencent.obd.core.data.InstantData;
import com.tencent.obd.core.data.MatchedFusionData;
import com.tencent.obd.core.data.RouteHead;
import com.tencent.obd.core.data.SensorData;
import com.tencent.obd.core.data.TpmsData;
import com.tencent.obd.core.data.TroubleCode;
import com.tencent.obd.core.data.VOC;
import com.tencent.obd.provider.util.ObjectCursor;

import java.util.ArrayList;
import java.util.List;

public class OBDProviderHelper{
    /**
     * Used only by the IxlaDexLog calls; the history, sensor and cache methods log through Log
     * under the fixed tag "obd_trace" instead.
     */
    private static final String TAG = OBDProviderHelper.class.getSimpleName();


    /**
     * 获取最大最小行程时间
     *
     * @return 数组第一个为最大行程时间
     * 第二个为最小行程时间
     */
    public long[] getMaxMinHistoryStartTime(Context context,String sn) {
        // Stays null until both columns are read and is reset to null in the catch block, so
        // callers get either both values or null, never a half-filled array.
        long sumOilStatistic[] = null;
        Cursor cursor = null;
        try {

            cursor = context.getContentResolver().query(OBDProviderConfigs.MaxMinHistoryStartTime.buildUri(sn), null, null, null, null);

            // The moveToFirst result isn't checked: a null cursor or an empty result throws at the
            // reads below, lands in the catch block and yields null.
            cursor.moveToFirst();
            sumOilStatistic = new long[2];

            // Index 0 is the max column and index 1 the min column, matching the javadoc order.
            sumOilStatistic[0] = cursor.getLong(cursor.getColumnIndex("max_history_start_time"));
            sumOilStatistic[1] = cursor.getLong(cursor.getColumnIndex("min_history_start_time"));

        } catch (Exception e) {
            IxlaDexLog.e(TAG, e.getMessage(), e);
            sumOilStatistic = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return sumOilStatistic;

    }

    /**
     * Reads the single sum_history_oil value; any failure, including an empty result, is only
     * logged, so 0 comes back both for a real zero sum and for an error.
     */
    public float getHistoryOilSum(Context context) {
        float oilSum = 0;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(OBDProviderConfigs.SumHistoryOil.CONTENT_URI, null, null, null, null);

            cursor.moveToFirst();

            oilSum = cursor.getFloat(cursor.getColumnIndex("sum_history_oil"));
        } catch (Exception e) {
            IxlaDexLog.e(TAG, e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return oilSum;
    }

    /**
     * Same pattern as getHistoryOilSum for sum_history_mileage: 0 on error or when there is no
     * row, so callers can't tell the two apart.
     */
    public long getHistoryMileageSum(Context context) {
        long mileageSum = 0;
        Cursor cursor = null;
        try {

            cursor = context.getContentResolver().query(OBDProviderConfigs.SumHistoryMileage.CONTENT_URI, null, null, null, null);

            cursor.moveToFirst();

            mileageSum = cursor.getLong(cursor.getColumnIndex("sum_history_mileage"));
        } catch (Exception e) {
            IxlaDexLog.e(TAG, e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mileageSum;
    }

    /**
     * Returns every route_id stored for sn, largest first; for example rows with route_id 5, 9 and
     * 7 give {9, 7, 5}. Null comes back for a null cursor or no matching rows, never an empty
     * array. This method has no catch, so provider exceptions reach the caller, while the finally
     * block still closes the cursor.
     */
    public long[] getAllHistoryIndex(Context context,String sn) {
        Cursor cursor = null;

        String[] projection = new String[]{"route_id"};
        String selection = "sn =?";
        // sn is bound through selectionArgs, so it needs no quoting in the selection.
        String[] selectionArgs = {sn};
        try {
            cursor = context.getContentResolver().query(
                    OBDProviderConfigs.ObdHistory.CONTENT_URI,
                    projection, selection, selectionArgs, "route_id DESC");


            if (cursor == null) {
                return null;
            } else if (cursor.getCount() == 0) {
                return null;
            } else {
                long keys[] = new long[cursor.getCount()];

                int index = 0;
                // A new cursor sits before the first row, so the first moveToNext lands on row 0
                // and the loop fills keys from index 0 up to getCount() - 1.
                while (cursor.moveToNext()) {
                    keys[index] = cursor.getLong(cursor.getColumnIndex("route_id"));
                    index++;

                }

                return keys;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 获取最近行程时间
     *
     * @return -1为意外错误
     */
    public long getMaxHistoryStartTime(Context context,String sn) {
        Cursor cursor = null;
        try {

            cursor = context.getContentResolver().query(OBDProviderConfigs.MaxMinHistoryStartTime.buildUri(sn), null, null, null, null);

            cursor.moveToFirst();
            long maxTime = cursor.getLong(cursor.getColumnIndex("max_history_start_time"));

            return maxTime;
        } catch (Exception e) {
            IxlaDexLog.e(TAG, e.getMessage(), e);
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     * 获取最早行程时间
     *
     * @return -1为意外错误
     */
    public long getMinHistoryStartTime(Context context,String sn) {
        Cursor cursor = null;
        try {

            // Same query as getMaxHistoryStartTime, reading min_history_start_time; a missing row
            // or null cursor throws inside the try and yields -1.
            cursor = context.getContentResolver().query(OBDProviderConfigs.MaxMinHistoryStartTime.buildUri(sn), null, null, null, null);

            cursor.moveToFirst();
            long maxTime = cursor.getLong(cursor.getColumnIndex("min_history_start_time"));

            return maxTime;
        } catch (Exception e) {
            IxlaDexLog.e(TAG, e.getMessage(), e);
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     * Returns -1 on any failure, including a null cursor or an empty result, since either makes
     * the read throw into the catch block.
     */
    public int getAverageSpeed(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(OBDProviderConfigs.AverageSpeed.CONTENT_URI, null, null, null, null);
            cursor.moveToFirst();
            return cursor.getInt(cursor.getColumnIndex("average_speed"));
        } catch (Exception e) {
            IxlaDexLog.e(TAG, e.getMessage(), e);
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public int getMaxSpeed(Context context) {
        Cursor cursor = null;
        // -1 stays the result unless the column is read successfully.
        int maxSpeed = -1;
        try {
            cursor = context.getContentResolver().query(OBDProviderConfigs.MaxSpeed.CONTENT_URI, null, null, null, null);
            cursor.moveToFirst();
            maxSpeed = cursor.getInt(cursor.getColumnIndex("max_speed"));
        } catch (Exception e) {
            IxlaDexLog.e(TAG, e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return maxSpeed;
    }

    /**
     * Reads max_speed_time from its own URI, separate from getMaxSpeed; -1 means the query or the
     * read failed.
     */
    public long getMaxSpeedStartTime(Context context) {
        long maxSpeedTime = -1;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(OBDProviderConfigs.MaxSpeedTime.CONTENT_URI, null, null, null, null);
            cursor.moveToFirst();
            maxSpeedTime = cursor.getLong(cursor.getColumnIndex("max_speed_time"));
        } catch (Exception e) {
            IxlaDexLog.e(TAG, e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return maxSpeedTime;
    }

    /**
     * 获取一次行程保存数据结果
     */
    public HistoryAnalysisResult getHistoryAnalysisResult(Context context,long historyKey, String sn, long startTime,
                                                          long endTime) {
        return null;
    }

    //保存全部历史记录
    public void insertHistorys(Context context,List<RouteHead> mList) {
        // Null or empty input returns without touching the provider.
        if (mList == null || mList.size() == 0) return;

        final int nCount = mList.size();
        // Each head goes through its own insertOneHistory call, so one failing trip doesn't stop
        // the rest, and the boolean results are discarded.
        for (int i = 0; i < nCount; i++) {
            insertOneHistory(context,mList.get(i));
        }
    }

    //保存单个历史记录
    public boolean insertOneHistory(Context context,RouteHead mHead) {
        boolean bResult = false;
        try {
            ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
            // The head row is inserted alone first because the trouble code and sensor rows need
            // the id that this insert produces.
            operations.add(buildHistoryInsert(OBDProviderConfigs.ObdHistory.CONTENT_URI, mHead).build());

            ContentProviderResult[] mResults = context.getContentResolver().applyBatch(
                    "com.tencent.obd.provider.ObdContentProvider", operations);
            // Stays 0 when getIndex returns null, and the child rows are then still inserted with
            // history id 0.
            long mHistoryId = 0;
            if (mResults != null && mResults.length > 0) {
                String strIndex = OBDProviderConfigs.ObdHistory.getIndex(mResults[0].uri);
                if (strIndex != null) {
                    // A non-numeric index makes parseLong throw NumberFormatException, which the
                    // generic catch below logs; the method then returns false and inserts no
                    // children.
                    mHistoryId = Long.parseLong(strIndex);
                }
                // Trouble codes and sensor data each go in a separate batch after the head insert,
                // so the three writes aren't one transaction; their return values don't change
                // bResult, which is true as soon as the head insert returned a result.
                insertTroubleCodes(context,mHead.mTroubleCode, mHistoryId);
                insertSensorData(context,mHead.mSensorData, mHistoryId);
                bResult = true;
            }
        } catch (RemoteException e) {
            Log.e("obd_trace", Log.getStackTraceString(e));
        } catch (OperationApplicationException e) {
            Log.e("obd_trace", Log.getStackTraceString(e));
        } catch (Exception e) {
            Log.e("obd_trace", Log.getStackTraceString(e));
        }


        return bResult;
    }

    //保存传感器数据
    private boolean insertSensorData(Context context,List<SensorData> mSensorDatas, long mHistoryId) {
        // Null gives false at once, and an empty list also gives false without issuing a batch.
        if (mSensorDatas == null) return false;
        boolean bResult = false;
        if (mSensorDatas.size() > 0) {
            ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
            for (int i = 0; i < mSensorDatas.size(); i++) {
                SensorData mSensorData = mSensorDatas.get(i);
                // Writes the id into the caller's SensorData objects, so the list passed in is
                // changed as a side effect.
                mSensorData.mHistoryId = mHistoryId;
                operations.add(buildSensorDataInsert(OBDProviderConfigs.HistorySensorData.SENSOR_URI, mSensorData).build());
            }
            try {
                // All sensor rows for the trip go in one applyBatch; true only when the provider
                // returns at least one result.
                ContentProviderResult[] mSensorResults = context.getContentResolver().applyBatch("com.tencent.obd.provider.ObdContentProvider", operations);
                if (mSensorResults != null && mSensorResults.length > 0) {
                    Log.d("obd_trace", "mSensorResults:" + mSensorResults.length);
                    bResult = true;
                }
            } catch (RemoteException e) {
                Log.e("obd_trace", Log.getStackTraceString(e));
            } catch (OperationApplicationException e) {
                Log.e("obd_trace", Log.getStackTraceString(e));
            } catch (Exception e) {
                Log.e("obd_trace", Log.getStackTraceString(e));
            }
        }
        return bResult;
    }

    //保存故障码数据
    private boolean insertTroubleCodes(Context context,List<TroubleCode> mTroubleCodes, long mHistoryId) {
        // Mirrors insertSensorData: null or empty gives false, and each TroubleCode in the list
        // gets the history id written into it.
        if (mTroubleCodes == null) return false;
        boolean bResult = false;
        if (mTroubleCodes.size() > 0) {
            ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
            for (int i = 0; i < mTroubleCodes.size(); i++) {
                TroubleCode mTrouble = mTroubleCodes.get(i);
                mTrouble.mHistoryId = mHistoryId;
                operations.add(buildTroubleCodeInsert(OBDProviderConfigs.HistoryTroubleCode.TROUBLE_URI, mTrouble).build());
            }
            try {
                // One batch holding every trouble code of the trip; any exception is logged and
                // leaves the result false.
                ContentProviderResult[] mTroubleresults = context.getContentResolver().applyBatch("com.tencent.obd.provider.ObdContentProvider", operations);
                if (mTroubleresults != null && mTroubleresults.length > 0) {
                    Log.d("obd_trace", "mTroubleresults:" + mTroubleresults.length);
                    bResult = true;
                }
            } catch (RemoteException e) {
                Log.e("obd_trace", Log.getStackTraceString(e));
            } catch (OperationApplicationException e) {
                Log.e("obd_trace", Log.getStackTraceString(e));
            } catch (Exception e) {
                Log.e("obd_trace", Log.getStackTraceString(e));
            }
        }
        return bResult;
    }

    /**
     * Maps each RouteHead field to its history column and returns the unbuilt builder, so the
     * caller must call build() before adding it to a batch.
     */
    private ContentProviderOperation.Builder buildHistoryInsert(Uri uri, RouteHead mHead) {
        final ContentProviderOperation.Builder mHistory = ContentProviderOperation.newInsert(uri);
        // history_is_upload is stored as text through String.valueOf, the same form that
        // updateHistorys writes ("true") and that the upload status queries compare against
        // routeType.
        mHistory.withValue("uid", mHead.mUid)
                .withValue("sn", mHead.mSN)
                .withValue("route_id", mHead.mRouteId)
                .withValue("history_mileage", mHead.mRouteMileage)             //里程
                .withValue("history_oil", mHead.mOilConsumption)               //油耗
                .withValue("history_highest_speed", mHead.mTopSpeed)           //最高车速
                .withValue("history_average_speed", mHead.mAverageSpeed)       //平均车速
                .withValue("history_average_oil", mHead.mAverageOilConsumption)//平均油耗
                .withValue("history_oil_cost", mHead.mOilCost)                 //行程参考油费
                .withValue("history_start_time", mHead.mStartTime)             //开始时间
                .withValue("history_end_time", mHead.mEndTime)                 //结束时间
                .withValue("history_is_upload", String.valueOf(mHead.mIsUpload)) //行程是否已上传服务器
                .withValue("history_oil_target_save_consumption", mHead.mOilTargetSaveConsumption) //节油进步目标
                .withValue("history_oil_target_save_cost", mHead.mOilTargetSaveCost) //节省油费目标
                .withValue("history_safe_level", mHead.mSafeLevel)       //安全等级
                .withValue("history_normal_driving_time", mHead.mNormalDrivingTime)   //正常驾驶时长
                .withValue("history_intense_driving_time", mHead.mIntenseDrivingTime)  //急操驾驶时长
                .withValue("history_no_oil_cost_time", mHead.mNoOilCostTime)    //怠速时长
                .withValue("history_total_oil_cost_count", mHead.mIntenseDrivingCount) //急操驾驶次数
                .withValue("history_intense_oil_cost_count", mHead.mNoOilCostCount); //怠速次数
        return mHistory;
    }

    //保存故障码插入
    /**     *Values[] = {mHistoryId,mProtocolType,mSystemCode,mName}
     */
    private ContentProviderOperation.Builder buildTroubleCodeInsert(Uri uri, TroubleCode mTrouble) {
        // Uses the history id already written into mTrouble by insertTroubleCodes, so it must be
        // called after that assignment.
        final ContentProviderOperation.Builder mTrouBleCode = ContentProviderOperation.newInsert(uri);
        mTrouBleCode.withValue("trouble_history_id", mTrouble.mHistoryId)  //行程id
                .withValue("trouble_protocol_type", mTrouble.mProtocolType) //故障码协议
                .withValue("trouble_system_code", mTrouble.mSystemCode)    //故障码
                .withValue("trouble_name", mTrouble.mName);
        return mTrouBleCode;
    }

    //保存传感器数据
    /**     *Values[] = {mHistoryId,mStartTime,mDurationTime,mType,mGValue,mOilConsumption,mSensorMileage}
     */
    private ContentProviderOperation.Builder buildSensorDataInsert(Uri uri, SensorData mSensor) {
        // Like buildTroubleCodeInsert, relies on mHistoryId having been set by insertSensorData
        // before the builder is created.
        final ContentProviderOperation.Builder mSensorData = ContentProviderOperation.newInsert(uri);
        mSensorData.withValue("sensor_history_id", mSensor.mHistoryId) //行程id
                .withValue("sensor_start_time", mSensor.mStartTime)
                .withValue("sensor_end_time", mSensor.mDurationTime)
                .withValue("sensor_type", mSensor.mType)
                .withValue("sensor_gvalue", mSensor.mGValue)
                .withValue("sensor_oil_consumption", mSensor.mOilConsumption) //耗油量
                .withValue("sensor_mileage", mSensor.mSensorMileage);
        return mSensorData;
    }

    //获取所有历史行程包含故障码详情数据
    public List<RouteHead> getAllHistorys(Context context) {
        List<RouteHead> mList = null;
        Cursor mCurosr = null;
        try {
            // Sorted by route_id descending, but the loop below walks from the last row backwards,
            // so the resulting list is in ascending route_id order.
            mCurosr = context.getContentResolver().query(OBDProviderConfigs.ObdHistory.CONTENT_URI, OBDProviderConfigs.history, null, null, "route_id desc");
            if (mCurosr != null && mCurosr.getCount() > 0) {
                Log.d("obd_trace", "count:" + mCurosr.getCount());
                // Example: cursor rows with route_id 9, 7, 5 are visited as 5, 7, 9, and the list
                // becomes [5, 7, 9].
                mCurosr.moveToLast();
                mList = new ArrayList<RouteHead>();
                do {
                    RouteHead mHead = new RouteHead();
                    ObjectCursor<RouteHead> objectCursor = new ObjectCursor<RouteHead>(mCurosr, mHead);
                    // The model returned by getModel replaces the fresh instance, and it is that
                    // returned object which gets the child lists and goes into the list.
                    mHead = objectCursor.getModel();
                    //获取该历史记录传感数据
                    mHead.mSensorData = getSensorDatas(context,mHead.mId);
                    //获取该历史记录故障码
                    mHead.mTroubleCode = getTroubleCodes(context,mHead.mId);
                    mList.add(mHead);
                } while (mCurosr.moveToPrevious());
            }
        } catch (Exception e) {
            Log.e("obd_trace", Log.getStackTraceString(e));
            // On failure the partial list is dropped and null is returned; the cursor is closed
            // and set to null here so the finally block doesn't close it again. No rows also gives
            // null rather than an empty list.
            mList = null;
            if (mCurosr != null) {
                try {
                    mCurosr.close();
                } catch (Exception e2) {
                }
                mCurosr = null;
            }
        } finally {
            if (mCurosr != null) {
                try {
                    mCurosr.close();
                } catch (Exception e2) {
                }
                mCurosr = null;
            }
        }
        return mList;
    }

    //查找传感器数据
    private List<SensorData> getSensorDatas(Context context,long mHistoryId) {
        List<SensorData> mSensorDatas = null;
        Cursor mSensorCurosr = null;
        try {
            // The id is a long concatenated into the selection, so it needs no quoting or
            // selection arguments.
            String selection = "sensor_history_id = " + mHistoryId;
            mSensorCurosr = context.getContentResolver().query(OBDProviderConfigs.HistorySensorData.SENSOR_URI, OBDProviderConfigs.sensor, selection, null, null);
            if (mSensorCurosr != null && mSensorCurosr.getCount() > 0) {
                Log.d("obd_trace", "sensorResult:" + mSensorCurosr.getCount());
                // No sort order is passed, so the list comes out in the reverse of whatever order
                // the provider returns for this history id.
                mSensorCurosr.moveToLast();
                mSensorDatas = new ArrayList<SensorData>();
                do {
                    SensorData mSensor = new SensorData();
                    ObjectCursor<SensorData> mSObjectCursor = new ObjectCursor<SensorData>(mSensorCurosr, mSensor);
                    mSensor = mSObjectCursor.getModel();
                    mSensorDatas.add(mSensor);
                } while (mSensorCurosr.moveToPrevious());
            }
        } catch (Exception e) {
            Log.e("obd_trace", Log.getStackTraceString(e));
            mSensorDatas = null;
            if (mSensorCurosr != null) {
                try {
                    mSensorCurosr.close();
                } catch (Exception e2) {
                }
                mSensorCurosr = null;
            }
        } finally {
            if (mSensorCurosr != null) {
                try {
                    mSensorCurosr.close();
                } catch (Exception e2) {
                }
                mSensorCurosr = null;
            }
        }
        // Null both for no matching rows and for an error, so callers see a null mSensorData on
        // trips without sensor rows.
        return mSensorDatas;
    }

    //查找故障码数据
    private List<TroubleCode> getTroubleCodes(Context context,long mHistoryId) {
        List<TroubleCode> mTroubleCodes = null;
        Cursor mTroubleCurosr = null;
        try {
            // Same inline long selection as getSensorDatas, on trouble_history_id.
            String selection = "trouble_history_id = " + mHistoryId;
            mTroubleCurosr = context.getContentResolver().query(OBDProviderConfigs.HistoryTroubleCode.TROUBLE_URI, OBDProviderConfigs.troubleCode, selection, null, null);
            if (mTroubleCurosr != null && mTroubleCurosr.getCount() > 0) {
                Log.d("obd_trace", "troubleResult:" + mTroubleCurosr.getCount());
                mTroubleCurosr.moveToLast();
                mTroubleCodes = new ArrayList<TroubleCode>();
                do {
                    TroubleCode mTrouble = new TroubleCode();
                    ObjectCursor<TroubleCode> mTroubleObjectCursor = new ObjectCursor<TroubleCode>(mTroubleCurosr, mTrouble);
                    mTrouble = mTroubleObjectCursor.getModel();
                    mTroubleCodes.add(mTrouble);
                } while (mTroubleCurosr.moveToPrevious());
            }
        } catch (Exception e) {
            Log.e("obd_trace", Log.getStackTraceString(e));
            mTroubleCodes = null;
            if (mTroubleCurosr != null) {
                try {
                    mTroubleCurosr.close();
                } catch (Exception e2) {
                }
                mTroubleCurosr = null;
            }
        } finally {
            if (mTroubleCurosr != null) {
                try {
                    mTroubleCurosr.close();
                } catch (Exception e2) {
                }
                mTroubleCurosr = null;
            }
        }
        // Null when the trip has no trouble codes or the query failed.
        return mTroubleCodes;
    }

    //获取历史记录条数
    public int getListRouteHead(Context context,String routeType) {
        Cursor cursor = null;
        int count = -1;
        try {
            String mAllPendingWhere = "history_is_upload = ?";
            Log.d("obd_trace", "where:" + mAllPendingWhere);
            // Only getCount is used, yet the full history projection is requested.
            cursor = context.getContentResolver().query(OBDProviderConfigs.ObdHistory.CONTENT_URI, OBDProviderConfigs.history, mAllPendingWhere, new String[]{String.valueOf(routeType)}, null);
            if (cursor != null) {
                Log.d("obd_trace", "count:" + cursor.getCount());
                count = cursor.getCount();
            }
        } catch (Exception e) {
            Log.e("obd_trace", Log.getStackTraceString(e));
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e2) {
            }
            cursor = null;
        }
        return count;
    }

    //更新历史记录status属性
    public void updateHistorys(Context context,List<RouteHead> mList) {
        try {
            if (mList != null && mList.size() > 0) {
                final int mListNumber = mList.size();
                for (int i = 0; i < mListNumber; i++) {
                    // Rows are matched by the provider _id read into mId, not by route_id.
                    long mHistoryId = mList.get(i).mId;
                    String selection = "_id = " + mHistoryId;
                    ContentValues mContentValues = new ContentValues();
                    mContentValues.put("history_is_upload", "true");
                    // One update call per trip, not a batch; the loop sits inside the try, so an
                    // exception stops the remaining trips and earlier ones keep their new status.
                    context.getContentResolver().update(OBDProviderConfigs.ObdHistory.CONTENT_URI, mContentValues, selection, null);
                }
            }
        } catch (Exception e) {
            Log.e("obd_trace", Log.getStackTraceString(e));
        }
    }

    //获取当前用户指定上传状态的行程记录
    public List<RouteHead> getListRouteHeadNoUpload(Context context,String routeType,long mCurrentUid) {
        List<RouteHead> mList = null;
        Cursor mCurosr = null;
        try {
            // routeType is bound as an argument while the uid long is concatenated into the text;
            // the resulting where clause is logged before the query.
            String mAllPendingWhere = "history_is_upload = ?" + " AND " + "uid" + " = " + mCurrentUid;
            Log.d("obd_trace", "where:" + mAllPendingWhere);
            mCurosr = context.getContentResolver().query(OBDProviderConfigs.ObdHistory.CONTENT_URI, OBDProviderConfigs.history, mAllPendingWhere, new String[]{String.valueOf(routeType)}, null);
            if (mCurosr != null && mCurosr.getCount() > 0) {
                Log.d("obd_trace", "count:" + mCurosr.getCount());
                mCurosr.moveToLast();
                mList = new ArrayList<RouteHead>();
                do {
                    RouteHead mHead = new RouteHead();
                    ObjectCursor<RouteHead> objectCursor = new ObjectCursor<RouteHead>(mCurosr, mHead);
                    mHead = objectCursor.getModel();
                    //获取该历史记录传感数据
                    mHead.mSensorData = getSensorDatas(context,mHead.mId);
                    //获取该历史记录故障码
                    mHead.mTroubleCode = getTroubleCodes(context,mHead.mId);
                    mList.add(mHead);
                } while (mCurosr.moveToPrevious());
            }
        } catch (Exception e) {
            Log.e("obd_trace", Log.getStackTraceString(e));
            // Unlike getAllHistorys, the catch block leaves closing the cursor to the finally
            // block alone.
            mList = null;
        } finally {
            try {
                if (mCurosr != null) {
                    mCurosr.close();
                }
            } catch (Exception e2) {
            }
            mCurosr = null;
        }
        return mList;
    }

    //更新历史记录所属用户
    public void updateHistoryUid(Context context,String routeType,long mCurrentUid) {
        try {
            String mAllPendingWhere = "history_is_upload = ?" + " AND " + "uid" + " = " + "-1";
            ContentValues mContentValues = new ContentValues();
            mContentValues.put("uid", mCurrentUid);
            context.getContentResolver().update(OBDProviderConfigs.ObdHistory.CONTENT_URI, mContentValues, mAllPendingWhere, new String[]{String.valueOf(routeType)});
        } catch (Exception e) {
            Log.e("obd_trace", Log.getStackTraceString(e));
        }
    }

    /**
     * Returns -1 for null data, otherwise the number of rows the provider reports as updated, or 0
     * if the update throws.
     */
    public int updateInstantData(Context context,InstantData data) {
        if (data == null) return -1;
        int indexResult = 0;
        try {
            ContentValues mContentValues = new ContentValues();
            mContentValues.put("instant_oil_consumption", data.mInstantOilConsumption); //瞬时油耗
            mContentValues.put("instant_section_oil_consumption", data.mSectionOilConsumption); //区间油耗
            mContentValues.put("instant_oil_cost", data.mInstantOilCost); //瞬时油费
            mContentValues.put("instant_section_oil_cost", data.mSectionOilCost); //区间油费
            mContentValues.put("instant_section_mileage", data.mSectionMileage); //区间里程
            mContentValues.put("instant_running_speed", data.mRunningSpeed); //瞬时车速
            mContentValues.put("instant_engine_roate_speed", data.mEngineRotateSpeed); //瞬时转速
            mContentValues.put("instant_water_temperature", data.mWaterTemperature); //水温
            mContentValues.put("instant_battery_voltage", data.mBatteryVoltage); //蓄电池电压
            mContentValues.put("instant_co2", data.mCO2); //二氧化碳
            mContentValues.put("instant_throttle_percentage", data.mThrottlePercentage); //节气门开启百分比
            // No selection is passed, so the provider applies the values without a row filter;
            // this is an update only and inserts nothing if no instant row exists.
            indexResult = (int) context.getContentResolver().update(OBDProviderConfigs.InstantDatas.INSTANT_URI, mContentValues, null, null);

        } catch (Exception e) {
            Log.e("obd_trace", Log.getStackTraceString(e));
        }
        return indexResult;
    }

    //查找实时数据
    public InstantData getInstantDate(Context context) {
        InstantData mInstantData;
        Cursor mCurosr = null;
        try {
            mCurosr = context.getContentResolver().query(OBDProviderConfigs.InstantDatas.INSTANT_URI, OBDProviderConfigs.instant, null, null, null);
            if (mCurosr != null && mCurosr.getCount() > 0) {
                Log.d("obd_trace", "troubleResult:" + mCurosr.getCount());
                // Only the last row is mapped, so if several rows exist the earlier ones are
                // ignored.
                mCurosr.moveToLast();
                mInstantData = new InstantData();
                ObjectCursor<InstantData> mTroubleObjectCursor = new ObjectCursor<InstantData>(mCurosr, mInstantData);
                mInstantData = mTroubleObjectCursor.getModel();
                return mInstantData;
            }
        } catch (Exception e) {
            Log.e("obd_trace", Log.getStackTraceString(e));
        } finally {
            try {
                if (mCurosr != null) {
                    mCurosr.close();
                }
            } catch (Exception e) {
            }
            mCurosr = null;
        }
        return null;
    }

    //查找VOC数据
    public VOC getVOC(Context context) {
        VOC mVoc;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(OBDProviderConfigs.VocDatas.VOC_URI, OBDProviderConfigs.voc, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToLast();
                // Built from VOC.FACTORY rather than a new instance, unlike the history and
                // instant readers.
                mVoc = new ObjectCursor<VOC>(cursor, VOC.FACTORY).getModel();
                return mVoc;
            }
        } catch (Exception e) {
            IxlaDexLog.e(TAG, e.getMessage(), e);
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
            }
            cursor = null;
        }
        return null;
    }

    //更新VOC数据
    public int updateVocData(Context context,VOC mVoc) {
        if (mVoc == null) return -1;

        int indexResult = 0;
        try {
            ContentValues mContentValues = new ContentValues();
            mContentValues.put("voc_data", mVoc.getCoDensity()); //VOC数据
            mContentValues.put("voc_state", mVoc.getVocState()); //VOC状态
            mContentValues.put("voc_time", mVoc.getDetectedTime()); //VOC检测时间
            mContentValues.put("voc_prepare_percent", mVoc.getPreparePercent()); //准备百分比
            // No selection, as with updateInstantData, so every VOC row the provider matches gets
            // these four values.
            indexResult = (int) context.getContentResolver().update(OBDProviderConfigs.VocDatas.VOC_URI, mContentValues, null, null);
        } catch (Exception e) {
            IxlaDexLog.e(TAG, e.getMessage(), e);
        }
        return indexResult;
    }

    //查找TPMS数据
    public TpmsData getTPMS(Context context) {
        TpmsData mTpmsData;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(OBDProviderConfigs.TPMSCache.TPMS_URI, OBDProviderConfigs.tpms, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToLast();
                mTpmsData = new ObjectCursor<TpmsData>(cursor, TpmsData.FACTORY).getModel();
                return mTpmsData;
            }
        } catch (Exception e) {
            IxlaDexLog.e(TAG, e.getMessage(), e);
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
            }
            cursor = null;
        }
        return null;
    }

    //更新TPMS数据
    public int updateTpmsData(Context context,TpmsData mTmpsData) {
        if (mTmpsData == null) return -1;
        int indexResult = 0;
        try {
            ContentValues mContentValues = new ContentValues();
            // The whole TPMS state is stored as one JSON string in cache_json rather than as
            // separate columns.
            mContentValues.put("cache_json", mTmpsData.toJsonString()); //TPMS数据JSON
            indexResult = (int) context.getContentResolver().update(OBDProviderConfigs.TPMSCache.TPMS_URI, mContentValues, null, null);
        } catch (Exception e) {
            IxlaDexLog.e(TAG, e.getMessage(), e);
        }
        return indexResult;
    }

    //更新融合数据缓存
    public int updateMatchedFusionData(Context context,List<MatchedFusionData> datas) {
        if (datas == null || datas.size() == 0) return -1;
        int indexResult = 0;
        try {
            ContentValues mContentValues = new ContentValues();
            // The list is wrapped in a FusionDataCache and saved as one JSON string in the
            // cache_json column of the fusion URI.
            FusionDataCache dataCache = new FusionDataCache(datas);
            mContentValues.put("cache_json", dataCache.toJsonString());
            indexResult = (int) context.getContentResolver().update(OBDProviderConfigs.FusionCache.FUSION_URI, mContentValues, null, null);
        } catch (Exception e) {
            IxlaDexLog.e(TAG, e.getMessage(), e);
        }
        return indexResult;
    }
}
