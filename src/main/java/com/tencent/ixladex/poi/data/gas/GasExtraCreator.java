/*
 * Rebuilds GasExtra objects from a Parcel. readGasExtra reads a single int and stores it through
 * setFacility. createFromParcel and newArray only hand the work to readGasExtra and
 * newGasExtraArray.
 */
package com.tencent.ixladex.poi.data.gas;

import android.os.Parcel;
import android.os.Parcelable;

final class GasExtraCreator implements Parcelable.Creator {

    @Override
    public GasExtra createFromParcel(Parcel in) {
        return readGasExtra(in);
    }

    @Override
    public GasExtra[] newArray(int size) {
        return newGasExtraArray(size);
    }
    
    // 信息包读取 
    public GasExtra readGasExtra(Parcel in) {
        
        GasExtra g = new GasExtra();
        // Exactly one int is consumed here. If GasExtra writes anything else, every later field of
        // the enclosing Gas parcel shifts.
        g.setFacility(in.readInt());
        
        return g;
    }

    // 调用系统方法所需 
    public GasExtra[] newGasExtraArray(int size) {
        return new GasExtra[size];
    }

    
}
