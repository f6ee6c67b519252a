/*
 * Rebuilds a GasPrice by reading its name, price and type id in the order GasPrice.writeToParcel
 * wrote them. createFromParcel and newArray hand the work to readGasPrice and newGasPriceArray.
 */
package com.tencent.ixladex.poi.data.gas;

import android.os.Parcel;
import android.os.Parcelable;

final class GasPriceCreator implements Parcelable.Creator {

    @Override
    public GasPrice createFromParcel(Parcel in) {
        return readGasPrice(in);
    }

    @Override
    public GasPrice[] newArray(int size) {
        return newGasPriceArray(size);
    }
    
    // 信息包读取 
    public GasPrice readGasPrice(Parcel in) {
        
        GasPrice g = new GasPrice();
        // A float is read for the price, so it matches writeFloat. Reading it with readInt would
        // use the same bytes but give a wrong number.
        g.setGas_name(in.readString());
        g.setGas_price(in.readFloat());
        g.setGas_type_id(in.readInt());
        
        return g;
    }

    // 调用系统方法所需 
    public GasPrice[] newGasPriceArray(int size) {
        return new GasPrice[size];
    }

    
}
