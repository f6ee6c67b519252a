/*
 * Holds one named fuel price with a numeric type id and writes it to a Parcel as string, float,
 * int. GasPriceCreator reads them back in that order. The same layout is used both for the single
 * price inside GasOil and for each element of the price array inside GasReportReport.
 */
package com.tencent.ixladex.poi.data.gas;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 最新的汽油价格
 */
public class GasPrice implements Parcelable {

    public static final Parcelable.Creator<GasPrice> CREATOR =
            new GasPriceCreator();
    
    /**
     * 油类名称
     */
    private String gas_name;
    /**
     * 价格
     */
    private float gas_price;
    /**
     * 油类编号
     */
    private int gas_type_id;
    
    public String getGas_name() {
        return gas_name;
    }
    public void setGas_name(String gas_name) {
        this.gas_name = gas_name;
    }
    public float getGas_price() {
        return gas_price;
    }
    public void setGas_price(float gas_price) {
        this.gas_price = gas_price;
    }
    public int getGas_type_id() {
        return gas_type_id;
    }
    public void setGas_type_id(int gas_type_id) {
        this.gas_type_id = gas_type_id;
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order or any type breaks both GasPriceCreator and every parcel that embeds
        // a GasPrice. Those include GasOil and the price arrays of GasReportReport.
        dest.writeString(gas_name);
        dest.writeFloat(gas_price);
        dest.writeInt(gas_type_id);
    }
    
}
