/*
 * Rebuilds a Gas from a Parcel by reading fields back in the order Gas.writeToParcel wrote them:
 * four strings, the report count, then three parcelable arrays. Each array is copied into a new
 * ArrayList. createFromParcel hands the work to readGas and newArray hands it to newGasArray, so
 * the wire order is kept in readGas alone.
 */
package com.tencent.ixladex.poi.data.gas;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

final class GasCreator implements Parcelable.Creator {

    @Override
    public Gas createFromParcel(Parcel in) {
        return readGas(in);
    }

    @Override
    public Gas[] newArray(int size) {
        return newGasArray(size);
    }
    
    // 信息包读取 
    public Gas readGas(Parcel in) {
        
        Gas g = new Gas();
        
        // All four strings share one type, so swapping any two of these reads would not fail. It
        // would quietly exchange the values of CO, SO, addr and classes.
        g.setCO(in.readString());
        g.setSO(in.readString());
        g.setAddr(in.readString());
        g.setClasses(in.readString());
        g.setReport_count(in.readInt());
        
        // 读取GasExtra数组
        Parcelable[] extraArray = in.readParcelableArray(
                GasExtra.class.getClassLoader());
        // Each element is cast to the list's element type. An empty written array comes back as an
        // empty list rather than null.
        ArrayList<GasExtra> extra = new ArrayList<GasExtra>();
        for (Parcelable p : extraArray) {
            extra.add((GasExtra) p);
        }
        g.setExtra(extra);
        
        // 读取GasReport数组
        Parcelable[] gasReportArray = in.readParcelableArray(
                GasReport.class.getClassLoader());
        ArrayList<GasReport> gasReport = new ArrayList<GasReport>();
        for (Parcelable p : gasReportArray) {
            gasReport.add((GasReport) p);
        }
        g.setGas_report(gasReport);
        
        // 读取GasOil数组
        Parcelable[] gasOilArray = in.readParcelableArray(
                GasOil.class.getClassLoader());
        ArrayList<GasOil> gasOil = new ArrayList<GasOil>();
        for (Parcelable p : gasOilArray) {
            gasOil.add((GasOil) p);
        }
        g.setOil(gasOil);
        
        return g;
    }

    // 调用系统方法所需 
    public Gas[] newGasArray(int size) {
        return new Gas[size];
    }

    
}
