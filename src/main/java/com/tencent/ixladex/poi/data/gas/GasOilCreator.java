/*
 * Rebuilds a GasOil by reading, in write order, the is_report and is_sub ints, the report price
 * float and a nested GasPrice. The two Parcelable.Creator methods hand the work to readGasOil and
 * newGasOilArray.
 */
package com.tencent.ixladex.poi.data.gas;

import android.os.Parcel;
import android.os.Parcelable;

final class GasOilCreator implements Parcelable.Creator {

    @Override
    public GasOil createFromParcel(Parcel in) {
        return readGasOil(in);
    }

    @Override
    public GasOil[] newArray(int size) {
        return newGasOilArray(size);
    }
    
    // 信息包读取 
    public GasOil readGasOil(Parcel in) {
        
        GasOil g = new GasOil();
        g.setIs_report(in.readInt());
        g.setIs_sub(in.readInt());
        g.setReport_price(in.readFloat());
        // The cast holds only if the class name recorded by writeParcelable is GasPrice. Its class
        // loader is passed so that name can be resolved.
        g.setPrice((GasPrice) in.readParcelable(
                GasPrice.class.getClassLoader()));
        
        return g;
    }

    // 调用系统方法所需 
    public GasOil[] newGasOilArray(int size) {
        return new GasOil[size];
    }

    
}
