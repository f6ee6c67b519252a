/*
 * When a driving record is created, opens the driving detail activity with the record attached as
 * an extra.
 */
package com.tencent.ixladex;

import android.content.Intent;

import com.tencent.obd.activity.ObdDrivingDetailActivity;
import com.tencent.obd.core.RecordCreateBroadcast;
import com.tencent.obd.vo.ObdDrivingData;

class RecordCreateReceiver extends RecordCreateBroadcast.RecordCreateBroadcastReceiver {
    final MapActivity activity;
    RecordCreateReceiver(MapActivity activity){
        this.activity = activity;
    }
    @Override
    public void onRecordCreate(ObdDrivingData data) {
        
        Intent intent = new Intent(activity, ObdDrivingDetailActivity.class);
        // The extra key is the simple class name of ObdDrivingData, so the detail screen must read
        // it under that same key.
        intent.putExtra(ObdDrivingData.class.getSimpleName(),data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        }
}
