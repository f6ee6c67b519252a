/*
 * Rebuilds a GasReportReport by reading six scalar fields and then a GasPrice array, all in the
 * order GasReportReport.writeToParcel wrote them. The array is copied into a new ArrayList before
 * it is stored through setPrice. createFromParcel and newArray only hand the work to
 * readGasReportReport and newGasReportReportArray.
 */
package com.tencent.ixladex.poi.data.gas;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

final class GasReportReportCreator implements Parcelable.Creator {

    @Override
    public GasReportReport createFromParcel(Parcel in) {
        return readGasReportReport(in);
    }

    @Override
    public GasReportReport[] newArray(int size) {
        return newGasReportReportArray(size);
    }
    
    // 信息包读取 
    public GasReportReport readGasReportReport(Parcel in) {
        
        GasReportReport r = new GasReportReport();
        r.setComment(in.readString());
        r.setLike(in.readInt());
        r.setPost_time(in.readLong());
        // report_id is read before unlike and user_id because the writer put it there. Following
        // the field declaration order instead would mix up the values.
        r.setReport_id(in.readInt());
        r.setUnlike(in.readInt());
        r.setUser_id(in.readString());
        
        // 读取GasPrice数组
        Parcelable[] gasPrice = in.readParcelableArray(
                GasPrice.class.getClassLoader());
        // Each element is cast to GasPrice because the writer stored only GasPrice objects. An
        // empty written array gives an empty list.
        ArrayList<GasPrice> price = new ArrayList<GasPrice>();
        for (Parcelable p : gasPrice) {
            price.add((GasPrice) p);
        }
        r.setPrice(price);
        
        return r;
    }

    // 调用系统方法所需 
    public GasReportReport[] newGasReportReportArray(int size) {
        return new GasReportReport[size];
    }

    
}
