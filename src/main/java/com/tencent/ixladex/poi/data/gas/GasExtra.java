/*
 * Parcelable holder for one int facility; writeToParcel writes only that int, so the write and
 * read sides must keep the same single-int layout.
 */
package com.tencent.ixladex.poi.data.gas;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 加油站附加设施（一个设施编号）
 */
public class GasExtra implements Parcelable {

    /**
     * GasExtraCreator reads back the single int written below.
     */
    public static final Parcelable.Creator<GasExtra> CREATOR = new GasExtraCreator();

    /**
     * 设施编号
     */
    private int facility;

    public int getFacility() {
        return facility;
    }

    public void setFacility(int facility) {
        this.facility = facility;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(facility);
    }
}
