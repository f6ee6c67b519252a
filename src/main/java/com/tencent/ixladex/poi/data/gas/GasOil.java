/*
 * Holds one oil entry: two int flags, a user-reported float price and a nested GasPrice. It
 * flattens itself into a Parcel for GasOilCreator to rebuild. The write order int, int, float,
 * parcelable is the contract that GasOilCreator.readGasOil follows.
 */
package com.tencent.ixladex.poi.data.gas;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 最新汽油价格
 */
public class GasOil implements Parcelable {

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static, final
     * and named CREATOR.
     */
    public static final Parcelable.Creator<GasOil> CREATOR =
            new GasOilCreator();
    
    /**
     * 该油类是否已经被网友报价
     */
    private int is_report;
    /**
     * 该油是否推荐进行报价
     */
    private int is_sub;
    /**
     * 网友报价
     */
    private float report_price;
    /**
     * 当前的油价内容
     */
    private GasPrice price;
    
    public float getReport_price() {
        return report_price;
    }
    public void setReport_price(float report_price) {
        this.report_price = report_price;
    }
    public int getIs_report() {
        return is_report;
    }
    public void setIs_report(int is_report) {
        this.is_report = is_report;
    }
    public int getIs_sub() {
        return is_sub;
    }
    public void setIs_sub(int is_sub) {
        this.is_sub = is_sub;
    }
    public GasPrice getPrice() {
        return price;
    }
    public void setPrice(GasPrice price) {
        this.price = price;
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(is_report);
        dest.writeInt(is_sub);
        dest.writeFloat(report_price);
        // writeParcelable stores the class name before the contents, so the reader can rebuild the
        // GasPrice through its CREATOR. A null price is written as a null marker and reads back as
        // null.
        dest.writeParcelable(price, flags);
    }
    
}
