/*
 * Rebuilds a GasReport by reading, in write order, the avatar URL, nickname, tasted flag and a
 * nested GasReportReport. The two Parcelable.Creator methods hand the work to readGasReport and
 * newGasReportArray.
 */
package com.tencent.ixladex.poi.data.gas;

import android.os.Parcel;
import android.os.Parcelable;

final class GasReportCreator implements Parcelable.Creator {

    @Override
    public GasReport createFromParcel(Parcel in) {
        return readGasReport(in);
    }

    @Override
    public GasReport[] newArray(int size) {
        return newGasReportArray(size);
    }
    
    // 信息包读取 
    public GasReport readGasReport(Parcel in) {
        
        GasReport r = new GasReport();
        r.setFace_url(in.readString());
        r.setNickname(in.readString());
        r.setTasted(in.readInt());
        // The GasReportReport class loader lets readParcelable resolve the stored class name. The
        // cast relies on the writer having stored a GasReportReport.
        r.setReport((GasReportReport) in.readParcelable(
                GasReportReport.class.getClassLoader()));
        
        return r;
    }

    // 调用系统方法所需 
    public GasReport[] newGasReportArray(int size) {
        return new GasReport[size];
    }

    
}
