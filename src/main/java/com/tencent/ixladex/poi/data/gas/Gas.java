package com.tencent.ixladex.poi.data.gas;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 加油站信息
 */
public class Gas implements Parcelable {

    /**
     * Receivers rebuild a Gas through GasCreator, so a field added here must be written in
     * writeToParcel and read in GasCreator at the same position.
     */
    public static final Parcelable.Creator<Gas> CREATOR =
            new GasCreator();
    
    public String CO;
    
    public String SO;
    
    /**
     * 具体地址
     */
    public String addr;
    
    /**
     * 分类信息
     */
    public String classes;
    
    /**
     * 加油站举报次数
     */
    private int report_count;
    
    /**
     * 加油站设施信息
     */
    private ArrayList<GasExtra> extra;
    
    /**
     * 用户举报信息
     */
    private ArrayList<GasReport> gas_report;
    
    /**
     * 最新汽油价格
     */
    private ArrayList<GasOil> oil;

    public int getReport_count() {
        return report_count;
    }

    public void setReport_count(int report_count) {
        this.report_count = report_count;
    }

    public String getCO() {
        return CO;
    }

    public void setCO(String cO) {
        CO = cO;
    }

    public String getSO() {
        return SO;
    }

    public void setSO(String sO) {
        SO = sO;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getClasses() {
        return classes;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    /**
     * Returns the stored list itself, so changes made through it are what writeToParcel later
     * writes.
     */
    public ArrayList<GasExtra> getExtra() {
        return extra;
    }

    public void setExtra(ArrayList<GasExtra> extra) {
        this.extra = extra;
    }

    public ArrayList<GasReport> getGas_report() {
        return gas_report;
    }

    public void setGas_report(ArrayList<GasReport> gas_report) {
        this.gas_report = gas_report;
    }

    public ArrayList<GasOil> getOil() {
        return oil;
    }

    public void setOil(ArrayList<GasOil> oil) {
        this.oil = oil;
    }

    @Override
    public int describeContents() {
        // Zero: no special contents are flagged for this object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Wire order is four strings, the report count, then the extra, report and oil arrays, and
        // GasCreator.readGas reads them back in exactly this order. All three lists must be
        // non-null here, since toArray is called on each. An empty list writes an empty array and
        // comes back as an empty list.
        dest.writeString(CO);
        dest.writeString(SO);
        dest.writeString(addr);
        dest.writeString(classes);
        dest.writeInt(report_count);
        
        // 序列化GasExtra数组
        GasExtra[] extraArray = extra.toArray(
                new GasExtra[extra.size()]);
        // 将序列换后的Parcelable数组写入Persel
        dest.writeParcelableArray(extraArray, flags);
        
        // 序列化GasReport数组
        GasReport[] gasReportArray = gas_report.toArray(
                new GasReport[gas_report.size()]);
        // 将序列换后的Parcelable数组写入Persel
        dest.writeParcelableArray(gasReportArray, flags);
        
        // 序列化GasOil数组
        GasOil[] gasOilArray = oil.toArray(
                new GasOil[oil.size()]);
        // 将序列换后的Parcelable数组写入Persel
        dest.writeParcelableArray(gasOilArray, flags);
        
    }

    
}
